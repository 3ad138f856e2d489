// Stand-in for the push SDK's logger (com.baidu.android.pushservice.logging.PushLogger), which is
// not rebuilt here; it writes to the Android log.
package com.baidu.android.pushservice.logging;

import android.util.Log;

public class PushLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
