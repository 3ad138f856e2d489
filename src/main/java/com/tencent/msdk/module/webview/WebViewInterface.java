/*
 * Contract the webview module must implement so WebViewApi can forward URL encoding, page opening
 * and AMS-center calls to it.
 */
package com.tencent.msdk.module.webview;

import com.tencent.msdk.framework.common.eScreenDir;

public interface WebViewInterface {

	public abstract String getEncodeUrl(String openId);

	public abstract void openUrl(String url);

	public abstract void openUrl(String url, eScreenDir screenDir);
	
	public abstract boolean openAmsCenter(String url);
}
