/*
 * Login result given to listeners and returned as the stored login record: BaseRet status plus
 * account identity, token timestamps, profile and a list of typed tokens. The copy constructor and
 * copy() both deep-copy the token list, one new UserToken per entry, so changing the source's
 * tokens leaves the copy alone. The token accessors choose a token type from the platform id. If
 * the platform is not one they handle, or no token of that type exists, they return the value of a
 * default-constructed UserToken.
 */
package com.tencent.msdk.module.user;

import com.tencent.msdk.framework.common.BaseRet;
import com.tencent.msdk.framework.common.ePlatform;

import java.util.Vector;

/**
 * 用户登录返回结果
 */
public class UserLoginRet extends BaseRet {
	/** 接入方自定义的OpenId **/
	public String openId = "";
	/** 平台唯一标识，如 QQ登录则为QQ号 **/
	public String userId = "";
	public String pf = "";
	public String pfKey = "";
	/** 账号授权的平台 **/
	public int platform = ePlatform.None.val();
	/** token创建的时间 **/
	public long createTimestamp = 0;
	/** token更新的时间 **/
	public long updateTimestamp = 0;
	/** 昵称 **/
	public String nickName = "";
	/** 图片路径 **/
	public String avatar = "";
	/** 登录类型：手动登录还是自动登录 **/
	public boolean isAutoLogin = false;
	
	/** token列表 **/
	public Vector<UserToken> token = new Vector<UserToken>();

	public UserLoginRet() {
	}

	/**
	 * Only the status and the platform are set; identity fields and tokens keep their defaults.
	 */
	public UserLoginRet(int ret, int flag, String msg, int platform) {
		super(ret, flag, msg);
		this.platform = platform;
	}

	/**
	 * Fields are copied only when data is non-null. The strings are shared, while each token is a
	 * fresh UserToken.
	 */
	public UserLoginRet(UserLoginRet data) {
		super(data);
		if (data != null) {
			this.platform = data.platform;
			this.openId = data.openId;
			this.userId = data.userId;
			this.pf = data.pf;
			this.pfKey = data.pfKey;
			this.createTimestamp = data.createTimestamp;
			this.updateTimestamp = data.updateTimestamp;
			this.nickName = data.nickName;
			this.avatar = data.avatar;
			for (UserToken item : data.token) {
				this.token.add(new UserToken(item));
			}
		}
	}

	/**
	 * The token list is replaced by copies of data's tokens. Unlike the constructor, this also
	 * copies extendInfo.
	 */
	public void copy(UserLoginRet data) {
		super.copy(data);
		if (data != null) {
			this.platform = data.platform;
			this.openId = data.openId;
			this.userId = data.userId;
			this.pf = data.pf;
			this.pfKey = data.pfKey;
			this.createTimestamp = data.createTimestamp;
			this.updateTimestamp = data.updateTimestamp;
			this.nickName = data.nickName;
			this.avatar = data.avatar;
			this.extendInfo = data.extendInfo;
			this.token.clear();
			for (UserToken item : data.token) {
				this.token.add(new UserToken(item));
			}
		}
	}

