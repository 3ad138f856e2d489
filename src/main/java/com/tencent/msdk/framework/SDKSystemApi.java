/*
 * Provides one process-wide entry point that forwards Android application and activity lifecycle
 * events and configuration queries to an SDK-specific SDKSystemInterface implementation.
 * getInstance finds that implementation by reflection, trying the MSDK class first and the COSDK
 * class second. Lifecycle calls go first to ModuleManager and then to the implementation. Getters
 * return fixed defaults when no implementation was found. init runs once, in the main process, and
 * sets the application context and a background HandlerThread that later getters expose.
 */
package com.tencent.msdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.msdk.framework.cloudmsg.CloudMsgManager;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.framework.config.ConfigHelper;
import com.tencent.msdk.framework.config.ConfigManager;
import com.tencent.msdk.framework.config.PermissionManager;
import com.tencent.msdk.framework.game.GameManager;
import com.tencent.msdk.framework.game.GameStatusHelper;
import com.tencent.msdk.framework.request.MSDKServer;
import com.tencent.msdk.libware.util.DeviceUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.ModuleManager;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class SDKSystemApi {

	private static final String TAG = "SDKSystemApi";

	/**
	 * Volatile, so a thread that sees a non-null instance also sees the systemInterfaceImp set
	 * before the assignment.
	 */
	private static volatile SDKSystemApi instance = null;

	private HandlerThread mHandlerThread = null;

	private boolean mInited = false;

	private Activity mActivity = null;

	private Context mContext = null;

	/**
	 * Stays null if neither reflective lookup succeeds; each delegating method then logs a warning
	 * or returns its default.
	 */
	private SDKSystemInterface systemInterfaceImp = null;

	private SDKSystemApi() {

	}

	public static SDKSystemApi getInstance() {
		if (instance == null) {
			synchronized (SDKSystemApi.class) {
				if (instance == null) {
					// Built in a local and published only after the lookup, so no thread receives
					// an instance whose implementation is still being set.
					SDKSystemApi tmp = new SDKSystemApi();
					// 1.try to get MSDK system interface implement
					try {
						// Expects a static no-argument getInstance on the class. Any failure here
						// is ignored silently and the COSDK lookup is tried next.
						Class<?> ownerClass = Class.forName("com.tencent.msdk."
								+ "framework.MSDKSystem");
						Method getInstance = ownerClass.getMethod(
								"getInstance", (Class[]) null);
						Object imp = getInstance.invoke(null);
						if (imp != null
								&& imp instanceof SDKSystemInterface) {
							tmp.systemInterfaceImp = (SDKSystemInterface) imp;
						}

					} catch (Exception e) {
					}

					if (tmp.systemInterfaceImp == null) {
						// 2.try to get COSDK system interface
						try {
							Class<?> ownerClass = Class.forName("com."
									+ "tencent.cosdk.framework.COSDKSystem");
							Method getInstance = ownerClass.getMethod(
									"getInstance", (Class[]) null);
							Object imp = getInstance.invoke(null);
							if (imp != null
									&& imp instanceof SDKSystemInterface) {
								tmp.systemInterfaceImp = (SDKSystemInterface) imp;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Only logged; the instance is still created and returned.
					if (tmp.systemInterfaceImp == null) {
						Logger.e(TAG, "can't find SDKSystemInterface implement");
					}

					// assign
					instance = tmp;
				}
			}
		}
		return instance;
	}

	/**
	 * Order matters: ConfigManager must be initialized before readConfig reads the log level, and
	 * the implementation's onApplicationCreate runs before the other managers and ModuleManager.
	 * mInited is set only at the end, so later calls return early.
	 */
	private void init(Application application) {
		Logger.d(TAG, "init start");

		if (mInited) {
			Logger.d(TAG, "init end");
			return;
		}

		this.mContext = application.getApplicationContext();

		// create backgroud HandlerThread
		this.mHandlerThread = new HandlerThread("MSDK");
		// Its looper is what getLooper returns for LOOPER_TYPE_BG.
		this.mHandlerThread.start();

		ConfigManager.getInstance().init(this.mContext);
		// Defaults to "1" when the config has no LOCALLOG_LEVEL.
		String localLogLevel = ConfigHelper.readConfig("LOCALLOG_LEVEL", "1");
		Logger.setLogType(this.mContext, localLogLevel);

		if (systemInterfaceImp != null) {
			systemInterfaceImp.onApplicationCreate(application);
		} else {
			Logger.w(TAG, "systemInterfaceImp not found");
		}

		PermissionManager.getInstance().init();

		MSDKServer.getInstance().init(this.mContext);
		
		CloudMsgManager.getInstance().init(this.mContext);
		
		GameManager.getInstance().init(this.mContext);
		
		ModuleManager.getInstance().onApplicationCreate(application);

		GameStatusHelper.endMSDKStatus("MSDKInit");

		mInited = true;
		Logger.d(TAG, "init end");
	}

	public ArrayList<String> getModuleList() {
		ArrayList<String> result = null;
		if (systemInterfaceImp != null) {
			result = systemInterfaceImp.getModuleList();
		} else {
			Logger.w(TAG, "systemInterfaceImp not found");
		}
		return result;
	}

	public void onApplicationCreate(Application application) {
		Logger.d(TAG, "onApplicationCreate start");
		if (application == null) {
			Logger.w(TAG, "onApplicationCreate application is null");
			return;
		}

		// init runs in the process named after the package, or when the process name cannot be
		// found. Other processes skip it, which leaves getContext returning null there.
		String procName = DeviceUtils.getProcessName(application,
				android.os.Process.myPid());
		String pkgName = application.getPackageName();

		if (T.ckIsEmpty(procName)) {
			init(application);
		} else if (procName.equals(pkgName)) {
			init(application);
		} else {
			Logger.w(TAG,
					"not main process application oncreate, don't call init");
		}
		Logger.d(TAG, "onApplicationCreate end");
	}

	public void onCreate(Activity activity) {
		Logger.d(TAG, "onCreate start");
		if (activity == null) {
			Logger.w(TAG, "onCreate activity is null");
			return;
		}

		// Kept for getActivity and isDifferentActivity until this same activity is destroyed.
		mActivity = activity;
		ModuleManager.getInstance().onCreate(activity);

		if (systemInterfaceImp != null) {
			systemInterfaceImp.onCreate(activity);
		} else {
			Logger.w(TAG, "systemInterfaceImp not found");
		}
		Logger.d(TAG, "onCreate end");
	}

	public void onResume(Activity activity) {
		if (activity == null) {
			Logger.w(TAG, "onResume activity is null");
			return;
		}
		// The going-front status is set before modules are notified and the front status after, so
		// the forwarding is bracketed.
		GameStatusHelper.setApplicationStatus("MSDKGoFront");
		ModuleManager.getInstance().onResume(activity);

		if (systemInterfaceImp != null) {
			systemInterfaceImp.onResume(activity);
		} else {
			Logger.w(TAG, "systemInterfaceImp not found");
		}
		GameStatusHelper.setApplicationStatus("MSDKFront");
	}

	public void onPause(Activity activity) {
		if (activity == null) {
			Logger.w(TAG, "onPause activity is null");
			return;
		}
		// Mirrors onResume with the background statuses.
		GameStatusHelper.setApplicationStatus("MSDKGoBack");
		ModuleManager.getInstance().onPause(activity);

		if (systemInterfaceImp != null) {
			systemInterfaceImp.onPause(activity);
		} else {
			Logger.w(TAG, "systemInterfaceImp not found");
		}
		GameStatusHelper.setApplicationStatus("MSDKBack");
	}

	public void onStop(Activity activity) {
		if (activity == null) {
			Logger.w(TAG, "onStop activity is null");
			return;
		}

		ModuleManager.getInstance().onStop(activity);

		if (systemInterfaceImp != null) {
			systemInterfaceImp.onStop(activity);
		} else {
			Logger.w(TAG, "systemInterfaceImp not found");
		}
	}

	public void onDestroy(Activity activity) {
		if (activity == null) {
			Logger.w(TAG, "onDestroy activity is null");
			return;
		}
		GameStatusHelper.setApplicationStatus("MSDKExit");
		// Cleared only when the destroyed activity is the remembered one, so destroying an older
		// activity keeps a newer one.
		if (mActivity != null && mActivity.equals(activity)) {
			mActivity = null;
		}

		ModuleManager.getInstance().onDestroy(activity);

		if (systemInterfaceImp != null) {
			systemInterfaceImp.onDestroy(activity);
		} else {
			Logger.w(TAG, "systemInterfaceImp not found");
		}
	}

	public void onRestart(Activity activity) {
		if (activity == null) {
			Logger.w(TAG, "onRestart activity is null");
			return;
		}

		ModuleManager.getInstance().onRestart(activity);

		if (systemInterfaceImp != null) {
			systemInterfaceImp.onRestart(activity);
		} else {
			Logger.w(TAG, "systemInterfaceImp not found");
		}
	}

	public void onNewIntent(Intent intent) {
		if (intent == null) {
			Logger.w(TAG, "onNewIntent intent is null");
			return;
		}

		ModuleManager.getInstance().onNewIntent(intent);

		if (systemInterfaceImp != null) {
			systemInterfaceImp.onNewIntent(intent);
		} else {
			Logger.w(TAG, "systemInterfaceImp not found");
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, "systemInterfaceImp onActivityResult");
		// Unlike the other callbacks there is no null check here; a null data intent is passed
		// through as is.
		ModuleManager.getInstance().onActivityResult(requestCode, resultCode,
				data);

		if (systemInterfaceImp != null) {
			systemInterfaceImp.onActivityResult(requestCode, resultCode, data);
		} else {
			Logger.w(TAG, "systemInterfaceImp not found");
		}
	}

	/**
	 * Returns false when no activity is recorded; returns true only when one is recorded and
	 * differs from the argument.
	 */
	public boolean isDifferentActivity(Activity activity) {
		if (mActivity != null && !mActivity.equals(activity)) {
			return true;
		}
		return false;
	}

	/**
	 * This getter and those below return a default ("", "msdk", false or release) when no
	 * implementation was found.
	 */
	public String getVersion() {
		String version = "";
		if (systemInterfaceImp != null) {
			version = systemInterfaceImp.getVersion();
		}
		return version;
	}

	/**
	 * Falls back to the main looper for unknown types, and for LOOPER_TYPE_BG before init has
	 * started the background thread.
	 */
	public Looper getLooper(int loopType) {
		Looper result = Looper.getMainLooper();
		if (loopType == SDKSystemInterface.LOOPER_TYPE_UI) {
			result = Looper.getMainLooper();
		} else if (loopType == SDKSystemInterface.LOOPER_TYPE_BG
				&& mHandlerThread != null) {
			result = mHandlerThread.getLooper();
		}
		return result;
	}

	public Activity getActivity() {
		return this.mActivity;
	}

	public Context getContext() {
		return this.mContext;
	}

	public String getSDKType() {
		String type = "msdk";
		if (systemInterfaceImp != null) {
			type = systemInterfaceImp.getSDKType();
		}
		return type;
	}

	public String getAppId(ePlatform platform) {
		String appId = "";
		if (systemInterfaceImp != null) {
			appId = systemInterfaceImp.getAppId(platform);
		}
		return appId;
	}

	public String getAppKey(ePlatform platform) {
		String appKey = "";
		if (systemInterfaceImp != null) {
			appKey = systemInterfaceImp.getAppKey(platform);
		}
		return appKey;
	}

	public String getMSDKKey() {
		String msdkKey = "";
		if (systemInterfaceImp != null) {
			msdkKey = systemInterfaceImp.getMSDKKey();
		}
		return msdkKey;
	}

	public String getChannelId() {
		String channelId = "";
		if (systemInterfaceImp != null) {
			channelId = systemInterfaceImp.getChannelId();
		}
		return channelId;
	}

	public int getEnvType() {
		// Without an implementation this stays ENV_TYPE_RELEASE, so reportCheckEvent does not
		// upload failures.
		int envType = SDKSystemInterface.ENV_TYPE_RELEASE;
		if (systemInterfaceImp != null) {
			envType = systemInterfaceImp.getEnvType();
		}
		return envType;
	}

	public boolean isPlatformInstalled(ePlatform platform) {
		boolean isinstall = false;
		if (systemInterfaceImp != null) {
			isinstall = systemInterfaceImp.isPlatformInstalled(platform);
		}
		return isinstall;
	}

	public String getPlatformAppVersion(ePlatform platform) {
		String version = "";
		if (systemInterfaceImp != null) {
			version = systemInterfaceImp.getPlatformAppVersion(platform);
		}
		return version;
	}
}
