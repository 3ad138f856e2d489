/*
 * Sends a login call to the /v1/user/login path under the framework's domain and hands the parsed
 * reply to the given handler. The body is the framework's base fields, then device fields, then
 * the channel and platform fields taken from the params. Success and failure each produce a
 * LoginResponse, parsed by the matching method and logged. If a handler was supplied, the response
 * is passed to it along with the request's obj.
 */
package com.tencent.msdk.module.user.impl.request;

import com.tencent.cosdk.framework.request.COSDKHttpRequest;
import com.tencent.cosdk.framework.request.COSDKHttpResponseHandler;
import com.tencent.msdk.libware.util.Logger;

import java.util.Map;

import org.apache.http.Header;

public class LoginRequest extends COSDKHttpRequest {
	private static final String ACTION_URL = "/v1/user/login";
	private COSDKHttpResponseHandler<LoginResponse> mHandler = null;
	private LoginParams mParams;

	public LoginRequest(LoginParams params,
			COSDKHttpResponseHandler<LoginResponse> aHandler) {
		mHandler = aHandler;
		mParams = params;
	}

	@Override
	protected String getReqUrl() {
		return getDomain() + ACTION_URL;
	}

	@Override
	protected Map<String, Object> getReqBody() {
		Map<String, Object> params = getBaseBody();
		addDeviceParam(params);
		addCustomParam(params);
		return params;
	}

	@Override
	protected void onRequestSuccess(int statusCode, Header[] headers,
			byte[] response) {
		LoginResponse resp = new LoginResponse();
		resp.parseSuccessResponse(statusCode, headers, response);
		Logger.d("COSDKLoginRequest", "onRequestSuccess " + resp.toString());
		if (mHandler != null) {
			mHandler.onResponse(resp, this.obj);
		}
	}

	@Override
	protected void onRequestFailure(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable error) {
		LoginResponse resp = new LoginResponse();
		resp.parseFailureResponse(statusCode, headers, errorResponse, error);
		Logger.d("COSDKLoginRequest", "onRequestFailure " + resp.toString());
		if (mHandler != null) {
			mHandler.onResponse(resp, this.obj);
		}
	}

	private void addCustomParam(Map<String, Object> params) {
		params.put("c_appid", mParams.c_appid);
		params.put("c_extinfo", mParams.c_extinfo);
		params.put("c_uid", mParams.c_uid);
		params.put("p_accesstoken", mParams.p_accesstoken);
		params.put("p_openid", mParams.p_openid);

		// Any p_pausedTime other than the exact string "0", including null, takes the background
		// branch. For example, "3500" sends is_from_background 1 and paused_time 3500, while "0"
		// sends both as 0.
		if ("0".equals(mParams.p_pausedTime)) {
			params.put("is_from_background", "0");
			params.put("paused_time", "0");
		} else {
			params.put("is_from_background", "1");
			params.put("paused_time", mParams.p_pausedTime);
		}
	}
}
