/*
 * The static hook's body is native, so calling it before its library loads throws
 * UnsatisfiedLinkError.
 */
package com.tencent.msdk.module.pay;

public class PayNativeListener {
	public native static void OnPayNotify(PayRet flag);
}
