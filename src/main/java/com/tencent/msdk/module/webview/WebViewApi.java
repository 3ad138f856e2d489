/*
 * Process-wide front for the webview module: getInstance builds one instance under double-checked
 * locking and looks up the module registered as "webview" a single time, keeping it if it
 * implements WebViewInterface. Every other method forwards to that implementation, or logs an
 * error and returns null or false when none was found.
 */
package com.tencent.msdk.module.webview;

import com.tencent.msdk.framework.common.eScreenDir;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

public class WebViewApi {

	private static final String TAG = "WebViewApi";
	
	private static volatile WebViewApi instance = null;
	
	private WebViewInterface mWebviewInterfaceImp = null;

	private WebViewApi() {
	}

	public static WebViewApi getInstance() {
		if (instance == null) {
			synchronized(WebViewApi.class) {
				if (instance == null) {
					// The instance is fully wired before it is published to the volatile field, so
					// other threads never see it without its implementation; a module registered
					// after this first call is never picked up.
					WebViewApi temp = new WebViewApi();
					ModuleManager moduleManager = ModuleManager.getInstance();
					if(moduleManager != null) {
						Module module = moduleManager.getModuleByName("webview");
						if (module != null && module instanceof WebViewInterface) {
							temp.mWebviewInterfaceImp = (WebViewInterface) module;
						}
					} 
					instance = temp;
				}
			}
		}
		return instance;
	}

	public String getEncodeUrl(String openId) {
		if(mWebviewInterfaceImp != null) {
			return mWebviewInterfaceImp.getEncodeUrl(openId);
		} else {
			Logger.e(TAG, "mWebviewInterfaceImp is null");
		}
		return null;
	}
	
	public void openUrl(String url) {
		if(mWebviewInterfaceImp != null) {
			mWebviewInterfaceImp.openUrl(url);
		} else {
			Logger.e(TAG, "mWebviewInterfaceImp is null");
		}
	}
	
	public void openUrl(String type, eScreenDir screenDir) {
		if(mWebviewInterfaceImp != null) {
			mWebviewInterfaceImp.openUrl(type, screenDir);
		} else {
			Logger.e(TAG, "mWebviewInterfaceImp is null");
		}
	}

	public boolean openAmsCenter(String url) {
		boolean ret = false;
		if(mWebviewInterfaceImp != null) {
			ret = mWebviewInterfaceImp.openAmsCenter(url);
		} else {
			Logger.e(TAG, "mWebviewInterfaceImp is null");
		}
		return ret;
	}
}
