/*
 * Carries one payment order as public mutable fields, mostly defaulted to empty strings or zero,
 * plus optional role and Midas details. It dumps them as "name:value" lines.
 */
package com.tencent.msdk.module.pay;

import com.tencent.msdk.module.user.RoleInfo;

public class PayOrderInfo {
	public String p_orderid = "";

	/**
	 * This is the only field left out of toString.
	 */
	public String p_params = "";

	public String pay_time = "";

	public String pay_order = "";

	public String server_secret = "";

	public long pay_fee = 0;

	public int pay_model = 2;

	public String product_code = "1";

	public String product_name = "";
	public int product_count = 0;
	// 赠送个数
	public int gift_product_count = 0;

	public long product_price = 0;
	public long pay_ratio = 0;
	// 透传参数
	public String c_extinfo = "";
	// 充值角色
	public RoleInfo role_info = null;

	/**
	 * Can hold any MidasBaseInfo subclass, and its multi-line toString output is spliced into this
	 * dump.
	 */
	public MidasBaseInfo APMidasInfo = null;

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("p_orderid:").append(p_orderid).append("\n");
		sb.append("pay_time:").append(pay_time).append("\n");
		sb.append("pay_order:").append(pay_order).append("\n");
		sb.append("server_secret:").append(server_secret).append("\n");
		sb.append("pay_fee:").append(pay_fee).append("\n");
		sb.append("pay_model:").append(pay_model).append("\n");
		sb.append("product_code:").append(product_code).append("\n");
		sb.append("product_name:").append(product_name).append("\n");
		sb.append("product_count:").append(product_count).append("\n");
		sb.append("gift_product_count:").append(gift_product_count).append("\n");
		sb.append("product_price:").append(product_price).append("\n");
		sb.append("pay_ratio:").append(pay_ratio).append("\n");
		sb.append("c_extinfo:").append(c_extinfo).append("\n");
		// A null reference prints as the word "null" instead of throwing.
		sb.append("role_info:").append(role_info != null ? role_info.toString() : "null").append("\n");
		sb.append("APMidasInfo:").append(APMidasInfo != null ? APMidasInfo.toString() : "null").append("\n");
		return sb.toString();
	}
}
