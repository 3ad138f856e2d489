package com.tencent.msdk.module.share;

/**
 * Adds no fields. The constructor fills inherited title, description, cover and display fields.
 */
public class WXStructureMessage extends WXSdkMessage {
	
	public WXStructureMessage () {
	}
	
	/**
	 * 分享结构消息
	 * 
	 * @param   title    			    :分享标题
	 * @param   description			:分享描述
	 * @param   imgData			    :分享图片内存数据
	 * @param   imgUrl			    :分享图片链接地址
	 * @param   mediaTagName        :展示在消息的右下角
	 * @param   messageExt			:展示在消息的正文中
	 */
	public WXStructureMessage (String title, String description, byte[] imgData, String imgUrl,
			                   String mediaTagName, String messageExt) {
		this.title = title;
		this.description = description;
		// Kept by reference, not copied.
		this.imgData = imgData;
		this.imgUrl = imgUrl;
		this.mediaTagName = mediaTagName;
		this.messageExt = messageExt;
	}
}
