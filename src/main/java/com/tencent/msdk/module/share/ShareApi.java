/*
 * Lazily creates one shared facade that resolves the module registered as "share" once and
 * forwards sharing, listener setup and Intent handling to it. If no module implements
 * ShareInterface, the stored implementation stays null and each method quietly does nothing.
 */
package com.tencent.msdk.module.share;

import android.content.Intent;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

/**
 * 
 * @className: ShareApi
 * @description: 分享接口
 */
public class ShareApi {

	private ShareInterface shareInterfaceImp;

	private ShareApi() {}
	private volatile static ShareApi instance = null;
	public static ShareApi getInstance() {
		if (instance == null) {
			synchronized (ShareApi.class) {
				if (instance == null) {
					ShareApi shareApi = new ShareApi();
					ModuleManager moduleManager = ModuleManager.getInstance();
					if (moduleManager != null) {
						Module module = moduleManager.getModuleByName("share");
						if (module instanceof ShareInterface)
							shareApi.shareInterfaceImp = (ShareInterface) module;
					}
					// Published only once fully set up; a share module registered after the first
					// call is never looked up again.
					instance = shareApi;
				}
			}
		}
		return instance;
	}
	
	/**
	 * 分享
	 * @param shareMsg 实际内容
	 */
	public void share(ShareMessage shareMsg) {
		if (shareInterfaceImp != null)
			shareInterfaceImp.share(shareMsg);
	}
	
	
	/**
	 * 设置分享监听
	 * @param listener 分享监听
	 */
	public void setShareListener(ShareListener listener) {
		if (shareInterfaceImp != null)
			shareInterfaceImp.setShareListener(listener);
	}
	
	/**
	 * 处理分享结果返回的Intent
	 * @param intent 返回的Intent
	 */
	public void handleIntent(Intent intent) {
		// ShareInterface documents this as the call to make from the receiving Activity's
		// onNewIntent.
		if (shareInterfaceImp != null) {
			shareInterfaceImp.handleIntent(intent);
		}
	}
}
