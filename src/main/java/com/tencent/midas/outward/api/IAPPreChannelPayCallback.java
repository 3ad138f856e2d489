package com.tencent.midas.outward.api;

/**
 * 预支付回调
 */
public interface IAPPreChannelPayCallback {
}