	/**
	 * Builds a multi-line dump: BaseRet's text, one line per scalar field, then one line per token
	 * giving its type name, value and expiration. A type outside the seven constants prints as
	 * Token_Unkown; for example, type 0 from a default UserToken does.
	 */
	public String toString() {
		String platformText = "";
		StringBuilder tokenText = new StringBuilder();
		{// plaform:
			platformText += "platform : " + this.platform + "\n";
		}
		{// openId:
			platformText += "openId : " + this.openId + "\n";
		}
		{// userId:
			platformText += "userId :" + this.userId + "\n";
		}
		{// pf:
			platformText += "pf :" + this.pf + "\n";
		}
		{// pfKey:
			platformText += "pfKey :" + this.pfKey + "\n";
		}
		{// nickName:
			platformText += "nickName :" + this.nickName + "\n";
		}
		{// avatar:
			platformText += "avatar :" + this.avatar + "\n";
		}
		{// extendInfo:
			platformText += "extendInfo :" + this.extendInfo + "\n";
		}
		{// token:
			for (int i = 0; i < this.token.size(); i++) {
				UserToken item = this.token.get(i);
				String tt = "Token_Unkown";
				switch (item.type) {
				case UserToken.TOKEN_TYPE_QQ_ACCESS:
					tt = "Token_QQ_Access";
					break;
				case UserToken.TOKEN_TYPE_QQ_PAY:
					tt = "Token_QQ_Pay";
					break;
				case UserToken.TOKEN_TYPE_WX_ACCESS:
					tt = "Token_WX_Access";
					break;
				case UserToken.TOKEN_TYPE_WX_REFRESH:
					tt = "Token_WX_Refresh";
					break;
				case UserToken.TOKEN_TYPE_WX_CODE:
					tt = "Token_WX_Code";
					break;
				case UserToken.TOKEN_TYPE_GUEST_ACCESS:
					tt = "Token_GUEST_Access";
					break;
				case UserToken.TOKEN_TYPE_COSDK_ACCESS:
					tt = "Token_COSDK_Access";
					break;
				}
				tokenText.append(tt + " : " + item.value + " expiration : "
						+ item.expiration + "\n");
			}
		}
		return "UserLoginRet : \n" + super.toString() + platformText
				+ tokenText.toString();
	}

	/**
	 * Linear search that returns the first token of the given type, which is the list element
	 * itself and not a copy. When nothing matches it returns a new default token (type 0,
	 * expiration 0), so the accessors below can read .value without a null check.
	 */
	public UserToken getTokenByType(int tokenType) {
		UserToken returnValue = null;
		for (int i = 0; i < this.token.size(); i++) {
			if (this.token.get(i).type == tokenType) {
				returnValue = this.token.get(i);
				return returnValue;
			}
		}

		returnValue = new UserToken();
		return returnValue;
	}

	public String getAccessToken() {
		UserToken returnValue = null;
		// Example: platform PLATFORM_ID_WX with tokens [WX_REFRESH, WX_ACCESS] yields the
		// WX_ACCESS value, whereas platform None goes to the default-token branch.
		if (platform == ePlatform.PLATFORM_ID_QQ || platform == ePlatform.PLATFORM_ID_QQHALL) {
			returnValue = this.getTokenByType(UserToken.TOKEN_TYPE_QQ_ACCESS);
		} else if (this.platform == ePlatform.PLATFORM_ID_WX) {
			returnValue = this.getTokenByType(UserToken.TOKEN_TYPE_WX_ACCESS);
		} else if (platform == ePlatform.PLATFORM_ID_COSDK) {
			returnValue = this
					.getTokenByType(UserToken.TOKEN_TYPE_COSDK_ACCESS);
		} else {
			returnValue = new UserToken();
		}
		return returnValue.value;

	}

	public String getPayToken() {
		UserToken returnValue = null;
		if (this.platform == ePlatform.PLATFORM_ID_QQ || this.platform == ePlatform.PLATFORM_ID_QQHALL) {
			returnValue = this.getTokenByType(UserToken.TOKEN_TYPE_QQ_PAY);
		} else if (this.platform == ePlatform.PLATFORM_ID_WX) {
			// For WX, the pay token lookup returns the same access token as getAccessToken.
			returnValue = this.getTokenByType(UserToken.TOKEN_TYPE_WX_ACCESS);
		} else if (platform == ePlatform.PLATFORM_ID_COSDK) {
			returnValue = this
					.getTokenByType(UserToken.TOKEN_TYPE_COSDK_ACCESS);
		} else {
			returnValue = new UserToken();
		}
		return returnValue.value;
	}

	public String getRefreshToken() {
		UserToken returnValue = null;
		// Only WX records are searched for a refresh token; every other platform gets a default
		// token's value.
		if (this.platform == ePlatform.PLATFORM_ID_WX) {
			returnValue = this.getTokenByType(UserToken.TOKEN_TYPE_WX_REFRESH);
		} else {
			returnValue = new UserToken();
		}
		return returnValue.value;
	}

}
