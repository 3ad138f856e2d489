/*
 * Adds two WeChat display texts, both empty by default, to the shared message fields and to the
 * printed form.
 */
package com.tencent.msdk.module.share;

public class WXBaseMessage extends ShareMessage {
	
	public String mediaTagName = "";	// 展示在分享消息的右下角，微信有效
	public String messageExt = "";	// 展示在消息的正文中，微信有效
	
	public WXBaseMessage () {
		mediaTagName = "";
		messageExt = "";
	}
	
	@Override
	public String toString() {
		// Each entry ends with a newline, so subclasses can append their own lines directly.
		return super.toString() 
				+ "mediaTagName : " + mediaTagName + "\n"
				+ "messageExt : " + messageExt + "\n";
	}
}
