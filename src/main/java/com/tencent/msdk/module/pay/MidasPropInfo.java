/*
 * Adds goodsTokenUrl and productId, both null until set; unset, they print as "null".
 */
package com.tencent.msdk.module.pay;

public class MidasPropInfo extends MidasBaseInfo {
	public String goodsTokenUrl;
	public String productId;
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("goodsTokenUrl:").append(goodsTokenUrl).append("\n");
		sb.append("prodcutId:").append(productId).append("\n");
		// Base lines come before these two.
		return super.toString() + sb.toString();
	}
}
