/*
 * Connects the module framework to the Bugly crash reporter. At application start, init reads the
 * on/off switch, sets up the reporter with an app id built from the app and channel ids, and
 * attaches a crash callback. Under the same switch, onCreate tags reports with the logged-in
 * user's openId. At crash time the callback adds the SDK version and an extra message to the
 * report data and supplies extra bytes. It takes both from the listener set through
 * setBuglyListener or, if none is set, from BuglyNativeListener.
 */
package com.tencent.msdk.module.bugly.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.cosdk.framework.COSDKSystem;
import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.msdk.framework.MSDKStatHelper;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;
import com.tencent.msdk.module.bugly.BuglyInterface;
import com.tencent.msdk.module.bugly.BuglyListener;
import com.tencent.msdk.module.bugly.BuglyNativeListener;
import com.tencent.msdk.module.bugly.eBuglyLogLevel;
import com.tencent.msdk.module.user.UserApi;
import com.tencent.msdk.module.user.UserInnerListener;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.UserLogoutRet;

import java.util.HashMap;
import java.util.Map;

public class BuglyModule extends Module implements BuglyInterface {
    private static final String TAG = "COSDKBuglyModule";
    /**
     * Config key for the on/off switch; init and onCreate both read it with a default of true, so
     * the module stays on unless it is set to false.
     */
    public static final String KEY_BUGLY_SWITCH = "BUGLY_SWITCH";

    /**
     * Set by setBuglyListener and read only at crash time; while it is null, crash extras come
     * from the native side instead.
     */
    private BuglyListener mBuglyListener = null;

    @Override
    public String getName() {
        return ModuleManager.MSDK_MODULE_NAME_BUGLY;
    }

    @Override
    public void onApplicationCreate(Application application) {
        super.onApplicationCreate(application);

        Logger.d(TAG, "onApplicationCreate");

        init();
    }

    @Override
    public void onCreate(final Activity activity) {
        super.onCreate(activity);

        Logger.d(TAG, "onCreate");

        // The switch is read again here because onCreate runs separately from init; when it is
        // off, no login hook is installed.
        boolean buglyEnabled = ConfigHelper.readBoolConfig(KEY_BUGLY_SWITCH, true);
        if (buglyEnabled) {
            UserApi userApi = UserApi.getInstance();
            userApi.setUserInnerListener(new UserInnerListener() {

                @Override
                public void OnLoginNotify(UserLoginRet loginRet) {
                    // Each login sets the crash user id to the new openId, so later reports are
                    // tied to that account.
                    CrashReport.setUserId(loginRet.openId);
                }

                @Override
                public void OnLogoutNotify(UserLogoutRet logoutRet) {
                }

            });
        }
    }

