package com.tencent.msdk.module.share;

/**
 * Structured QQ share with a title, description, image and a jump link.
 */
public class QQStructureMessage extends QQSdkMessage {
	
	public String targetUrl = ""; 	// 内容跳转链接地址
	
	public QQStructureMessage () {
		targetUrl = "";
	}
	
	/**
	 * 分享结构消息
	 * 
	 * @param   scene           	:结构分享场景，来自 eQQScene
	 * @param   title    			    :分享标题
	 * @param   description			:分享描述
	 * @param   imgUrl			    :分享图片链接地址
	 * @param   targetUrl        	:跳转目标链接
	 */
	public QQStructureMessage (eQQScene scene, String title, String description, String imgUrl, String targetUrl) {
		// Arguments are stored as given. A null scene is tolerated and simply not printed.
		this.scene = scene;
		this.title = title;
		this.description = description;
		this.imgUrl = imgUrl;
		this.targetUrl = targetUrl;
	}
	
	@Override
	public String toString() {
		return super.toString() + "targetUrl : " + targetUrl;
	}
}
