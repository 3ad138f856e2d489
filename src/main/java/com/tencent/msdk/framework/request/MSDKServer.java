/*
 * Lazily created singleton. init builds and initializes a new HttpRequestManager, and doRequest
 * posts each request to it.
 */
package com.tencent.msdk.framework.request;

import android.content.Context;

import com.tencent.msdk.libware.util.Logger;

/**
 * MSDK的网络出口：持有唯一的HttpRequestManager，所有HttpRequest都从这里发出。
 */
public class MSDKServer {
	private static volatile MSDKServer instance = null;
	private HttpRequestManager mRequestManager = null;

	public static MSDKServer getInstance() {
		if (null == instance) {
			synchronized (MSDKServer.class) {
				if (null == instance) {
					instance = new MSDKServer();
				}
			}
		}
		return instance;
	}

	public void init(Context context) {
		HttpRequestManager manager = new HttpRequestManager();
		manager.init(context);
		// Assigned only after init has run on it; calling init again replaces the manager.
		mRequestManager = manager;
	}

	/**
	 * Before init the request is dropped.
	 */
	public void doRequest(HttpRequest request) {
		if (mRequestManager == null) {
			Logger.e("MSDKServer", "doRequest before init");
			return;
		}
		mRequestManager.postRequest(request);
	}
}
