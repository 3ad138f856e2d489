/*
 * Adds an image link, empty by default, to the shared message fields and to the printed form.
 */
package com.tencent.msdk.module.share;

public class QQBaseMessage extends ShareMessage {
	
	public String imgUrl = ""; // 图片链接地址
	
	public QQBaseMessage () {
	}
	
	@Override
	public String toString() {
		return super.toString() + "imgUrl : " + imgUrl + "\n";
	}
}
