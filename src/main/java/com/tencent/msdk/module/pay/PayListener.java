/*
 * Callback that receives a PayRet; it is registered through PayApi.setPayListener.
 */
package com.tencent.msdk.module.pay;

public interface PayListener {
	abstract void OnPayNotify(PayRet ret);
}
