/*
 * Input for a login request, with every field defaulting to empty except p_pausedTime, which
 * starts at "0". LoginRequest reads p_pausedTime to tell a fresh login from one resuming from the
 * background.
 */
package com.tencent.msdk.module.user.impl.request;

public class LoginParams {
	public String g_cid = "";
	public String c_appid = "";
	public String c_uid = "";
	public String p_appid = "";
	public String p_appkey = "";
	public String p_openid = "";
	public String p_accesstoken = "";
	public String c_extinfo = "";
	public String p_pausedTime = "0";

	public LoginParams() {

	}

	/**
	 * This constructor leaves p_pausedTime at "0", so the caller must set it afterwards to report
	 * a resume from the background.
	 */
	public LoginParams(String g_cid, String c_appid, String c_uid,
			String p_appid, String p_appkey, String p_openid,
			String p_accesstoken, String c_extinfo) {
		this.g_cid = g_cid;
		this.c_appid = c_appid;
		this.c_uid = c_uid;
		this.p_appid = p_appid;
		this.p_appkey = p_appkey;
		this.p_openid = p_openid;
		this.p_accesstoken = p_accesstoken;
		this.c_extinfo = c_extinfo;
	}
}
