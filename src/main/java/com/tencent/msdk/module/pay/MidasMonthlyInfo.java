/*
 * Extends the base settings with subscription-style fields, with serviceTyp defaulting to 1 and
 * autoPay to false.
 */
package com.tencent.msdk.module.pay;

public class MidasMonthlyInfo extends MidasBaseInfo {

	public String serviceCode = ""; 
	public String productId = "";
	public String serviceName = "";
	public String remark = "";
	public int serviceTyp = 1;
	public boolean autoPay = false;
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("serviceCode:").append(serviceCode).append("\n");
		sb.append("productId:").append(productId).append("\n");
		sb.append("serviceName:").append(serviceName).append("\n");
		sb.append("serviceTyp:").append(serviceTyp).append("\n");
		sb.append("autoPay:").append(autoPay).append("\n");
		// Base lines come first, then these five; remark is never printed.
		return super.toString() + sb.toString();
	}
	
}
