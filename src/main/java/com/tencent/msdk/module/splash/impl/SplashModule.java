/*
 * Chains two splash stages behind SplashInterface: first the channel adapter's splash, then the
 * image-based SplashHelper once that finishes, and finally the caller's callback. Each step
 * reports a stat event: 11 at the start, 12 after the channel stage and 13 at the end.
 */
package com.tencent.msdk.module.splash.impl;

import android.app.Activity;

import com.tencent.cosdk.framework.COSDKStatHelper;
import com.tencent.cosdk.plugin.adapter.AdapterSplash;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;
import com.tencent.msdk.module.splash.SplashInterface;

public class SplashModule  extends Module implements SplashInterface{
	public static final String TAG = "COSDKSplashModule";
	private Activity mActivity;
	private OnSplashCallBack mCallback;
	private AdapterSplash mAdapterSplash = null;

	public SplashModule() {
		mAdapterSplash = new AdapterSplash();
	}

	@Override
	public String getName() {
		return ModuleManager.MSDK_MODULE_NAME_SPLASH;
	}

	private com.tencent.cosdk.plugin.splash.SplashInterface.OnSplashCallBack mOnChannelSplashCallBack = new com.tencent.cosdk.plugin.splash.SplashInterface.OnSplashCallBack() {
		@Override
		public void onComplete() {
		    COSDKStatHelper.reportEvent("12", null, true, true);
			// A new helper is made for each run, because SplashHelper drops its timer task and
			// runnable once it finishes.
			SplashHelper splashHelper = new SplashHelper();
			splashHelper.splash(mActivity, mOnMSDKSplashCallBack);
		}
	};

	private OnSplashCallBack mOnMSDKSplashCallBack = new OnSplashCallBack() {
		@Override
		public void onSplashComplete() {
            COSDKStatHelper.reportEvent("13", null, true, true);
			if (mCallback != null) {
			   mCallback.onSplashComplete();
			}
		}
	};

	@Override
	public void splash(Activity activity, OnSplashCallBack pOnSplashCallBack) {
		mActivity = activity;
		mCallback = pOnSplashCallBack;
        COSDKStatHelper.reportEvent("11", null, true, true);
		mAdapterSplash.splash(mActivity, mOnChannelSplashCallBack);
	}

	
}
