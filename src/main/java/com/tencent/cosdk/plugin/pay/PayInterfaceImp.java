/*
 * Abstract base joining Plugin with PayInterface, extended by pay plugins such as MDSPay, which
 * must implement pay().
 */
package com.tencent.cosdk.plugin.pay;

import com.tencent.cosdk.plugin.Plugin;
import com.tencent.msdk.module.pay.PayOrderInfo;

public abstract class PayInterfaceImp extends Plugin implements PayInterface {

	public abstract int pay(PayOrderInfo orderInfo, PayCallback callback);
}
