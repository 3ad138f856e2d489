/*
 * Owns one configured AsyncHttpClient and the application context, and runs each HttpRequest's
 * execute with them.
 */
package com.tencent.msdk.framework.request;

import android.content.Context;

import com.tencent.msdk.libware.net.AsyncHttpClient;

import org.apache.http.params.HttpProtocolParams;

public class HttpRequestManager {
	private AsyncHttpClient mAsyncHttpClient;
	private Context mContext;
	/**
	 * The client timeout in milliseconds.
	 */
	private final static int DEFAULT_TIME_OUT = 15 * 1000;

	/**
	 * Call before postRequest. It keeps the application context, sets a 15 second timeout and
	 * turns off Expect: 100-continue on the underlying client.
	 */
	public void init(Context context) {
		this.mContext = context.getApplicationContext();
		mAsyncHttpClient = new AsyncHttpClient(context);
		mAsyncHttpClient.setTimeout(DEFAULT_TIME_OUT);
		HttpProtocolParams.setUseExpectContinue(mAsyncHttpClient.getHttpClient().getParams(), false);
	}

	public AsyncHttpClient getAsyncHttpClient() {
		return mAsyncHttpClient;
	}

	/**
	 * 使用AsyncHttpClient执行该请求
	 * 
	 * @param httpReq
	 */
	public void postRequest(HttpRequest httpReq) {
		httpReq.execute(mContext, mAsyncHttpClient);
	}
}
