package com.tencent.msdk.module.wxgroup;

/**
 * Installed through WXGroupApi.setWXGroupListener, which forwards it to the module.
 */
public interface WXGroupListener {

	/*
	 * 函数名: OnCreateWXGroupNotify
	 * 功  能: 群聊创建回调监听 
	 *        
	 * 参  数:   
	 *        groupRet: 创建群聊的结果
	 */
	public void OnCreateWXGroupNotify(WXGroupRet groupRet);
	
	/*
	 * 函数名: OnJoinWXGroupNotify
	 * 功  能: 加入群聊回调监听 
	 *        
	 * 参  数:   
	 *        groupRet: 加入群聊的结果
	 */
	public void OnJoinWXGroupNotify(WXGroupRet groupRet);

	public void OnQueryGroupInfoNotify(WXGroupRet ret);
}
