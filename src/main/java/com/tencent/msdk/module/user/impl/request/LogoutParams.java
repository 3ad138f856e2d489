/*
 * Input for a logout request, with fields that default to empty strings. LogoutHttpRequest sends
 * every field except p_appkey.
 */
package com.tencent.msdk.module.user.impl.request;

public class LogoutParams {
	public String p_appkey = "";
	public String p_appid = "";
	public String p_openid = "";
	public String p_accesstoken = "";
	public String g_cid = "";

	public LogoutParams() {

	}

	public LogoutParams(String p_appkey, String p_appid, String p_openid,
			String p_accesstoken, String g_cid) {
		this.p_appkey = p_appkey;
		this.p_appid = p_appid;
		this.p_openid = p_openid;
		this.p_accesstoken = p_accesstoken;
		this.g_cid = g_cid;
	}
}
