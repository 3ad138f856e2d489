package com.tencent.msdk.module.user;

/**
 * 登录监听，返回登录账号信息
 */
public interface UserListener {
	/**
	 * 登录状态异步返回
	 * 
	 * @param ret
	 *            登录返回信息
	 */
	public void OnLoginNotify(UserLoginRet ret);

	/**
	 * 登出状态异步返回
	 * 
	 * @param ret
	 *            登出返回
	 */
	public void OnLogoutNotify(UserLogoutRet ret);

	/**
	 * 拉起状态异步回调
	 * 
	 * @param ret
	 *            拉起登录返回
	 */
	public void OnWakeupNotify(WakeupRet ret);

	/**
	 * 好友列表返回
	 * 
	 * @param ret
	 */
	public void OnRelationNotify(UserRelationRet ret);

}
