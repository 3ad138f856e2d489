package com.tencent.msdk.module.ad;

/**
 * Ad模块的结果回调，此接口主要用于设置给游戏方
 *
 */
public interface AdListener {

    /**
     * 广告关闭时 的回调
     *
     * @param adRet       广告的返回码
     */
    void OnAdClosed(AdRet adRet);

}
