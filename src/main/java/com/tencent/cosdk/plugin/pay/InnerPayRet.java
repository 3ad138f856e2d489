/*
 * Payment result handed to PayCallback, adding an order id that defaults to an empty string
 * instead of null.
 */
package com.tencent.cosdk.plugin.pay;

import com.tencent.msdk.framework.common.BaseRet;

public class InnerPayRet extends BaseRet {
	public String	p_orderid		= "";

	public InnerPayRet() {

	}

	/**
	 * Passes the code, flag and message straight to BaseRet.
	 */
	public InnerPayRet(int ret, int flag, String msg) {
		super(ret, flag, msg);
	}
}
