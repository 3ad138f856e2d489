package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Bugly crash SDK, which can't be had here. It uploads nothing: it keeps the app
 * id and user id it is given (readable through getAppId and getUserId) and logs them.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";
    private static String sAppId = null;
    private static String sUserId = "";

    public static class CrashHandleCallback {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                String errorMessage, String errorStack) {
            return null;
        }

        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                String errorMessage, String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppVersion(String version) {
        }

        public void setAppReportDelay(long delayMs) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        sAppId = appId;
        Log.d(TAG, "initCrashReport " + appId);
    }

    public static void setUserId(String userId) {
        sUserId = userId;
        Log.d(TAG, "user " + userId);
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getUserId() {
        return sUserId;
    }
}