    private void init() {
        boolean buglyEnabled = ConfigHelper.readBoolConfig(KEY_BUGLY_SWITCH, true);
        if (buglyEnabled) {
            Context context = COSDKSystem.getInstance().getContext();
            String p_appid = ConfigHelper.readCOSDKConfig("GLOBAL_APP_ID");
            String g_cid = ConfigHelper.readCOSDKConfig("GLOBAL_CHANNEL_ID");
            String version = COSDKSystem.getInstance().getVersion();
            // The reporter app id joins the two config values with an underscore, e.g. app id 1001
            // and channel 73 give 1001_73.
            final String appId = p_appid + "_" + g_cid;

            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setAppChannel(g_cid);
            strategy.setAppVersion(version);
            strategy.setAppReportDelay(5000);

            CrashReport.initCrashReport(context, appId, false, strategy);

            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    String typeName = "unknown";
                    switch (crashType) {
                        case 0:
                            typeName = "JAVA_CRASH";
                            break;
                        case 1:
                            typeName = "JAVA_CATCH";
                            break;
                        case 2:
                            typeName = "JAVA_NATIVE";
                            break;
                        case 3:
                            typeName = "JAVA_U3D";
                            break;
                        default: {
                            typeName = "unknown";
                        }
                    }

                    Logger.w(TAG, "Crash Happen Type:" + crashType + " TypeName:" + typeName);

                    Logger.w(TAG, "errorType:" + errorType);
                    Logger.w(TAG, "errorMessage:" + errorMessage);
                    Logger.w(TAG, "errorStack:" + errorStack);

                    // Starts from whatever the base callback returns, replacing a null result with
                    // an empty map so the two entries below can always be added.
                    Map<String, String> map = super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
                    if (null == map)
                        map = new HashMap<String, String>();

                    map.put("msdkver", COSDKSystem.getInstance().getVersion());
                    // extmsg comes from the Java listener or the native fallback, and is an empty
                    // string if the native method has no linked implementation.
                    map.put("extmsg", getCrashExtMessage());

                    return map;
                }

                @Override
                public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                    String typeName = "unknown";
                    switch (crashType) {
                        case 0:
                            typeName = "JAVA_CRASH";
                            break;
                        case 1:
                            typeName = "JAVA_CATCH";
                            break;
                        case 2:
                            typeName = "JAVA_NATIVE";
                            break;
                        case 3:
                            typeName = "JAVA_U3D";
                            break;
                        default: {
                            typeName = "unknown";
                        }
                    }

                    Logger.w(TAG, "Crash Happen Type:" + crashType + " TypeName:" + typeName);

                    Logger.w(TAG, "errorType:" + errorType);
                    Logger.w(TAG, "errorMessage:" + errorMessage);
                    Logger.w(TAG, "errorStack:" + errorStack);

                    return getCrashExtData();
                }

            });
        } else {
            // With the switch off, no reporter is set up and no crash callback is attached.
            Logger.w(TAG, "bugly module is closed!");
        }

        Logger.d("MSDK_VERSION", "BuglySDK: " + "2.2.0" + " for cosdk");
    }

    @Override
    public void setBuglyListener(BuglyListener buglyListener) {
        this.mBuglyListener = buglyListener;
    }

    /**
     * Builds the extmsg value. It reports a success check event first, then asks the Java listener
     * if one is set, otherwise the native listener. If the native method is not linked, the
     * UnsatisfiedLinkError is caught, a failure event is reported and the empty string is
     * returned.
     */
    private String getCrashExtMessage() {
        MSDKStatHelper.reportCheckEvent(true, "OK-OnCrashExtMessageNotify");

        String extMsg = "";
        if (null != mBuglyListener) {
            Logger.d(TAG, "mBuglyListener.OnCrashExtMessageNotify");

            extMsg = mBuglyListener.OnCrashExtMessageNotify();
        } else {
            try {
                Logger.d(TAG, "BuglyNativeListener.OnCrashExtMessageNotify");

                extMsg = BuglyNativeListener.OnCrashExtMessageNotify();
            } catch (UnsatisfiedLinkError e) {
                MSDKStatHelper.reportCheckEvent(false, "ERROR-BuglyListener not set");
            }
        }

        return extMsg;
    }

    /**
     * Same lookup order as getCrashExtMessage, for the extra crash bytes.
     */
    private byte[] getCrashExtData() {
        MSDKStatHelper.reportCheckEvent(true, "OK-OnCrashExtDataNotify");

        byte[] data;
        if (null != mBuglyListener) {
            Logger.d(TAG, "mBuglyListener.OnCrashExtDataNotify");

            data = mBuglyListener.OnCrashExtDataNotify();
        } else {
            try {
                Logger.d(TAG, "BuglyNativeListener.OnCrashExtDataNotify");

                data = BuglyNativeListener.OnCrashExtDataNotify();
            } catch (UnsatisfiedLinkError e) {
                // A native method that is not linked yields an empty byte array rather than an
                // error.
                data = "".getBytes();

                MSDKStatHelper.reportCheckEvent(false, "ERROR-BuglyListener not set");
            }
        }

        return data;
    }

    @Override
    public void buglyLog(eBuglyLogLevel level, String log) {
        // Passes the level's int, 0 to 5, straight to the crash log; a null level throws
        // NullPointerException here.
        CrashReport.log(level.val(), log);
    }

}
