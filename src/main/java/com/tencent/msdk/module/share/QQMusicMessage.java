package com.tencent.msdk.module.share;

/**
 * Music share through QQ. It adds a jump link and a stream link to the title, description and
 * image.
 */
public class QQMusicMessage extends QQSdkMessage {
	
	public String targetUrl = ""; 		// 内容跳转链接地址
	public String musicDataUrl = ""; 	// 音乐数据流的链接地址
	
	public QQMusicMessage () {
		targetUrl = "";
		musicDataUrl = "";
	}
	
	/**
	 * 分享音乐消息
	 * 
	 * @param   scene    			    :分享场景，QQ分享消息支持：QQ好友（eQQScene_Session）和空间（eQQScene_QZone）
	 * @param   title     			:分享标题
	 * @param   description			:分享描述
	 * @param   imgUrl			    :分享图片链接地址
	 * @param   targetUrl        	:跳转目标链接
	 * @param   musicDataUrl       	:音乐数据流的链接地址
	 */
	public QQMusicMessage (eQQScene scene, String title, String description, String imgUrl,
							String targetUrl, String musicDataUrl) {
		// scene comes from QQSdkMessage. If it is null, that toString simply leaves it out.
		this.scene = scene;
		this.title = title;
		this.description = description;
		this.imgUrl = imgUrl;
		this.targetUrl = targetUrl;
		this.musicDataUrl = musicDataUrl;
	}
	
	@Override
	public String toString() {
		return super.toString() 
			+ "targetUrl : " + targetUrl + "\n"
			+ "musicDataUrl : " + musicDataUrl;
	}
}
