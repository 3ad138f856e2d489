/*
 * Adds cover image bytes and an image link to the WeChat base message.
 */
package com.tencent.msdk.module.share;

public class WXSdkMessage extends WXBaseMessage {
	
	public byte[] imgData;							// 直接设置封面数据
	public String imgUrl = ""; 	// 图片链接地址
	
	public WXSdkMessage () {
		
	}
	
	@Override
	public String toString() {
		// Prints only the byte count, never the data; a null or empty array prints the link alone.
		if (imgData != null && imgData.length != 0) {
			return super.toString() + "imgUrl : " 
				+ imgUrl + "\n" + "imgData length : " + imgData.length + "\n";
		} else {
			return super.toString() + "imgUrl : " + imgUrl + "\n";
		}
	}
}
