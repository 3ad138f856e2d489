package com.tencent.beacon.event;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Beacon stat SDK, which can't be had here. It uploads nothing: it keeps the
 * user id and the events it is given in memory (readable through getUserID and getEvents) and logs
 * them.
 */
public class UserAction {
    private static final String TAG = "UserAction";
    private static final List<String> sEvents = new ArrayList<String>();
    private static String sUserId = "";
    private static String sQIMEI = UUID.randomUUID().toString().replace("-", "");

    /**
     * Both flags are ignored here; the real SDK turns its own logging on or off with them.
     */
    public static void setLogAble(boolean logAble, boolean detail) {
    }

    public static void initUserAction(Context context) {
        Log.d(TAG, "initUserAction");
    }

    public static void setAppKey(Context context, String appKey) {
    }

    public static void setChannelID(String channelId) {
    }

    public static String getSDKVersion() {
        // This is fixed text, not the version string the real SDK returns.
        return "stand-in";
    }

    public static synchronized boolean onUserAction(String eventName, boolean isSuccess, long costTime,
            long size, Map<String, String> params, boolean isRealTime) {
        Map<String, String> eventParams = params == null ? new HashMap<String, String>() : params;
        String event = eventName + " success:" + isSuccess + " " + eventParams;
        sEvents.add(event);
        Log.d(TAG, "event " + event);
        return true;
    }

    public static synchronized void setUserID(String userId) {
        sUserId = userId;
        Log.d(TAG, "user " + userId);
    }

    public static synchronized String getUserID() {
        return sUserId;
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<String>(sEvents);
    }

    public static String getQIMEI() {
        return sQIMEI;
    }
}
