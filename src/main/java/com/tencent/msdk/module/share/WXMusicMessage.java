package com.tencent.msdk.module.share;

/**
 * Music share to WeChat. The cover can be given as raw bytes in imgData, as imgUrl, or both.
 */
public class WXMusicMessage extends WXSdkMessage {
	
	public String targetUrl = ""; 			// 内容跳转链接地址
	public String musicDataUrl = ""; 		// 音乐数据流的链接地址
	public String messageAction = ""; 	// 展示在正文中
	public eWXScene scene; 				// 分享场景，来自 eWXScene
	
	public WXMusicMessage () {
		targetUrl = "";
		musicDataUrl = "";
		messageAction = "";
	}
	
	/**
	 * 分享音乐消息
	 * 
	 * @param   scene    			    	:分享场景，来自 eWXScene
	 * @param   title    			    	:分享标题
	 * @param   description        	:分享描述
	 * @param   targetUrl     			:跳转目标链接
	 * @param   musicDataUrl			:音乐流链接地址
	 * @param   imgData			    	:分享图片内存数据
	 * @param   imgUrl			    	:分享图片链接地址
	 * @param   mediaTagName        	:展示在消息的右下角
	 * @param   messageExt			:展示在消息的正文中
	 * @param   messageAction       	:KEY_MESSAGEACTION
	 */
	public WXMusicMessage (eWXScene scene, String title, String description,
						   String targetUrl, String musicDataUrl, byte[] imgData, String imgUrl,
						   String mediaTagName, String messageExt, String messageAction) {
		this.scene = scene;
		this.title = title;
		this.description = description;
		this.targetUrl = targetUrl;
		this.musicDataUrl = musicDataUrl;
		// The array is kept by reference, so later changes to it show in the message.
		this.imgData = imgData;
		this.imgUrl = imgUrl;
		this.mediaTagName = mediaTagName;
		this.messageExt = messageExt;
		this.messageAction = messageAction;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		// scene is null with the no-argument constructor. It is then left out, not printed as
		// null.
		if (scene != null) {
			sb.append("scene : " + scene.val() + "\n");
		}
		sb.append("targetUrl : " + targetUrl + "\n");
		sb.append("musicDataUrl : " + musicDataUrl + "\n");
		sb.append("messageAction : " + messageAction);
		
		return sb.toString();
	}
}
