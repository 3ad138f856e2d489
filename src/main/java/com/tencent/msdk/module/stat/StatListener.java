package com.tencent.msdk.module.stat;

/**
 * 提供数据统计回调接口.
 */
public interface StatListener {
    /**
     * 反馈提交结果回调.
     */
    public void OnFeedbackNotify(int result, String respString);
}
