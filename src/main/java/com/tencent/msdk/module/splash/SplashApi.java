/*
 * Lazily builds one shared facade that finds the splash module by name in ModuleManager and
 * forwards splash requests to it. When no module implementing SplashInterface is registered, it
 * reports completion through the callback straight away.
 */
package com.tencent.msdk.module.splash;

import android.app.Activity;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

public class SplashApi {
	private static volatile SplashApi instance;

	private SplashApi() {
	}

	public static SplashApi getInstance() {
		if (instance == null) {
			synchronized (SplashApi.class) {
				if (instance == null) {
					// The implementation is set on a local instance before that instance is
					// published to the volatile field, so no thread can see an instance whose
					// implementation is still unset.
					SplashApi temp = new SplashApi();
					// The lookup runs only once, so a module registered after the first
					// getInstance call is never used.
					ModuleManager moduleManager = ModuleManager.getInstance();
					if (moduleManager != null) {
						Module module = moduleManager.getModuleByName(ModuleManager.MSDK_MODULE_NAME_SPLASH);
						if (module != null && module instanceof SplashInterface){
							temp.splashInterfaceImp = (SplashInterface) module;
						}
					}
					instance = temp;
				}
			}
		}
		return instance;
	}

	private SplashInterface splashInterfaceImp = null; // 隐式依赖通隐射获取的接口

	public void splash(Activity activity, SplashInterface.OnSplashCallBack pOnSplashCallBack) {
		if (splashInterfaceImp != null) {
			splashInterfaceImp.splash(activity, pOnSplashCallBack);
		} else {
			if (pOnSplashCallBack != null) {
				pOnSplashCallBack.onSplashComplete();
			}
		}
	}
	
	
}
