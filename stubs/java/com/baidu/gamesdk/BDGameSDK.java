package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

/**
 * Stand-in for the Baidu game SDK (channel sign-in and billing), which can't be had here. It signs
 * in one local account: login answers 0 with the account's uid and a token made for that login;
 * logout forgets the token. The listeners the game sets are kept, so switchAccount and
 * invalidateSession (a test's own calls, standing for the user's actions in the SDK's float
 * window) fire them. Billing answers unpaid (-31) unless a test calls setPayResult.
 */
public class BDGameSDK {
    private static final String TAG = "BDGameSDK";
    private static String sUid = newUid();
    private static String sAccessToken = null;
    private static IResponse<Void> sSessionInvalidListener;
    private static IResponse<Void> sChangeAccountListener;
    private static int sPayResult = -31;

    private static String newUid() {
        return String.valueOf(100000000L + (long) (Math.random() * 900000000L));
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        // The activity and setting are ignored and success comes at once; the real SDK initializes
        // itself with the app id and key in the setting.
        response.onResponse(0, "init ok", null);
    }

    public static void login(IResponse<Void> response) {
        sAccessToken = UUID.randomUUID().toString();
        Log.d(TAG, "login uid:" + sUid);
        response.onResponse(0, "login ok", null);
    }

    public static void logout() {
        sAccessToken = null;
    }

    public static String getLoginUid() {
        return sAccessToken == null ? null : sUid;
    }

    public static String getLoginAccessToken() {
        return sAccessToken;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sSessionInvalidListener = listener;
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        sChangeAccountListener = listener;
    }

    /** The user signs in to another account from the float window. */
    public static void switchAccount() {
        sUid = newUid();
        sAccessToken = UUID.randomUUID().toString();
        if (sChangeAccountListener != null) {
            sChangeAccountListener.onResponse(0, "switch ok", null);
        }
    }

    /** The channel ends the session. */
    public static void invalidateSession() {
        sAccessToken = null;
        if (sSessionInvalidListener != null) {
            sSessionInvalidListener.onResponse(0, "session invalid", null);
        }
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    /**
     * Nothing is shown here; the real SDK shows its float window over the game.
     */
    public static void showFloatView(Activity activity) {
    }

    public static void closeFloatView(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /** The user confirms leaving the game in the exit page. */
    public static void gameExit(Activity activity, OnGameExitListener listener) {
        // No exit page is shown and onGameExit runs at once, whereas the real SDK first waits for
        // the user's choice on its page.
        listener.onGameExit();
    }

    /** Only a test's own call may make billing answer paid (0). */
    public static void setPayResult(int resultCode) {
        sPayResult = resultCode;
    }

    public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        Log.d(TAG, "pay " + order + " result:" + sPayResult);
        response.onResponse(sPayResult, sPayResult == 0 ? "paid" : "unpaid", order);
    }
}
