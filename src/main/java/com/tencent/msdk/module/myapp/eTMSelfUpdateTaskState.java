/*
 * Integer codes 100 to 103 for the self-update task state, as documented for
 * onDownloadAppStateChanged.
 */
package com.tencent.msdk.module.myapp;

/**
 * 自升级任务状态。
 */
public class eTMSelfUpdateTaskState {
    public static final int SelfUpdateSDKTaskState_SUCCESS = 100;
    public static final int SelfUpdateSDKTaskState_DOWNLOADING = 101;
    public static final int SelfUpdateSDKTaskState_FAILURE = 102;
    public static final int SelfUpdateSDKTaskState_GENINGNEWAPK = 103;
}
