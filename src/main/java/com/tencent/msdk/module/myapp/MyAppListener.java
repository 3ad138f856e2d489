package com.tencent.msdk.module.myapp;

/**
 * 应用宝、自升级信息回调接口。
 */
public interface MyAppListener {
    /**
     * 下载YYB任务进度改变回调。
     * @param taskId 当前任务对应taskId。
     * @param fileSize 当前下载数据包大小，单位：byte。
     * @param responseSize 当时下载进度。
     */
    void onDownloadYYBProgressChanged(String taskId, long fileSize, long responseSize);

    /**
     * 下载YYB任务状态改变回调。
     * @param taskId 当前任务对应taskId。
     * @param state 当前下载任务状态，详情见eTMAssistantDownloadTaskState。
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    void onDownloadYYBStateChanged(String taskId, int state, int errorCode, String msg);

    /**
     * 下载App任务进度改变回调。
     * @param fileSize 当前下载数据包大小，单位：byte。
     * @param responseSize 当时下载进度。
     */
    void onDownloadAppProgressChanged(long fileSize, long responseSize);

    /**
     * 下载App任务状态改变回调。
     * @param state 当前下载任务状态，详情见eTMSelfUpdateTaskState。
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    void onDownloadAppStateChanged(int state, int errorCode, String msg);

    /**
     * 查询结果回调。
     * @param flag 查询结果返回码。
     * @param msg 当前运行状态信息。
     * @param local_ver_code 本地保存版本号。
     * @param cur_ver_code 当前最新版本号。
     * @param cur_ver_name 当前最新版本名。
     * @param is_force_update 当前更新方式。
     */
    void onCheckNeedUpdateInfo(long flag, String msg, long local_ver_code,
                               int cur_ver_code, String cur_ver_name, int is_force_update);
}
