/*
 * Sends statistics reports to the UserAction event library, gated by config switches.
 * onApplicationCreate runs init, which reads the RDM and MTA switches (RDM defaults to on, MTA to
 * off) and, when RDM is on, initialises UserAction, sets its app key and sets the channel ID from
 * GLOBAL_CHANNEL_ID. onCreate registers an inner listener with UserApi so that each non-null login
 * result becomes the UserAction user ID. reportLog and the short reportEvent both feed the
 * six-argument reportEvent, which forwards to UserAction.onUserAction only while useRDM is set.
 */
package com.tencent.msdk.module.stat.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.beacon.event.UserAction;
import com.tencent.cosdk.framework.COSDKSystem;
import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;
import com.tencent.msdk.module.stat.StatInterface;
import com.tencent.msdk.module.stat.StatListener;
import com.tencent.msdk.module.user.UserApi;
import com.tencent.msdk.module.user.UserInnerListener;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.UserLogoutRet;

import java.util.HashMap;
import java.util.Map;

public class StatModule extends Module implements StatInterface {

	private static final String TAG = "COSDKStatModule";

	/** RDM,MTA 开关配置 **/
	private static final String KEY_STAT_RDM_SWITCH = "STAT_RDM_SWITCH";
	private static final String KEY_STAT_MTA_SWITCH = "STAT_MTA_SWITCH";

	/** COSDK Beacon的AppKey **/
	private static final String COSDK_BEACON_APPKEY = "YOUR_BEACON_APPKEY";
	private StatListener mStatListener = null;
	private Context context = null;
	/**
	 * Both switches keep these field defaults until init overwrites them from config, so before
	 * onApplicationCreate RDM reporting counts as enabled.
	 */
	private boolean useRDM = true;
	private boolean useMTA = true;

	public String getName() {
        return ModuleManager.MSDK_MODULE_NAME_STAT;
    }

    @Override
    public void onApplicationCreate(Application application) {
        super.onApplicationCreate(application);
        Logger.d(TAG, "onApplicationCreate");
        init();
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Logger.d(TAG, "onCreate");
        // If UserApi found no user module, setUserInnerListener returns false, which is ignored
        // here, and login results then never reach setUserID.
        UserApi.getInstance().setUserInnerListener(new UserInnerListenerImp());
    }

	private void init() {
		context = COSDKSystem.getInstance().getContext();
		useRDM = ConfigHelper.readBoolConfig(KEY_STAT_RDM_SWITCH, true);
		// The config fallback for MTA is false, unlike the field default, so MTA is off unless it
		// is configured.
		useMTA = ConfigHelper.readBoolConfig(KEY_STAT_MTA_SWITCH, false);
		
		/**初始化RDM**/
		if(useRDM) {
			UserAction.setLogAble(false, false);
			UserAction.initUserAction(context);
			// A failure to set the app key is logged and swallowed, so the channel ID below is
			// still set.
			try {
				UserAction.setAppKey(context, COSDK_BEACON_APPKEY);
			} catch (Exception e) {
				Logger.d(TAG, "UserAction setAppKey error");
				e.printStackTrace();
			}
			//设置渠道ID
			String g_cid = ConfigHelper.readCOSDKConfig("GLOBAL_CHANNEL_ID");
			UserAction.setChannelID(g_cid);
		}
		if(useMTA) {
		}
		Logger.d("MSDK_VERSION", "BeaconSDK: " + UserAction.getSDKVersion());
	}
	
	
	@Override
	public void reportEvent(String eventName, Map<String, String> params,
			boolean isRealTime) {
		// The short form reports with isSuccess true and -1 for both processTime and sendSize.
		reportEvent(eventName, true, -1, -1, params, isRealTime);
	}

	@Override
	public void reportEvent(String eventName, boolean isSuccess,
			long processTime, long sendSize, Map<String, String> params,
			boolean isRealTime) {
		//列出所有的上报渠道，并分别处理之
		
		/**上报RDM**/
		if(useRDM) {
			UserAction.onUserAction(eventName,isSuccess, processTime, sendSize, params, isRealTime);
		}
		
		/**MTA(Mobile Trace Analyze)**/
		if(useMTA) {
		}
	}

	/**
	 * The log record goes out as the event MSDK_Log with the record under "log".
	 */
	@Override
	public void reportLog(String logContent, String logTag, boolean isRealTime) {
		// A new single-entry map is built on each call and goes through the short reportEvent, so
		// log records also carry isSuccess true and -1 sizes.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("log", logContent);
		reportEvent(MSDK_EVENT_HEADER + "Log", params, isRealTime);
	}

	/**
	 * Calls UserAction directly, whatever the useRDM switch says.
	 */
	@Override
	public void setUserId(String userId) {
		/**上报RDM**/
		UserAction.setUserID(userId);
	}

	@Override
	public String getStatIMEI() {
		/**从RDM获取**/
		String qimei = "";
		// Any exception from getQIMEI is printed, and the method then returns the initial value.
		try{
			qimei = UserAction.getQIMEI();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return qimei;
	}
	
	@Override
	public void feedback(String content) {
			
	}
	
	@Override
	public void setStatListener(StatListener listener) {
		mStatListener = listener;
	}

	/**userinfo相关的监听**/
	private class UserInnerListenerImp implements UserInnerListener {
		@Override
		public void OnLoginNotify(UserLoginRet res) {
			// A null result leaves the previously set user ID unchanged.
			if(res == null) {
				//登陆返回无效，不报道
				return;
			}
			
			/**上报RDM**/
			if(useRDM) {
				// The login's openId becomes the UserAction user ID, so later events are
				// attributed to it.
				UserAction.setUserID(res.openId);
			}
			
			if(useMTA) {
			}
		}

		@Override
		public void OnLogoutNotify(UserLogoutRet res) {
			
		}
	}

	@Override
	public String getMid() {
		return "";
	}

}
