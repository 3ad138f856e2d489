/*
 * One typed credential (type constant, value and expiration) held in UserLoginRet's token list.
 * The default type 0 matches none of the seven constants.
 */
package com.tencent.msdk.module.user;

/**
 * 统一各个平台用户的Token
 */
public class UserToken {
	public static final int TOKEN_TYPE_QQ_ACCESS = 1;
	public static final int TOKEN_TYPE_QQ_PAY = 2;
	public static final int TOKEN_TYPE_WX_ACCESS = 3;
	public static final int TOKEN_TYPE_WX_CODE = 4;
	public static final int TOKEN_TYPE_WX_REFRESH = 5;
	/**匿名token**/
	public static final int TOKEN_TYPE_GUEST_ACCESS = 6;
	/**配置到微社区的cosdk渠道**/
	public static final int TOKEN_TYPE_COSDK_ACCESS = 7;
	
	/** token的类型 **/
	public int type = 0;
	/** token的值 **/
	public String value = "";
	/** token的过期时间 **/
	public long expiration = 0;

	public UserToken() {
	}

	public UserToken(int type, String value, long expiration) {
		this.type = type;
		this.value = value;
		this.expiration = expiration;
	}

	/**
	 * Used by UserLoginRet's deep copies; data must be non-null, because its fields are read
	 * directly.
	 */
	public UserToken(UserToken data) {
		this.type = data.type;
		this.value = data.value;
		this.expiration = data.expiration;
	}
}
