/*
 * Integer codes 1 to 6 for the state of an app-store download task, as documented for the state
 * argument of onDownloadYYBStateChanged.
 */
package com.tencent.msdk.module.myapp;

/**
 * YYB任务状态。
 */
public class eTMAssistantDownloadTaskState {

	public static final int DownloadSDKTaskState_WAITING = 1;
	public static final int DownloadSDKTaskState_DOWNLOADING = 2;
	public static final int DownloadSDKTaskState_PAUSED = 3;
	public static final int DownloadSDKTaskState_SUCCEED = 4;
	public static final int DownloadSDKTaskState_FAILED = 5;
	public static final int DownloadSDKTaskState_DELETE = 6;
}
