// Stand-in for the push SDK's network helper (com.baidu.android.pushservice.network.NetworkUtil),
// which is not rebuilt here; it reads the device's real connectivity state.
package com.baidu.android.pushservice.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
