/*
 * Exposes the web view feature as the "webview" module. onCreate binds WebViewManager to the SDK's
 * current Activity, and each public call reports a statistics event and delegates to
 * WebViewManager. openAmsCenter builds a URL from the configured AMS_CENTER_URL plus caller
 * parameters and opens it like any other URL.
 */
package com.tencent.msdk.module.webview.impl;

import android.app.Activity;
import android.app.Application;

import com.tencent.msdk.framework.MSDKStatHelper;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.common.eScreenDir;
import com.tencent.msdk.framework.config.ConfigHelper;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.webview.WebViewInterface;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 网页的api
 *
 */
public class WebViewModule extends Module implements WebViewInterface{

	private static final String TAG = "WebViewModule";

	private static final String STAT_EVENT_NAME_OPEN_AMS_CENTER = "MSDK_openAmsCenter";
	private static final String STAT_EVENT_NAME_GET_ENCODE_URL = "MSDK_getEncodeUrl";
	private static final String STAT_EVENT_NAME_OPEN_URL = "MSDK_openUrl";

	@Override
	public String getName()
	{
		return "webview";
	}

	@Override
	public void onApplicationCreate(Application application) {
		super.onApplicationCreate(application);
		Logger.d(TAG, "onApplicationCreate");
	}
	
	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		Logger.d(TAG, "onCreate");
		// Must run before any openUrl, otherwise WebViewManager has no Activity and opens nothing.
		init();
	}

	private void init(){
		WebViewManager.getInstance().init(SDKSystemApi.getInstance().getActivity());
	}

	@Override
	public boolean openAmsCenter(String param) {

		// The event is reported for every call, including ones rejected below.
		MSDKStatHelper.reportApiEvent(STAT_EVENT_NAME_OPEN_AMS_CENTER, 0, param, null, 0L, true);

		boolean ret = false;
		// A null param or one longer than 256 characters returns false without opening anything;
		// an empty param opens the bare configured URL.
		if (param != null && param.length() <= 256) {
			String url = ConfigHelper.readConfig("AMS_CENTER_URL", "http://ams-center.example/ams/ame/gac.php?returntype=html");

			URL xurl;
			try {
				xurl = new URL(url);

				if (T.ckIsEmpty(xurl.getQuery())) {
					url += "?";
				} else if (!url.endsWith("&")) {
					url += "&";
				}
			} catch (MalformedURLException e) {
				Logger.w(TAG, "this api need a valid url start with http:// or https:// ");
				e.printStackTrace();
				return ret;
			}

			if (!T.ckIsEmpty(param)) {
				char check = param.charAt(0);
				Logger.d(TAG, check + "");
				if (param.charAt(0) == '?' || param.charAt(0) == '&') {
					url += param.substring(1);
				} else {
					url += param;
				}
			}

			Logger.d(TAG, "AMS url is " + url);
			// true means the URL was handed to openUrl, not that a page opened; openUrl still
			// applies scheme handling and encoding.
			openUrl(url);
			ret = true;
		} else {
			Logger.d(TAG, "params to long, maxLength: 256");
		}
		return ret;
	}

	@Override
    public String getEncodeUrl(String url) {
        MSDKStatHelper.reportApiEvent(STAT_EVENT_NAME_GET_ENCODE_URL, 0, url, null, 0L, true);
        return WebViewManager.getInstance().getEncodeUrl(url);
    }

	@Override
    public void openUrl(String url) {
        openUrl(url, null);
    }

	@Override
    public void openUrl(String url, eScreenDir orient) {
        WebViewManager.getInstance().openUrl(url, orient);
        // Reported after the open attempt, with the orientation's string form (or "null") as the
        // parameter.
        MSDKStatHelper.reportApiEvent(STAT_EVENT_NAME_OPEN_URL, 0, "" + orient, null, 0L, true);
    }
}
