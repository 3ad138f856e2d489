/*
 * Wraps the MSDK API as static calls for the adapter layer and routes MSDK's user, pay and ad
 * callbacks back toward native code. initialize must be called first: it stores the activity,
 * calls MSDKApi.onCreate and registers the three listeners held in static fields. Login, logout
 * and payment results are logged and passed to ApolloObserver, while closing an ad with an exit
 * flag ends the process. Lifecycle methods forward to the matching MSDKApi call, and a private
 * path fetches a payment token over HTTP, attaches it to an order and starts the payment.
 */
package com.tencent.apollo.cosdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.framework.common.eScreenDir;
import com.tencent.msdk.module.ad.AdListener;
import com.tencent.msdk.module.ad.AdRet;
import com.tencent.msdk.module.notice.MSDKNoticeInfo;
import com.tencent.msdk.module.pay.MidasPropInfo;
import com.tencent.msdk.module.pay.PayListener;
import com.tencent.msdk.module.pay.PayOrderInfo;
import com.tencent.msdk.module.pay.PayRet;
import com.tencent.msdk.module.user.RoleInfo;
import com.tencent.msdk.module.user.UserListener;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.UserLogoutRet;
import com.tencent.msdk.module.user.UserRelationRet;
import com.tencent.msdk.module.user.WakeupRet;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class CoSDKPlatform
{
    private static final String TAG = CoSDKPlatform.class.getSimpleName();
    private static Activity m_activity = null;

    /**
     * Both exit flags finish the stored activity and then terminate the process, and any other
     * flag is ignored. It relies on initialize having set m_activity first.
     */
    private static AdListener mAdListener = new AdListener()
    {
        @Override
        public void OnAdClosed(AdRet ret)
        {
            if (ret.flag == eFlag.Ad_Exit_Game)
            {
                m_activity.finish();
                System.exit(0);
            } else if(ret.flag == eFlag.Ad_Exit_Process)
            {
                m_activity.finish();
                System.exit(0);
            }
        }
    };

    private static PayListener mPayListener = new PayListener()
    {
        @Override
        public void OnPayNotify(PayRet ret)
        {
            // Logs the message and hands the whole PayRet to native code through
            // ApolloObserver.OnPay.
            Log.i(TAG, "CoSDKPlatform, OnPayNotify: " + ret.msg);
        	ApolloObserver.OnPay(ret);
        }
    };

    /**
     * Login and logout notifications are logged and forwarded to ApolloObserver, while relation
     * and wakeup notifications are accepted and dropped.
     */
    private static UserListener mUserListener = new UserListener()
    {
        @Override
        public void OnLoginNotify(UserLoginRet loginRet)
        {
            Log.i(TAG, "CoSDKPlatform, OnLoginNotify: " + "msg," + loginRet.msg);
            ApolloObserver.OnLogin(loginRet);
        }

        @Override
        public void OnLogoutNotify(UserLogoutRet ret)
        {
            Log.i(TAG, "CoSDKPlatform, OnLogoutNotify: " + ret.msg);
            ApolloObserver.OnLogout(ret);
        }

        @Override
        public void OnRelationNotify(UserRelationRet relationRet)
        {
        }

        @Override
        public void OnWakeupNotify(WakeupRet wakeupRet)
        {
        }
    };

    public CoSDKPlatform()
    {
    }

    /**
     * Always returns true. m_activity is the activity that the ad listener later finishes, and the
     * three listeners are registered after MSDKApi.onCreate so that MSDK results reach
     * ApolloObserver.
     */
    public static boolean initialize(Activity activity)
    {
        Log.i(TAG, "CoSDKPlatform, initialize.");

        m_activity = activity;
        MSDKApi.onCreate(activity);
        MSDKApi.setUserListener(mUserListener);
        MSDKApi.setPayListener(mPayListener);
        MSDKApi.setADListener(mAdListener);

        return true;
    }
    
    public static void uninitialize(Activity activity)
    {
    	MSDKApi.onDestroy(activity);
    }

    public static String getChannelID()
    {
        return MSDKApi.getChannelId();
    }

    public static String getVersion()
    {
        return MSDKApi.getVersion();
    }

    /**
     * Looks up the app id registered for ePlatform.COSDK through SDKSystemApi.
     */
    public static String getAppId()
    {
        return SDKSystemApi.getInstance().getAppId(ePlatform.COSDK);
    }

    public static void login(int platform)
    {
    	// Always logs in with ePlatform.COSDK, and the result arrives later at
    	// mUserListener.OnLoginNotify.
    	MSDKApi.login(ePlatform.COSDK);
    }

    public static void logout()
    {
    	MSDKApi.logout();
    }

    public static void setRoleInfo(RoleInfo roleInfo)
    {
    	MSDKApi.setRoleInfo(roleInfo);
    }

    public static void pay(PayOrderInfo payinfo)
    {
    	// Submits the order with the fixed token string "apollo", and the outcome is reported to
    	// mPayListener.
    	String submitMGToken = "apollo"; 
    	MSDKApi.pay(payinfo, submitMGToken);
    }

    public static int exit()
    {
        // Returns whatever MSDKApi.showAD reports for the argument 1. If the ad shown closes with
        // an exit flag, mAdListener ends the process.
        return MSDKApi.showAD(1);
    }

    public static void showNotice(String channelId)
    {
    	MSDKApi.showNotice(channelId);
    }

    public static void hideScrollNotice()
    {
        MSDKApi.hideScrollNotice();
    }

    public static Vector<MSDKNoticeInfo> getNoticeData(String channelId)
    {
        return MSDKApi.getNoticeData(channelId);
    }
    
    public static void openUrl(String url)
    {
        MSDKApi.openUrl(url);
    }

    public static void openUrl(String url, int dir)
    {
        // Converts the integer with eScreenDir.getEnum before passing it to MSDK.
        eScreenDir screenDir = eScreenDir.getEnum(dir);
        MSDKApi.openUrl(url, screenDir);
    }

    public static String getEncodeUrl(String url)
    {
        return MSDKApi.getEncodeUrl(url);
    }

    /**
     * **************************** monitor Activity生命周期  *********************************
     */
    public static void onRestart(Activity activity)
    {
    	MSDKApi.onRestart(activity);
    }

    public static void onPause(Activity activity)
    {
    	MSDKApi.onPause(activity);
    }

    /**
     * Makes no MSDK call, unlike the other lifecycle methods.
     */
    public static void onStart(Activity activity)
    {
    }

    public static void onResume(Activity activity)
    {
    	MSDKApi.onResume(activity);
    }
    public static void onStop(Activity activity)
    {
    	MSDKApi.onStop(activity);
    }
    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	MSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    public static void onDestroy(Activity activity)
    {
    	MSDKApi.onDestroy(activity);
    }
    
    /**
     * Intents passed in from HandleCallback end here and are not handed to MSDK.
     */
    public static void onNewIntent(Intent intent)
    {
    }
    
    /**
     * **************************** MIDAS支付需要申请token *********************************
     */
    private static void getOrderToken(PayOrderInfo orderInfo, UserLoginRet loginRet, String offerId)
    {
    	// The request buys a single item, so payitem becomes 1*1*1 with a saveNum of 1. The
    	// session and platform values are fixed strings.
    	String saveNum = "1";
    	String appmode = "1";
    	String sessionId = "hy_gameid";
    	String sessionType = "st_wf";
        String pf = "hygame_wf_platform-2001-android-2001";

		try {
			String pfKey = "pfKey";
			// Query values come from the login result (the access token as openkey and openId as
			// openid) and from the offer id, which appears both in the path and as appid. Only
			// goodsmeta is URL-encoded, and that call is the only one here that can throw
			// UnsupportedEncodingException.
			String url = "https://dev.api.unipay.qq.com/v1/r/" + offerId + "/buy_goods_sdk?" +
			        "openkey=" + loginRet.getAccessToken() +
			        "&session_id=" + sessionId +
			        "&appmode=" + appmode +
			        "&key_len=newkey" + "&zoneid=1&payitem=1*1*" + saveNum +
			        "&appid=" + offerId +
			        "&max_num=100"+"&key_time=" +
			        "&format=json" +
			        "&goodsurl=" +
			        "&goodsmeta=" + java.net.URLEncoder.encode("\u951f\u65a4\u62f7\u951f\u7aed\u8be7\u62f7\u951f\u65a4\u62f7*\u951f\u9636\u8fbe\u62f7\u5e08\u951f\u65a4\u62f7\u951f\u65a4\u62f7", "UTF-8").toString() +
			        "&reqtype=cpay" +
			        "&pf=" + pf +
			        "&sdkversion=1.3.8" +
			        "&app_metadata=" +
			        "sdktest" +
			        "&session_type=" + sessionType +
			        "&accounttype=common" +
			        "&openid=" + loginRet.openId +
			        "&pfkey=" + pfKey;

			// Runs synchronously on the calling thread and returns an empty string when the status
			// is not 200 or the request fails.
			String result = executeHttpGet(url);
			try
			{
				// An empty or non-JSON result throws JSONException here, which the catch below
				// only prints, so no payment starts.
				JSONObject jsonObject = new JSONObject(result);
				int ret = Integer.parseInt(jsonObject.getString("ret").toString());

				// Only a ret of 0 continues. Any other value ends the method without starting a
				// payment or notifying anyone.
				if (ret == 0)
				{
					// The url_params string becomes the goods token URL in a MidasPropInfo
					// attached to the order, which MSDKApi.pay then submits the same way pay does.
					String goodsTokenUrl = jsonObject.getString("url_params");
					MidasPropInfo info = new MidasPropInfo();
					info.offerId = offerId;
					info.goodsTokenUrl = goodsTokenUrl;
					orderInfo.APMidasInfo = info;

					String submitMGToken = "apollo"; 
					MSDKApi.pay(orderInfo, submitMGToken);
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    }
    
    private static String executeHttpGet(String strUrl)
    {
    	// Collects the response body. It stays empty for a 400 or any other non-200 status and on
    	// any exception, and callers receive that as an empty string.
    	StringBuffer sBuffer = new StringBuffer();
        try
        {
            URL u = new URL(strUrl);
    		InputStream in = null;
            byte[] buf;
    		HttpURLConnection conn = (HttpURLConnection)u.openConnection();
    		conn.setDoInput(true);
    		conn.setRequestMethod("GET");
    		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
    		conn.setRequestProperty("Host", "dev.api.unipay.qq.com");
    		int ret = 0;
    		// getResponseCode is called twice, and the second call returns the status already
    		// read. A 400 leaves the body empty.
    		if (conn.getResponseCode() == 400) {
    		} else if (conn.getResponseCode() == 200) {
    			buf = new byte[1024];
    			in = conn.getInputStream();
    			// Reads up to 1024 bytes at a time and decodes each chunk as UTF-8 before
    			// appending it.
    			while ((ret = in.read(buf)) != -1) {
    				sBuffer.append(new String(buf,0,ret,"UTF-8"));
    			}
    		}
    		// the stream is only opened for a 200 response
    		if (in != null) {
    			in.close();
    		}
    		// If an exception is thrown earlier, both the close and this disconnect are skipped,
    		// because the catch blocks only print the trace.
    		conn.disconnect();
        } catch (java.io.FileNotFoundException e) {
            e.printStackTrace();
		} catch (Exception e) {
            e.printStackTrace();
		}

        return sBuffer.toString();
    }
}
