/*
 * Contract for pay plugins: pay() starts a payment, and PayCallback later receives the result as
 * an InnerPayRet.
 */
package com.tencent.cosdk.plugin.pay;

import com.tencent.msdk.module.pay.PayOrderInfo;

public interface PayInterface {
	public static final String	COSDK_MODULE_NAME_DUMMY_PAY	= "dummy_pay";

	public interface PayCallback {
		public void onPayFinished(InnerPayRet ret);
	}

	public abstract int pay(PayOrderInfo orderInfo, PayCallback callback);
}
