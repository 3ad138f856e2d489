/*
 * Holds a web-page share for WeChat: the inherited title, description, image and tag fields plus a
 * scene and a target URL. toString adds those two values to the parent's text.
 */
package com.tencent.msdk.module.share;

public class WXWebpageMessage extends WXSdkMessage {
	public eWXScene scene;//微信分享场景
	public String targetUrl="";//网页地址

	public WXWebpageMessage(){
		
	}
	public WXWebpageMessage(eWXScene scene,String title,String description,String targetUrl,byte[] imgData,String imgUrl,String mediaTagName,String messageExt) {
		this.scene = scene;
		this.title = title;
		this.description = description;
		this.targetUrl = targetUrl;
		this.imgData = imgData;
		this.imgUrl = imgUrl;
		this.mediaTagName = mediaTagName;
		this.messageExt = messageExt;
	}
	@Override
	public String toString () {
		StringBuilder sb = new StringBuilder(super.toString());
		if (scene != null) {
			// The scene line is skipped when scene is null, as it is after the no-argument
			// constructor, so only targetUrl follows the parent's text.
			sb.append("scene : " + scene.val() + "\n");
		}
		sb.append("targetUrl : " + targetUrl);
		return sb.toString();
	}
}
