/*
 * Holds one channel login result on top of the BaseRet status. It carries channel-side values (p_
 * fields), the login credential id, values COSDK assigned (c_ fields) and an extension string.
 * toUserLoginRet maps it into the MSDK UserLoginRet shape.
 */
package com.tencent.cosdk.plugin.auth;

import com.tencent.msdk.framework.common.BaseRet;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.UserToken;

import java.util.Vector;

public class InnerLoginRet extends BaseRet {

	/**
	 * 渠道的appid
	 */
	public String p_appid = "";

	/**
	 * 渠道的openid
	 */
	public String p_openid = "";

	/**
	 * 渠道的accesstoken
	 */
	public String p_accesstoken = "";
	
	/**
	 * 渠道的nickname
	 */
	public String p_nickname = "";

	/**
	 * 渠道的avatar
	 */
	public String p_avatar = "";

	/**
	 * 设备信息
	 */
    public String p_device_info = "";
    
    
    /**
     * 渠道登录游戏账号后的登录凭证ID
     */
	public String g_cid = "";

	/**
	 * COSDK分配的openid
	 */
	public String c_openid = "";
	
	/**
	 * COSDK分配的accesstoken
	 */
	public String c_accesstoken = "";
	
	/**
	 * COSDK分配的nickname
	 */
	public String c_nickname = "";

	/**
	 * COSDK分配的avatar
	 */
	public String c_avatar = "";
	
	/**
	 * 扩展字段
	 */
	public String c_extinfo = "";
	
	public InnerLoginRet()
	{
		super();
	}
	
	public InnerLoginRet(int ret, int flag, String msg)
	{
		super(ret, flag, msg);
	}

	/**
	 * Builds a new UserLoginRet on each call. The status fields are copied, the platform is fixed
	 * to COSDK, the user fields come from the p_ values and extendInfo comes from c_extinfo.
	 * p_appid, p_device_info, g_cid and the other c_ fields are not carried over.
	 */
	public UserLoginRet toUserLoginRet() {
		UserLoginRet loginRet = new UserLoginRet();
		loginRet.ret = this.ret;
        loginRet.flag = this.flag;
        loginRet.msg = this.msg;
        loginRet.requestTag = this.requestTag;
        
        //设置平台
        loginRet.platform = ePlatform.PLATFORM_ID_COSDK;
        //设置openid
        loginRet.openId = this.p_openid;
        //设置用户信息
        loginRet.nickName = this.p_nickname;
        loginRet.avatar = this.p_avatar;
        
        //设置access token
        Vector<UserToken> ts = new Vector<UserToken>();
        UserToken accessToken = new UserToken();
        accessToken.type = UserToken.TOKEN_TYPE_COSDK_ACCESS;
        accessToken.value = this.p_accesstoken;
        ts.add(accessToken);
        loginRet.token = ts;
        
        //扩展信息
        loginRet.extendInfo = this.c_extinfo;
        
        return loginRet;
	}
}
