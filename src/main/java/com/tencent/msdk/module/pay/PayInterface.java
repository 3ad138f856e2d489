/*
 * Contract the pay module implements so PayApi can forward orders and the listener.
 */
package com.tencent.msdk.module.pay;

public interface PayInterface {
    // 支付相关
    public void pay(PayOrderInfo pay_info, Object requestTag);

    public void setPayListener(PayListener l);
}
