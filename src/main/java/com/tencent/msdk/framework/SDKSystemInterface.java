/*
 * Declares the contract an SDK-specific system class fulfils so that SDKSystemApi can forward
 * lifecycle callbacks and configuration lookups to it. The constants define the environment and
 * looper type codes that SDKSystemApi and MSDKStatHelper compare against.
 */
package com.tencent.msdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.msdk.framework.common.ePlatform;

import java.util.ArrayList;

public interface SDKSystemInterface {

	/**
	 * In the shown code only ENV_TYPE_RELEASE is tested; any other value lets MSDKStatHelper
	 * upload failed checks.
	 */
	int ENV_TYPE_RELEASE = 0;
	int ENV_TYPE_MSDK_DEV = ENV_TYPE_RELEASE + 1;
	int ENV_TYPE_MSDK_TEST = ENV_TYPE_RELEASE + 2;
	int ENV_TYPE_GAME_TEST = ENV_TYPE_RELEASE + 3;

	/**
	 * Passed to getLooper: UI selects the main looper and BG the background thread's looper.
	 */
	int LOOPER_TYPE_UI = 0;
	int LOOPER_TYPE_BG = LOOPER_TYPE_UI + 1;

	public void onCreate(Activity activity);

	public void onResume(Activity activity);

	public void onPause(Activity activity);

	public void onStop(Activity activity);

	public void onDestroy(Activity activity);

	public void onRestart(Activity activity);

	public void onNewIntent(Intent intent);

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onApplicationCreate(Application application);

	public ArrayList<String> getModuleList();

	public boolean isDifferentActivity(Activity activity);

	public String getVersion();

	public Looper getLooper(int loopType);

	public String getSDKType();

	public String getAppId(ePlatform platform);

	public String getAppKey(ePlatform platform);

	public String getMSDKKey();

	public String getChannelId();

	public int getEnvType();

	public boolean isPlatformInstalled(ePlatform platform);

	public String getPlatformAppVersion(ePlatform platform);

	public Activity getActivity();

	public Context getContext();
}
