/*
 * Internal login and logout callbacks; StatModule registers one through UserApi.
 */
package com.tencent.msdk.module.user;

public interface UserInnerListener {
	public void OnLoginNotify(UserLoginRet ret);

	public void OnLogoutNotify(UserLogoutRet ret);
}
