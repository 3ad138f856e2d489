/*
 * Holds the process-wide SDK configuration as a lazily created singleton that the framework drives
 * through the SDKSystemInterface callbacks. onApplicationCreate fills all state in a fixed order:
 * environment type from the configured URL, version, key, global app and channel settings with the
 * account and pay channel records, then plugin initialisation and a log summary. The getters only
 * read those fields, so they return empty strings or null until that call has run successfully.
 * Looper, activity and context requests go to SDKSystemApi, and the first-start and main-process
 * checks use shared preferences and the process name.
 */
package com.tencent.cosdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.cosdk.plugin.PluginManager;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.SDKSystemInterface;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.framework.common.eScreenDir;
import com.tencent.msdk.libware.util.DeviceUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.PackageUtils;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.ad.impl.AdModule;
import com.tencent.msdk.module.bugly.impl.BuglyModule;
import com.tencent.msdk.module.notice.impl.NoticeModule;
import com.tencent.msdk.module.pay.impl.PayModule;
import com.tencent.msdk.module.splash.impl.SplashModule;
import com.tencent.msdk.module.stat.impl.StatModule;
import com.tencent.msdk.module.user.impl.UserModule;
import com.tencent.msdk.module.webview.impl.WebViewModule;

import java.util.ArrayList;

public class COSDKSystem implements SDKSystemInterface {
    private final static String TAG = "COSDKSystem";
    private final static String COSDK_VERSION = "3.0.4a";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile COSDKSystem instance = null;
    /**
     * Filled once in the static block. getModuleList hands out this same list, so the order of the
     * additions is the order callers see.
     */
    private static final ArrayList<String> sModuleList = new ArrayList<String>();
    private String mCOSDKVersion = "";
    private String mMSDKKey = "";
   
    private String mCOSDKAppId = "";
    private String mCOSDKAppKey = "";
    private eScreenDir mScreenDir = null;
    private String mChannelId = "";
    private String mChannelVersion = "";
    /**
     * Both stay null unless getConfig finds all four global values and a numeric screen direction.
     * The account and pay getters then fall back to empty strings.
     */
    private InnerSDKInfo mAccountSdkInfo;
    private InnerSDKInfo mPaySdkInfo;

    /**
     * Stays 0 when COSDK_URL is empty or matches no known host, and is 1, 2 or 3 otherwise (see
     * getEnvType). Any non-zero value turns on the toast in onCreate and the detailed log in
     * printCOSDKInfo.
     */
    private int mEnvType = 0;
    
    static {
        sModuleList.add(UserModule.class.getName());
        sModuleList.add(BuglyModule.class.getName());
        sModuleList.add(StatModule.class.getName());
        sModuleList.add(PayModule.class.getName());
        sModuleList.add(AdModule.class.getName());
        sModuleList.add(SplashModule.class.getName());
        sModuleList.add(NoticeModule.class.getName());
        sModuleList.add(WebViewModule.class.getName());
    }

    private COSDKSystem() {
    }

    /**
     * Checks once without the lock and again inside it, so two racing threads cannot both
     * construct an instance.
     */
    public static COSDKSystem getInstance() {
        if (instance == null) {
            synchronized (COSDKSystem.class) {
                if (instance == null) {
                    instance = new COSDKSystem();
                }
            }
        }
        return instance;
    }

    @Override
    public ArrayList<String> getModuleList() {
        return sModuleList;
    }

    
    @Override
    public void onApplicationCreate(Application context) {
    	    Logger.d(TAG, "onApplicationCreate");
			Context applicationContext = context.getApplicationContext();
			// Env type must be set before printCOSDKInfo runs, since it decides whether app ids,
			// keys and channel records are logged.
			mEnvType = getEnvType(applicationContext);
			mCOSDKVersion =getVersion(applicationContext);
			mMSDKKey = ConfigHelper.readConfig("MSDK_KEY","");
			// Must run before printCOSDKInfo and before any getter is relied on. On a config
			// failure the fields keep their empty defaults.
			getConfig(applicationContext);

			// 插件化管理器
			PluginManager.getInstance().init(applicationContext);
			
			// Runs last so the summary shows the values just read.
			printCOSDKInfo(applicationContext);
    }

    
    @Override
	public void onCreate(Activity activity) {
		Logger.d(TAG, "onCreate");
		
		// Only a non-zero env type shows the toast; with env type 0 the activity gets no visible
		// notice.
		if (mEnvType != 0) {
			String url = ConfigHelper.readConfig("COSDK_URL","");
			String message = "You are using: " + url;
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			Logger.e(TAG, message);
		}
	}

