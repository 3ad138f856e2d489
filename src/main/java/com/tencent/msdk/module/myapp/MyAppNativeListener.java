/*
 * Declares static native entry points with the same names and parameters as MyAppListener's
 * callbacks, so download and update-check events can be handed on to native code.
 */
package com.tencent.msdk.module.myapp;

/**
 * 原生层回调接口。
 */
public class MyAppNativeListener {

	public static native void onDownloadYYBProgressChanged(String taskId, long fileSize,
			long responseSize);

	public static native void onDownloadAppProgressChanged(long fileSize, long responseSize);

	public static native void onDownloadAppStateChanged(int state, int errorCode, String msg);

	public static native void onDownloadYYBStateChanged(String taskId, int state, int errorCode,
			String msg);

	public static native void onCheckNeedUpdateInfo(long flag, String msg,
			long localVerCode, int curVerCode, String curVerName, int isForceUpdate);

}
