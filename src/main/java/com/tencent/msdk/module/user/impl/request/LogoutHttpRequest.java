/*
 * Sends a logout call to /v1/user/logout under the framework's domain. The body holds the base
 * fields plus appid, openid, access token and g_cid from the params, with no device fields, unlike
 * login. Either outcome is parsed into a LogoutResponse and logged. If a handler exists, the
 * response is forwarded to it with the request's obj.
 */
package com.tencent.msdk.module.user.impl.request;

import com.tencent.cosdk.framework.request.COSDKHttpRequest;
import com.tencent.cosdk.framework.request.COSDKHttpResponseHandler;
import com.tencent.msdk.libware.util.Logger;

import java.util.Map;

import org.apache.http.Header;

public class LogoutHttpRequest extends COSDKHttpRequest {
	private static final String ACTION_URL = "/v1/user/logout";
	/**
	 * When no handler is given, the result of the call is only logged.
	 */
	private COSDKHttpResponseHandler<LogoutResponse> mHandler = null;
	private LogoutParams mParams;

	public LogoutHttpRequest(LogoutParams params,
			COSDKHttpResponseHandler<LogoutResponse> aHandler) {
		mHandler = aHandler;
		mParams = params;
	}

	@Override
	protected String getReqUrl() {
		String url = getDomain();
		url += ACTION_URL;
		return url;
	}

	@Override
	protected Map<String, Object> getReqBody() {
		Map<String, Object> params = getBaseBody();
		addCustomParam(params);
		return params;
	}

	@Override
	protected void onRequestSuccess(int statusCode, Header[] headers,
			byte[] response) {
		LogoutResponse resp = new LogoutResponse();
		resp.parseSuccessResponse(statusCode, headers, response);
		Logger.d("LogoutHttpRequest", resp.toString());
		if (mHandler != null) {
			mHandler.onResponse(resp, this.obj);
		}
	}

	@Override
	protected void onRequestFailure(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable error) {
		LogoutResponse resp = new LogoutResponse();
		resp.parseFailureResponse(statusCode, headers, errorResponse, error);
		Logger.d("LogoutHttpRequest", resp.toString());
		if (mHandler != null) {
			mHandler.onResponse(resp, this.obj);
		}
	}

	/**
	 * p_appkey from the params is not sent.
	 */
	private void addCustomParam(Map<String, Object> params) {
		params.put("p_appid", mParams.p_appid);
		params.put("p_openid", mParams.p_openid);
		params.put("p_accesstoken", mParams.p_accesstoken);
		params.put("g_cid", mParams.g_cid);
	}
}
