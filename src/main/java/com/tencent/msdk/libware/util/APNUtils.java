/*
 * Classifies the device's active network into one of four byte codes by reading the active
 * NetworkInfo from ConnectivityManager.
 */
package com.tencent.msdk.libware.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class APNUtils {
	public static final byte APN_TYPE_NONE = 0;
	public static final byte APN_TYPE_WIFI = 1;
	public static final byte APN_TYPE_MOBILE = 2;
	public static final byte APN_TYPE_OTHER = 3;

	/**
	 * 当前网络类型：0无网络，1 WIFI，2 移动网络，3 其他
	 */
	@SuppressWarnings("deprecation")
	public static byte getApnType(Context ctx) {
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// A missing network and one that is not yet connected both count as none, so Wi-Fi
			// that is still connecting reports 0.
			if (info == null || !info.isConnected()) {
				return APN_TYPE_NONE;
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return APN_TYPE_WIFI;
			}
			return info.getType() == ConnectivityManager.TYPE_MOBILE ? APN_TYPE_MOBILE : APN_TYPE_OTHER;
		} catch (Exception e) {
			Logger.w("APNUtils", "getApnType failed: " + e.getMessage());
			return APN_TYPE_NONE;
		}
	}
}
