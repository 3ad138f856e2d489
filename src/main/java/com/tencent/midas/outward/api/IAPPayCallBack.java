/*
 * Game-side callback: one method receives the pay result, the other a request to log in again.
 */
package com.tencent.midas.outward.api;

/**
 * 支付结果回调
 */
public interface IAPPayCallBack {

    void MidasPayCallBack(APPayResponse response);

    // 登录态失效，需要游戏重新登录
    void MidasPayNeedLogin();
}
