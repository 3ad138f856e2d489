package com.baidu.android.common.logging;

/**
 * Stand-in for the Baidu SDK's logger: hands on to logcat.
 */
public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
