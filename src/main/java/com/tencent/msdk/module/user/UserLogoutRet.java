/*
 * Logout result delivered to logout listeners: BaseRet status plus openId, platform and an
 * isAutoLogout flag. The copy constructor and copy() carry over platform and openId only when data
 * is non-null, and toString lists those two after BaseRet's text.
 */
package com.tencent.msdk.module.user;

import com.tencent.msdk.framework.common.BaseRet;
import com.tencent.msdk.framework.common.ePlatform;

/**
 * 用户登出返回结果
 */
public class UserLogoutRet extends BaseRet {
	/** 平台唯一标识，如 QQ登录则为QQ号 **/
	public String openId = "";
	/** 账号授权的平台 **/
	public int platform = ePlatform.None.val();
	/** 登出类型：手动登出还是自动登出 **/
	public boolean isAutoLogout = false;

	public UserLogoutRet() {
	}

	/**
	 * Sets the status through BaseRet along with the platform; openId keeps its default.
	 */
	public UserLogoutRet(int ret, int flag, String msg, int platform) {
		super(ret, flag, msg);
		this.platform = platform;
	}

	public UserLogoutRet(UserLogoutRet data) {
		super(data);
		if (data != null) {
			this.platform = data.platform;
			this.openId = data.openId;
		}
	}

	public void copy(UserLogoutRet data) {
		super.copy(data);
		if (data != null) {
			this.platform = data.platform;
			this.openId = data.openId;
		}
	}

	public String toString() {
		String platformText = "";
		{// plaform:
			platformText += "platform : " + this.platform + "\n";
		}
		{// openId:
			platformText += "openId : " + this.openId + "\n";
		}
		return "UserLogoutRet : \n" + super.toString() + platformText;
	}

}
