/*
 * Implementers show the splash on the given activity and report its end through the nested
 * callback.
 */
package com.tencent.cosdk.plugin.splash;

import android.app.Activity;

/**
 * 渠道闪屏，完成后回调onComplete
 */
public interface SplashInterface {
	public interface OnSplashCallBack {
		public void onComplete();
	}

	public abstract void splash(Activity activity, OnSplashCallBack callback);
}
