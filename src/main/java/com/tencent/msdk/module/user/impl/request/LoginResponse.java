/*
 * Parses the login reply. The base fields come first, and then two server error codes are mapped
 * to the token-expired and account-invalid flags. The nested info object then fills a new
 * InnerLoginRet with five platform fields, while c_info is read from the root object rather than
 * from info.
 */
package com.tencent.msdk.module.user.impl.request;

import com.tencent.cosdk.framework.request.COSDKHttpResponse;
import com.tencent.cosdk.plugin.auth.InnerLoginRet;
import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.SafeJSONObject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends COSDKHttpResponse {
	public static final int CO_LOGIN_USRSVR_ACCESSTOKEN_EXPIRE = -31012;
	public static final int CO_LOGIN_PLATFORM_ACCOUNT_INVALID = -32005;

	public InnerLoginRet loginInfo;
	public String c_info = "";

	public void parseJson(SafeJSONObject rootJson) {

		JSONObject jsonInfo = null;
		try {
			parseBaseJson(rootJson);

			if (errorCode == CO_LOGIN_USRSVR_ACCESSTOKEN_EXPIRE) {
				flag = eFlag.User_TokenExpired;
			} else if (errorCode == CO_LOGIN_PLATFORM_ACCOUNT_INVALID) {
				flag = eFlag.User_AccountInvalid;
			}

			jsonInfo = rootJson.getJSONObject("info");

			c_info = rootJson.optString("c_info");

			loginInfo = new InnerLoginRet();

			// A key missing from info makes org.json's getString throw. The handler below then
			// overwrites ret, flag and msg as a parse error, replacing any flag set from the error
			// code. loginInfo stays null if reading info itself threw.
			loginInfo.p_accesstoken = jsonInfo.getString("p_accesstoken");
			loginInfo.p_appid = jsonInfo.getString("p_appid");
			loginInfo.p_nickname = jsonInfo.getString("p_nickname");
			loginInfo.p_openid = jsonInfo.getString("p_openid");
			loginInfo.p_avatar = jsonInfo.getString("p_avatar");

		} catch (JSONException e) {
			Logger.d("LoginResponse", "LoginResponse JSONException : "
					+ rootJson.toString());
			ret = 1;
			flag = eFlag.HttpRespParseError;
			msg = "LoginResponse JsonException:" + e.getMessage();
		}
	}

	public String toString() {
		String baseInfoStr = super.toString();
		String loginInfoStr = loginInfo == null ? "null" : loginInfo.toString();
		String basePart = "baseInfo:" + baseInfoStr;
		String loginInfoPart = "loginInfo:" + loginInfoStr;
		String c_infoStr = "c_info:" + c_info;
		return "{" + basePart + ";" + loginInfoPart + ";" + c_infoStr + "}";
	}
}
