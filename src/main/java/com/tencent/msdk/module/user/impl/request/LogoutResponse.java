/*
 * Parses a logout reply with the base parser, then sets flag to 0 when the error code is 0 and to
 * -1 otherwise. Any exception marks the reply as a parse error with ret set to 1.
 */
package com.tencent.msdk.module.user.impl.request;

import com.tencent.cosdk.framework.request.COSDKHttpResponse;
import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.SafeJSONObject;

public class LogoutResponse extends COSDKHttpResponse {
	@Override
	public void parseJson(SafeJSONObject rootJson) {
		try {
			parseBaseJson(rootJson);

			if (this.errorCode != 0) {
				this.flag = -1;
			} else {
				this.flag = 0;
			}

		} catch (Exception e) {
			Logger.d("LogoutResponse", "LogoutResponse JSONException : "
					+ rootJson.toString());
			ret = 1;
			flag = eFlag.HttpRespParseError;
			msg = "LogoutResponse JsonException:" + e.getMessage();
		}
	}
}
