package com.tencent.midas.outward.common.tool;

import android.util.Log;

/**
 * Stand-in for the pay SDK's log: android.util.Log, switched by APAndroidPay.setLogEnable.
 */
public class APLog {
    private static boolean logEnable = true;

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void d(String tag, String msg) {
        if (logEnable) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (logEnable) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (logEnable) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (logEnable) Log.e(tag, String.valueOf(msg));
    }
}
