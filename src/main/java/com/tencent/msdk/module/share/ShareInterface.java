package com.tencent.msdk.module.share;

import android.content.Intent;

/**
 * ShareApi forwards each call here when the "share" module implements this interface.
 */
public interface ShareInterface {
	
	/**
	 * 分享
	 * @param shareMsg 实际内容
	 */
	void share(ShareMessage shareMsg);
	
	/**
	 * 设置分享监听
	 * @param listener 分享监听
	 */
	void setShareListener(ShareListener listener);
	
	/**
	 * QQ分享结果返回，请在对应Acivity的onNewIntent方法中调用
	 */
	void handleIntent(Intent intent);
}
