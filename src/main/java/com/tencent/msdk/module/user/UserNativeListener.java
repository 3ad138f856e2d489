package com.tencent.msdk.module.user;

/**
 * Static native callbacks. Calling any of them before the native library providing them is loaded
 * throws UnsatisfiedLinkError.
 */
public class UserNativeListener {
	/**
	 * 登录状态异步返回
	 * 
	 * @param ret
	 *            登录返回信息
	 */
	public native static void OnLoginNotify(UserLoginRet ret);

	/**
	 * 登出状态异步返回
	 * 
	 * @param ret
	 *            登出返回
	 */
	public native static void OnLogoutNotify(UserLogoutRet ret);

	/**
	 * 拉起状态异步回调
	 * 
	 * @param ret
	 *            拉起登录返回
	 */
	public native static void OnWakeupNotify(WakeupRet ret);

	/**
	 * 获取游戏平台好友列表返回
	 */
	public native static void OnRelationNotify(UserRelationRet ret);
}
