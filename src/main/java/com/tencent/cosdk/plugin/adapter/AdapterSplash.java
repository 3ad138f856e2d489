/*
 * Runs a channel splash screen loaded by reflection from the SPLASH class name, or skips straight
 * to completion. splash invokes the channel's splash method with the activity and callback, and
 * calls callback.onComplete itself when no class loaded or the call fails. onDestroy is forwarded
 * only when a class exists.
 */
package com.tencent.cosdk.plugin.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.cosdk.plugin.PluginManager;
import com.tencent.cosdk.plugin.ePluginType;
import com.tencent.cosdk.plugin.splash.SplashInterface;
import com.tencent.cosdk.plugin.splash.SplashInterfaceImp;
import com.tencent.msdk.libware.util.Logger;

import java.lang.reflect.Method;

public class AdapterSplash extends SplashInterfaceImp {

	private static final String TAG = "AdapterSplash";
	private Class<?> realSplashClass;
	private Object realSplashObj;
	public AdapterSplash() {

		String className = PluginManager.getInstance().getClassNameByTag(
				ePluginType.SPLASH);
		// A null or empty name skips loading, so splash completes at once.
		if (!TextUtils.isEmpty(className)) {
			Logger.d(TAG, "AdapterSplash:" + className);
			try {
				realSplashClass = Class.forName(className);
				realSplashObj = realSplashClass.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.d(TAG,
						"AdapterSplash: channel has not extends SplashInterfaceImp");
			}
		}
	}

	@Override
	public void splash(Activity activity,
			SplashInterface.OnSplashCallBack callback) {
		if (realSplashClass == null) {
			// With no channel class the splash is skipped and the caller continues immediately.
			callback.onComplete();
		} else {
			try {
				Method splash = realSplashClass.getMethod("splash",
						new Class[] { Activity.class,
								SplashInterface.OnSplashCallBack.class });
				splash.invoke(realSplashObj, new Object[] { activity, callback });
			} catch (Exception e) {
				e.printStackTrace();
				Logger.d(TAG,
						"AdapterSplash: channel has not extends SplashInterfaceImp or not implement splash()");
				// A reflection failure also completes the callback, so the caller is not left
				// without a completion.
				callback.onComplete();
			}
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		if (realSplashClass != null) {
			try {
				Method onDestroy = realSplashClass.getMethod("onDestroy",
						new Class[] { Activity.class });
				onDestroy.invoke(realSplashObj, new Object[] { activity });
			} catch (Exception e) {
				e.printStackTrace();
				Logger.d(TAG,
						"AdapterSplash: channel has not extends SplashInterfaceImp or not implement onDestroy()");

			}
		}
	}
}
