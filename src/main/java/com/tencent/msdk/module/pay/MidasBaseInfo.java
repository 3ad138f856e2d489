/*
 * Holds the public, mutable settings shared by every Midas info variant, each preset to a default.
 * It renders them as one "name:value" line per field.
 */
package com.tencent.msdk.module.pay;

public abstract class MidasBaseInfo {
	public int resId = 0;
	public String offerId = "";
	public String mOuterProductID = "1";
	public String saveValue = "";
	public boolean isCanChange = true;
	public String unit = "";
	public boolean isShowSaveNum = true;
	public boolean isShowListOtherNum = true;

	/**
	 * Subclasses append their own lines after this output, so these fields always come first in
	 * every variant's string.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("resId:").append(resId).append("\n");
		sb.append("offerId:").append(offerId).append("\n");
		sb.append("saveValue:").append(saveValue).append("\n");
		sb.append("isCanChange:").append(isCanChange).append("\n");
		sb.append("mOuterProductID:").append(mOuterProductID).append("\n");
		sb.append("unit:").append(unit).append("\n");
		sb.append("isShowSaveNum:").append(isShowSaveNum).append("\n");
		sb.append("isShowListOtherNum:").append(isShowListOtherNum).append("\n");
		return sb.toString();
	}

}
