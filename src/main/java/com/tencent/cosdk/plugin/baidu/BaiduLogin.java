/*
 * Connects the Baidu game SDK to the COSDK auth plugin contract. onCreate builds a handler on the
 * UI looper and registers session-invalid and account-switch listeners. login and logout post
 * their SDK calls onto that handler, so onCreate must first run with a non-null activity. Two
 * shared helpers turn SDK responses into InnerLoginRet results: success reads the uid and token
 * from the SDK into a JSON extension string, and failure stores the channel code and message.
 * Login results go to the per-call callback; switches and invalid sessions go to the listener from
 * setChannelAuthListener.
 */
package com.tencent.cosdk.plugin.baidu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.common.logging.Log;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.tencent.cosdk.framework.COSDKSystem;
import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.cosdk.plugin.auth.AuthInterface;
import com.tencent.cosdk.plugin.auth.AuthInterfaceImp;
import com.tencent.cosdk.plugin.auth.InnerLoginRet;
import com.tencent.msdk.framework.SDKSystemInterface;
import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.libware.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道-百度-登录
 */
public class BaiduLogin extends AuthInterfaceImp {
    private String TAG = "COSDK";
    private Activity activity;

    private Handler mUiHandler = null;
    /**
     * Last uid read from the SDK on a successful login or account switch. It is static and public,
     * so it is shared across instances.
     */
    public static String mUid = null;
    private ActivityAnalytics mActivityAnalytics;
    private AuthInterface.ChannelAuthListener mChannelAuthListener;

    @Override
    public void onCreate(Activity activity) {
        if (activity == null) {
            Logger.d(TAG, "activity is null");
            return;
        }
        // Every later UI call is posted through this handler. It stays null if onCreate returned
        // early on a null activity.
        Looper mainLooper = COSDKSystem.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_UI);
        mUiHandler = new Handler(mainLooper);
        this.activity = activity;
        BDGameSDK.setSessionInvalidListener(new AccountInvalidResponse());
        BDGameSDK.setSuspendWindowChangeAccountListener(new AccountSwitchResponse());
        mActivityAnalytics = new ActivityAnalytics(activity);

