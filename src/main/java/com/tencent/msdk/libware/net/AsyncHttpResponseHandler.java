/*
 * Captures the constructing thread's looper and routes a finished request's status, headers, body
 * and error to exactly one of onSuccess or onFailure. sendResult is the single entry point: it
 * decides which callback applies, then either posts that decision to the captured looper or runs
 * it at once.
 */
package com.tencent.msdk.libware.net;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

/**
 * Receives the result of an AsyncHttpClient request on the looper of the thread that built it, or
 * on the network thread when that thread has no looper.
 */
public abstract class AsyncHttpResponseHandler {
	private final Handler mHandler;

	public AsyncHttpResponseHandler() {
		Looper looper = Looper.myLooper();
		// The handler is null on a thread without a looper, and that null is what makes sendResult
		// call back inline on its own thread.
		mHandler = looper == null ? null : new Handler(looper);
	}

	public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

	public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	void sendResult(final int statusCode, final Header[] headers, final byte[] body, final Throwable error) {
		Runnable deliver = new Runnable() {
			@Override
			public void run() {
				// Success needs both a null error and a 2xx status. For example, 204 succeeds,
				// while 304, or a 200 that arrives with an error, goes to onFailure.
				if (error == null && statusCode >= 200 && statusCode < 300) {
					onSuccess(statusCode, headers, body);
				} else {
					onFailure(statusCode, headers, body, error);
				}
			}
		};
		if (mHandler == null) {
			deliver.run();
		} else {
			mHandler.post(deliver);
		}
	}
}
