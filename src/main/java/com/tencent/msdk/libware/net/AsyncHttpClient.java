/*
 * Each post runs on a pool thread. execute opens a POST connection, applies the timeouts kept in
 * the shared HttpParams, then the headers, content type and entity. It reads the status, the body
 * and the response headers and hands them to the handler's sendResult. The timeouts are read again
 * for each request, so a setTimeout call affects every request executed after it.
 */
package com.tencent.msdk.libware.net;

import android.content.Context;

import com.tencent.msdk.libware.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Asynchronous HTTP POST over HttpURLConnection. The result reaches the AsyncHttpResponseHandler:
 * onSuccess for 2xx, otherwise onFailure with the HTTP status, or status 0 when no answer came.
 */
public class AsyncHttpClient {
	private static final String TAG = "AsyncHttpClient";
	/**
	 * A cached pool starts a new thread whenever none is idle, so many simultaneous posts run in
	 * parallel with no upper bound.
	 */
	private final ExecutorService mExecutor = Executors.newCachedThreadPool();
	private final HttpClient mHttpClient = new HttpClient();

	/**
	 * Holds the connection settings that each request is sent with.
	 */
	public static class HttpClient {
		private final HttpParams mParams = new BasicHttpParams();

		public HttpParams getParams() {
			return mParams;
		}
	}

	public AsyncHttpClient(Context context) {
		// Default of 10 000 ms for both connecting and reading.
		setTimeout(10 * 1000);
	}

	public void setTimeout(int timeout) {
		HttpConnectionParams.setConnectionTimeout(mHttpClient.getParams(), timeout);
		HttpConnectionParams.setSoTimeout(mHttpClient.getParams(), timeout);
	}

	public HttpClient getHttpClient() {
		return mHttpClient;
	}

	public void post(Context context, final String url, final Header[] headers, final HttpEntity entity,
			final String contentType, final AsyncHttpResponseHandler handler) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				execute(url, headers, entity, contentType, handler);
			}
		});
	}

	private void execute(String url, Header[] headers, HttpEntity entity, String contentType,
			AsyncHttpResponseHandler handler) {
		HttpURLConnection conn = null;
		int status = 0;
		try {
			HttpParams params = mHttpClient.getParams();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(HttpConnectionParams.getConnectionTimeout(params));
			conn.setReadTimeout(HttpConnectionParams.getSoTimeout(params));
			if (headers != null) {
				for (Header header : headers) {
					conn.setRequestProperty(header.getName(), header.getValue());
				}
			}
			if (contentType != null) {
				conn.setRequestProperty("Content-Type", contentType);
			}
			if (entity != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				entity.writeTo(out);
				out.close();
			}
			status = conn.getResponseCode();
			// At 400 and above the body comes from the error stream, which can be null; body is
			// then null, not empty.
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			byte[] body = in == null ? null : readAll(in);
			// Every status, 2xx or not, takes this path with a null throwable.
			handler.sendResult(status, responseHeaders(conn), body, null);
		} catch (IOException e) {
			Logger.w(TAG, "post " + url + " failed: " + e);
			handler.sendResult(0, null, null, e);
		} finally {
			if (conn != null) {
				// Runs on every path, after the body has been read completely.
				conn.disconnect();
			}
		}
	}

	/** Reads in to its end and closes it. */
	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// read on a 4096-byte buffer returns at least 1 or -1 at the end, so the loop stops
		// exactly at the end of the stream.
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toByteArray();
	}

	private static Header[] responseHeaders(HttpURLConnection conn) {
		List<Header> list = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
			// The status line comes back under a null key and is skipped; a name with several
			// values gives one Header for each value.
			if (field.getKey() != null) {
				for (String value : field.getValue()) {
					list.add(new BasicHeader(field.getKey(), value));
				}
			}
		}
		return list.toArray(new Header[0]);
	}
}