        BDGameSDK.getAnnouncementInfo(this.activity);
    }

    /**
     * Posted to the UI looper. It is called after a successful login but not after an account
     * switch.
     */
    private void showFloatView() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                BDGameSDK.showFloatView(activity);
            }
        });
    }

    /**
     * Marks a failure with ret 1 and the login-fail flag. For code -20 the msg reads
     * "Channel:baidu channel_error_code:-20channel_error_msg:" followed by the description.
     */
    private void setFailInnerLoginRet(int resultCode, String resultDesc, InnerLoginRet loginRet) {
        String msg = "Channel:baidu " + "channel_error_code:" + resultCode + "channel_error_msg:" + resultDesc;
        loginRet.ret = 1;
        loginRet.flag = eFlag.User_LoginFail;
        loginRet.msg = msg;
    }

    /**
     * The ids do not come from the passed code: uid and token are read from the SDK's current
     * login state, so this must run only after the SDK reports success. The code is kept only as
     * state_code in the extension JSON.
     */
    private void setSuccessInnerLoginRet(int resultCode, String resultDesc, InnerLoginRet loginRet) {
        String accessToken = BDGameSDK.getLoginAccessToken();
        mUid = BDGameSDK.getLoginUid();
        loginRet.ret = 0;
        loginRet.c_openid = mUid;
        loginRet.c_accesstoken = accessToken;
        loginRet.msg = resultDesc;


        JSONObject ext = new JSONObject();
        try {
            ext.put("user_id",mUid);
            ext.put("user_name","");
            ext.put("user_sessionid",accessToken);
            ext.put("state_code",resultCode);
            // The version comes from the CHANNEL_VERSION key of COSDKinfo.ini, read with the
            // activity stored in onCreate.
            String baiduVersion = ConfigHelper.readConfigFromFile(activity, "COSDKinfo.ini", "CHANNEL_VERSION");
            Log.d(TAG,"baidu_version:"+baiduVersion);
            ext.put("version",baiduVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the JSON built so far is still stored.
        loginRet.c_extinfo = ext.toString();
    }

    @Override
    public void onResume(Activity activity) {
        // mActivityAnalytics is created in onCreate, so these lifecycle calls depend on it having
        // run.
        mActivityAnalytics.onResume();
        BDGameSDK.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mActivityAnalytics.onPause();
        BDGameSDK.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        BDGameSDK.closeFloatView(activity);
    }

    @Override
    public void login(final AuthInterface.LoginCallback callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                BDGameSDK.login(new LoginResponse(callback));
            }
        });
    }

    /**
     * Reports ret 0 after asking the SDK to log out. The callback is invoked without a null check.
     */
    private void logoutSync(AuthInterface.LogoutCallback logoutCallback) {
        BDGameSDK.logout();
        InnerLoginRet loginRet = new InnerLoginRet();
        loginRet.ret = 0;
        logoutCallback.onLogoutFinished(loginRet);
    }

    @Override
    public void logout(final AuthInterface.LogoutCallback callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                logoutSync(callback);
            }
        });
    }

    @Override
    public void setChannelAuthListener(AuthInterface.ChannelAuthListener channelAuthListener) {
        mChannelAuthListener = channelAuthListener;
    }

    @Override
    public boolean isSameUser(InnerLoginRet lastLoginRet, InnerLoginRet newLoginRet) {
        boolean ret = false;
        // Compares the stored c_openid with the uid the SDK holds now. newLoginRet is not
        // consulted, so the answer reflects the SDK's current session.
        if (lastLoginRet != null && (lastLoginRet.c_openid.equals(BDGameSDK.getLoginUid()))) {
            System.out.println("baidu same user login");
            ret = true;
        } else {
            System.out.println("baidu not same user login");
            ret = false;
        }
        return ret;
    }

    class AccountInvalidResponse implements IResponse<Void> {

        @Override
        public void onResponse(int errorCode, String msg, Void extraData) {
            // Only code 0 is forwarded as an invalid account. Other codes are dropped.
            switch (errorCode) {
                case 0:
                    if (mChannelAuthListener != null) {
                        mChannelAuthListener.OnAccountInvalid();
                    }
                    break;
            }
        }
    }

    class AccountSwitchResponse implements IResponse<Void> {
        @Override
        public void onResponse(int errorCode, String msg, Void extraData) {
            InnerLoginRet loginRet = new InnerLoginRet();
            // Codes -21, -20 and any other nonzero value all take the same failure path. The
            // listener receives the result either way.
            switch (errorCode) {
                case 0:
                    //success
                    setSuccessInnerLoginRet(errorCode, msg, loginRet);
                    break;
                case -21:
                    setFailInnerLoginRet(errorCode, msg, loginRet);
                    break;
                case -20:
                    setFailInnerLoginRet(errorCode, msg, loginRet);
                    break;
                default:
                    setFailInnerLoginRet(errorCode, msg, loginRet);
                    break;
            }
            if (mChannelAuthListener != null) {
                mChannelAuthListener.OnSwitchUserFinished(loginRet);
            }
        }
    }

    class LoginResponse implements IResponse<Void> {
        AuthInterface.LoginCallback mLoginCallback;

        LoginResponse(AuthInterface.LoginCallback cb) {
            mLoginCallback = cb;
        }

        @Override
        public void onResponse(int errorCode, String resultDesc, Void customData) {
            Logger.d(TAG, "baidu login response:Desc=" + resultDesc + " resultCode=" + errorCode);
            InnerLoginRet loginRet = new InnerLoginRet();

            // Same mapping as an account switch, except that success also shows the floating
            // window. A non-null callback gets the result whether login succeeded or failed.
            switch (errorCode) {
                case 0:
                    //success
                    setSuccessInnerLoginRet(errorCode, resultDesc, loginRet);
                    showFloatView();
                    break;
                case -21:
                    setFailInnerLoginRet(errorCode, resultDesc, loginRet);
                    break;
                case -20:
                    setFailInnerLoginRet(errorCode, resultDesc, loginRet);
                    break;
                default:
                    setFailInnerLoginRet(errorCode, resultDesc, loginRet);
                    break;
            }
            if (mLoginCallback != null) {
                mLoginCallback.onLoginFinished(loginRet);
            }
        }
    }
}
