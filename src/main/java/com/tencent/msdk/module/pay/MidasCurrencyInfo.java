/*
 * Adds no fields, so its text form is exactly the base class's field dump.
 */
package com.tencent.msdk.module.pay;

public class MidasCurrencyInfo extends MidasBaseInfo {
	public String toString() {
		return super.toString();
	}
}
