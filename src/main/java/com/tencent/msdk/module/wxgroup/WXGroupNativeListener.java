package com.tencent.msdk.module.wxgroup;

/**
 * Bodies live in native code; each call throws UnsatisfiedLinkError unless the native library is
 * already loaded.
 */
public class WXGroupNativeListener {
	/*
	 * 函数名: OnCreateWXGroupNotify
	 * 功  能: 群聊创建回调监听
	 *
	 * 参  数:
	 *        groupRet: 创建群聊的结果
	 */
	public native static void OnCreateWXGroupNotify(WXGroupRet groupRet);

	/*
     * 函数名: OnJoinWXGroupNotify
     * 功  能: 加入群聊回调监听
     *
     * 参  数:
     *        groupRet: 加入群聊的结果
     */
	public native static void OnJoinWXGroupNotify(WXGroupRet groupRet);

	public native static void OnQueryGroupInfoNotify(WXGroupRet ret);
}
