package com.tencent.midas.outward.api;

/**
 * 网络服务回调
 */
public interface IAPNetCallBack {
}