	@Override
	public void onResume(Activity activity) {
	
	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {
		
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public String getVersion() {

		return mCOSDKVersion;
	}

	@Override
	public Looper getLooper(int type) {

		// Delegated to SDKSystemApi, which supplies the looper, activity and context; this class
		// keeps none of them.
		return SDKSystemApi.getInstance().getLooper(type);

	}

	@Override
	public Activity getActivity() {

		return SDKSystemApi.getInstance().getActivity();
	}

	@Override
	public Context getContext() {

		return SDKSystemApi.getInstance().getContext();

	}

	@Override
	public boolean isDifferentActivity(Activity activity) {
		return false;
	}

	@Override
	public String getSDKType() {
		return "cosdk";
	}

	/**
	 * The platform argument is ignored: every platform gets the single global app id, and
	 * getAppKey below does the same for the key.
	 */
	@Override
	public String getAppId(ePlatform platform) {

		return this.mCOSDKAppId;
	}

	@Override
	public String getAppKey(ePlatform platform) {

		return this.mCOSDKAppKey;
	}

	@Override
	public String getMSDKKey() {

		return this.mMSDKKey;
	}

	/**
	 * Reports every platform as installed and, below, an empty version for each, without checking
	 * the device.
	 */
	@Override
	public boolean isPlatformInstalled(ePlatform platform) {
		return true;
	}

	@Override
	public String getPlatformAppVersion(ePlatform platform) {
		return "";
	}

	@Override
	public String getChannelId() {
	
		return this.mChannelId;
	}
	
	/**
	 * getChannelID and getG_cid return the same mChannelId as getChannelId. getP_appid and
	 * getP_appkey mirror getAppId and getAppKey.
	 */
	public String getChannelVersion() {

		return this.mChannelVersion;
	}

	public String getChannelID() {

		return this.mChannelId;
	}

	public String getP_appid(){
		return this.mCOSDKAppId;
	}
	
	public String getP_appkey(){

		return this.mCOSDKAppKey;
	}
	

	public eScreenDir getmScreenDir() {
		return mScreenDir;
	}
	
	public String getG_cid(){
		return this.mChannelId;
	}
	
	@Override
	public int getEnvType(){
		return this.mEnvType;
	}
	
	/**
	 * 获取账号渠道ID
	 * @return
	 */
	public String getAccountChannelID() {
		// mAccountSdkInfo is null until getConfig succeeds, hence the empty-string fallback in
		// this getter and the five below.
		return mAccountSdkInfo != null ? mAccountSdkInfo.getChannelID() : "";
	}

	public String getAccountAppID() {
		return mAccountSdkInfo != null ? mAccountSdkInfo.getAppID() : "";
	}

	public String getAccountAppKey() {
		return mAccountSdkInfo != null ? mAccountSdkInfo.getAppKey() : "";
	}

	/**
	 * 获取支付渠道ID
	 */
	public String getPayChannelID() {
		return mPaySdkInfo != null ? mPaySdkInfo.getChannelID() : "";
	}

	public String getPayChannelAppID() {
		return mPaySdkInfo != null ? mPaySdkInfo.getAppID() : "";
	}

	public String getPayChannelAppKey() {
		return mPaySdkInfo != null ? mPaySdkInfo.getAppKey() : "";
	}
	
	/**
	 * Channel id, app id and key read for one sub-SDK. The no-argument constructor leaves all four
	 * fields as empty strings, and both builders below pass an empty secret.
	 */
	private static class InnerSDKInfo {
		private String c_id = "";
		private String c_appid = "";
		private String c_appkey = "";
		private String c_appsecret = "";

		public InnerSDKInfo() {

		}

		public InnerSDKInfo(String ch_id, String app_id, String app_key,
				String app_secret) {
			c_id = ch_id;
			c_appid = app_id;
			c_appkey = app_key;
			c_appsecret = app_secret;
		}

		public String getChannelID() {
			return c_id;
		}

		public String getAppID() {
			return c_appid;
		}

		public String getAppKey() {
			return c_appkey;
		}

		@Override
		public String toString() {
			// Includes the secret field, and printCOSDKInfo writes this string to the debug log
			// when env type is non-zero.
			return "c_id:" + c_id + ";c_appid:" + c_appid + ";c_appkey:"
					+ c_appkey + ";c_appsecret:" + c_appsecret;
		}
	}

	/**
	 * Tracks one flag per app version: version name 2.1 gives the key app_has_started2.1. The
	 * first call for that version finds false, returns true and stores true with a synchronous
	 * commit, so every later call returns false until the version name changes. Any exception
	 * yields false.
	 */
	public boolean isFirstStart() {

		boolean firstStart = false;
		try {
			Context context = SDKSystemApi.getInstance().getContext();
			// 每个应用版本单独记录是否已启动过
			String preferenceKey = "app_has_started"
					+ PackageUtils.getAppVersionName(context);
			Logger.d(TAG, "isFirstStart preferenceKey:" + preferenceKey);
			SharedPreferences pref = context.getSharedPreferences("cosdk_pref",
					Context.MODE_PRIVATE);
			boolean app_has_started = pref.getBoolean(preferenceKey, false);

			if (app_has_started) {
				firstStart = false;
			} else {
				firstStart = true;
			}
			if (!app_has_started) {
				SharedPreferences.Editor edit = pref.edit();
				edit.putBoolean(preferenceKey, true);
				edit.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return firstStart;
	}

	private void printCOSDKInfo(Context context) {
		Logger.d(TAG,
				"******************COSDK System Info Start************************");
		Logger.d(TAG, "COSDK Version:" + mCOSDKVersion);
		Logger.d(TAG, "COSDK Channel Version:" + mChannelVersion);
		Logger.d(TAG,"COSDK SDK Info: mChannelId:" + mChannelId);
		Logger.d(TAG,"COSDK Platform Info:screenDir:" + mScreenDir);
		if(this.mEnvType  != 0){
			Logger.d(TAG,"COSDK Platform Info: mCOSDKAppId:" + mCOSDKAppId + ",mCOSDKAppKey:"
					+ mCOSDKAppKey);
			Logger.d(TAG,
					"COSDK Account SDK Info: accountSDKinfo:" 
							+ (null == mAccountSdkInfo ? "" : mAccountSdkInfo
									.toString()));
			Logger.d(TAG,
					"COSDK Pay SDK Info: paySDKinfo:"
							+ (null == mPaySdkInfo ? "" : mPaySdkInfo
									.toString()));
		}
		Logger.d(TAG,
				"******************COSDK System Info End************************");
	}
	
	/**
	 * Takes VERSION from COSDKinfo.ini and falls back to the built-in constant when the entry is
	 * empty.
	 */
	private String getVersion(Context context){
		String version = ConfigHelper.readConfigFromFile(context,"COSDKinfo.ini",
				"VERSION");
		
		if (T.ckIsEmpty(version)){
			version = COSDK_VERSION;
		}
		return version;
	}

	/**
	 * An empty ACCOUNT_CHANNEL_ID yields an all-empty record rather than null, so the account
	 * getters return empty strings either way. App id and key are read only when the channel id is
	 * present.
	 */
	private InnerSDKInfo getAccountSDKInnerInfo() {

		String accountChannelID = ConfigHelper
				.readCOSDKConfig("ACCOUNT_CHANNEL_ID");
		InnerSDKInfo innerSDKInfo = null;
		if (!T.ckIsEmpty(accountChannelID)) {
			innerSDKInfo = new InnerSDKInfo(
					accountChannelID,
					ConfigHelper
							.readCOSDKConfig("ACCOUNT_APP_ID"),
					ConfigHelper
							.readCOSDKConfig("ACCOUNT_APP_KEY"),
					"");
		} else {
			Logger.e(TAG, "COSDKERROR: can't read account channel id from channel.conf");
			innerSDKInfo = new InnerSDKInfo();
		}
		return innerSDKInfo;
	}

	/**
	 * Follows the same pattern as the account record, keyed on PAY_CHANNEL_ID, PAY_APP_ID and
	 * PAY_APP_KEY.
	 */
	private InnerSDKInfo getPaySDKInnerInfo() {

		String payChannelID = ConfigHelper
				.readCOSDKConfig("PAY_CHANNEL_ID");
		InnerSDKInfo innerSDKInfo = null;
		if (!T.ckIsEmpty(payChannelID)) {
			innerSDKInfo = new InnerSDKInfo(
					payChannelID,
					ConfigHelper
							.readCOSDKConfig("PAY_APP_ID"),
					ConfigHelper
							.readCOSDKConfig("PAY_APP_KEY"),
					"");
		} else {
			Logger.e(TAG, "COSDKERROR: can't read account channel id from channel.conf");
			innerSDKInfo = new InnerSDKInfo();
		}
		return innerSDKInfo;
	}

	/**
	 * 读取全局配置信息。
	 * 
	 * @param context
	 */
	private void getConfig(Context context) {
		String appId = ConfigHelper
				.readCOSDKConfig("GLOBAL_APP_ID");
		String appKey = ConfigHelper
				.readCOSDKConfig("GLOBAL_APP_KEY");

		String screenDir = ConfigHelper
				.readCOSDKConfig("GLOBAL_SCREENDIR");
		String channelId = ConfigHelper
				.readCOSDKConfig("GLOBAL_CHANNEL_ID");

		// All four global values are required. If any is empty, nothing is assigned and the key is
		// masked in the error log.
		if (T.ckIsEmpty(appId)
				|| T.ckIsEmpty(appKey)
				|| T.ckIsEmpty(screenDir)
				|| T.ckIsEmpty(channelId)) {

			Logger.e("COSDKSystem",
					"read platform info fail. appid:"
							+ appId
							+ ";appkey:"
							+ (T.ckIsEmpty(appKey) ? "" : "******")
							+ ";screenDir:"
							+ screenDir+";mChannelId:"+channelId);

		} else {
			try {
				// Parsed first, so a non-numeric value throws before any field is assigned. For
				// example, screenDir abc leaves the app id, key, channel and both sub-SDK records
				// unset.
				int ori = Integer.parseInt(screenDir);
				this.mCOSDKAppId = appId;
				this.mCOSDKAppKey = appKey;
				this.mScreenDir = eScreenDir.getEnum(ori);
				mChannelId = channelId;
				this.mAccountSdkInfo = getAccountSDKInnerInfo();
				this.mPaySdkInfo = getPaySDKInnerInfo();
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Logger.e(TAG,
						"read game ScreenDir error; screenDir:" + screenDir);
			}
		}
		
		// Read whatever the outcome above, so the channel version is set even when the global
		// config failed.
		mChannelVersion =  ConfigHelper.readConfigFromFile(context,
				"COSDKinfo.ini","CHANNEL_VERSION");
	}
	
	private int getEnvType(Context context){
		int envType = 0;
		String url = ConfigHelper.readConfig("COSDK_URL","");
		// Checks run in order and the first match wins: a URL containing the debug host gives 1
		// even if it also contains the test host. A non-empty URL that matches none stays 0.
		if(!T.ckIsEmpty(url)){
			if(url.contains("debug.api.sdk-host.example")){
				envType = 1;// 开发环境
			}else if(url.contains("test.api.sdk-host.example")){
				envType = 2; //测试环境
			}else if(url.contains("business.api.sdk-host.example")){
				envType = 3;
			}
		}
		return envType;
	}
	
	/**
	 * 检查当前进程是否主进程
	 * 
	 * @param context
	 * @return
	 */
	public boolean isMainProcess(Context context) {
		// Compares the current process name, looked up by pid, with the package name, which
		// Android uses as the default name of an app's main process. An empty lookup result counts
		// as not main.
		boolean flag = false;
		int pid = android.os.Process.myPid();
		String curProcessName = DeviceUtils.getProcessName(context, pid);
		String pkg_name = context.getPackageName();
		if (T.ckIsEmpty(curProcessName)) {
			Logger.w(TAG, "not main process application exception");
		} else if (curProcessName.equals(pkg_name)) {
			Logger.w(TAG, "main process application");
			flag = true;
		} else {
			Logger.w(TAG, "not main process application");
		}
		return flag;
	}

}
