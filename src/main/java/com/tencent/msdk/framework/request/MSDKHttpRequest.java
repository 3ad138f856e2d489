/*
 * Base for requests to the configured backend. It fills the HttpRequest hooks: the domain comes
 * from config, and the path and JSON body come from subclasses. Failures go to MSDKStatHelper with
 * the path, status and exception. Subclasses build their query string with getBaseUrl.
 */
package com.tencent.msdk.framework.request;

import com.tencent.msdk.crypto.BodyCipher;
import com.tencent.msdk.framework.MSDKStatHelper;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.framework.config.Config;
import com.tencent.msdk.framework.config.ConfigManager;
import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.SafeJSONObject;
import com.tencent.msdk.libware.util.T;

import org.apache.http.Header;

/**
 * MSDK后台请求的基类：地址为配置项MSDK_URL加上子类的路径，请求体为子类给出的JSON，不加密。
 */
public abstract class MSDKHttpRequest extends HttpRequest {

	protected abstract String getReqUrl();

	protected abstract SafeJSONObject getReqBody();

	@Override
	protected byte[] getBody() {
		SafeJSONObject body = getReqBody();
		// A null JSON object from the subclass gives a null byte body.
		return body == null ? null : CommonUtils.bytesFromString(body.toString());
	}

	@Override
	protected String getUrl() {
		// Only the subclass path; the domain is supplied separately by getDomain.
		return getReqUrl();
	}

	@Override
	protected String getDomain() {
		String domain = ConfigManager.getInstance().readConfig(Config.KEY_MSDK_URL, "");
		// An empty domain is only logged and is still returned.
		if (T.ckIsEmpty(domain)) {
			Logger.e(LOG_TAG, "MSDK_URL is not found in config file");
		}
		return domain;
	}

	@Override
	protected boolean needEncode() {
		return false;
	}

	@Override
	protected BodyCipher getEncodeClass() {
		return null;
	}

	@Override
	protected void reportStatEvent(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		// A null e is printed as the text null.
		MSDKStatHelper.reportHttpsFailEvent("url:" + getUrl() + ", status:" + statusCode + ", " + e);
	}

	protected String getBaseUrl(int platform, String openId) {
		SDKSystemApi system = SDKSystemApi.getInstance();
		// Looks up the app id for the platform and the key from SDKSystemApi, then builds the same
		// string as the overload below.
		return getBaseUrl(platform, system.getAppId(ePlatform.getEnum(platform)), system.getMSDKKey(), openId);
	}

	/**
	 * 公共参数串：?timestamp=&appid=&version=&sig=md5(appKey+timestamp)&encode=2&openid=
	 */
	protected String getBaseUrl(int platform, String appId, String appKey, String openId) {
		// One timestamp feeds both the parameter and the signature; with key k and timestamp
		// 12345, sig is md5 of "k12345".
		String timestamp = String.valueOf(System.currentTimeMillis());
		return "?timestamp=" + timestamp + "&appid=" + CommonUtils.getUrlEncodeValue(appId)
				+ "&version=" + CommonUtils.getUrlEncodeValue(SDKSystemApi.getInstance().getVersion())
				+ "&sig=" + CommonUtils.md5String(appKey + timestamp) + "&encode=" + msdkEncodeType
				+ "&openid=" + CommonUtils.getUrlEncodeValue(openId);
	}
}
