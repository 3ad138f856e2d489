/*
 * Plain holder of login fields that all default to empty strings. toString joins them as
 * comma-separated name=value pairs but leaves out c_info.
 */
package com.tencent.msdk.module.user.impl.request;

public class LoginInfo {
	public String p_appid = "";
	public String p_openid = "";
	public String p_accesstoken = "";
	public String p_nickname = "";
	public String p_avatar = "";
	public String g_cid = "";
	public String c_info = "";

	public String toString() {
		String sp_appid = "p_appid=" + p_appid;
		String sp_openid = ",p_openid=" + p_openid;
		String sp_accesstoken = ",p_accesstoken=" + p_accesstoken;
		String sp_nickname = ",p_nickname=" + p_nickname;
		String sp_avatar = ",p_avatar=" + p_avatar;
		String sg_cid = ",g_cid=" + g_cid;

		return sp_appid + sp_openid + sp_accesstoken + sp_nickname
				+ sp_avatar + sg_cid;
	}
}
