/*
 * Adds payOrder to BaseRet, but toString only delegates to BaseRet, so payOrder never appears in
 * it.
 */
package com.tencent.msdk.module.pay;

import com.tencent.msdk.framework.common.BaseRet;

public class PayRet extends BaseRet {
	public String payOrder = "";

	public String toString() {
		return super.toString();
	}
}
