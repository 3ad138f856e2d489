package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bugly crash SDK, which can't be had here. It uploads nothing: it keeps the app
 * id, user id and log lines it is given, and on an uncaught exception it builds a crash report
 * (the crash, the strategy callback's extra map and data, the user id and the log lines), keeps it
 * (readable through getCrashReports) and logs it before the previous handler runs.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";
    private static String sAppId = null;
    private static String sUserId = "";
    private static UserStrategy sStrategy;
    private static final List<String> sLogs = new ArrayList<String>();
    private static final List<String> sCrashReports = new ArrayList<String>();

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
        private CrashHandleCallback mCallback = new CrashHandleCallback();

        public UserStrategy(Context context) {
        }

        /**
         * The channel, version and report delay are dropped in this stub; Bugly sends the channel
         * and version with its reports.
         */
        public void setAppChannel(String channel) {
        }

        public void setAppVersion(String version) {
        }

        public void setAppReportDelay(long delayMs) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            mCallback = callback;
        }
    }

    /**
     * debug is ignored here, unlike Bugly, where it turns on the SDK's debug log output.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        sAppId = appId;
        sStrategy = strategy;
        Log.d(TAG, "initCrashReport " + appId);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            report(e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    /** Crash type 0: a Java crash. */
    private static synchronized void report(Throwable e) {
        String stack = Log.getStackTraceString(e);
        Map<String, String> extra = sStrategy.mCallback.onCrashHandleStart(0, e.getClass().getName(), e.getMessage(), stack);
        byte[] data = sStrategy.mCallback.onCrashHandleStart2GetExtraDatas(0, e.getClass().getName(), e.getMessage(), stack);
        String crash = sAppId + " user:" + sUserId + " " + e + " extra:" + extra + " data:"
                + (data == null ? "" : new String(data)) + " log:" + sLogs;
        sCrashReports.add(crash);
        Log.e(TAG, "crash " + crash);
    }

    public static synchronized void log(int level, String log) {
        sLogs.add(level + " " + log);
        Log.d(TAG, "log " + level + " " + log);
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

    public static synchronized List<String> getCrashReports() {
        return new ArrayList<String>(sCrashReports);
    }
}
