/*
 * Static sink that logs an exception's full stack trace under one tag, or a fixed text when the
 * exception is null.
 */
package com.tencent.msdk.libware.handler;

import com.tencent.msdk.libware.util.Logger;

/**
 * 统一的异常处理：只记录日志，不再抛出。这里不能调用UserApi/StatApi，初始化中的异常会让它们缓存空模块。
 */
public class ExpHandler {
	private static final String TAG = "ExpHandler";

	public static void handleException(Exception e) {
		Logger.e(TAG, e == null ? "null exception" : android.util.Log.getStackTraceString(e));
	}
}
