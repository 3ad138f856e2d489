/*
 * Holds a description and a video link for a video share.
 */
package com.tencent.msdk.module.share;

public class QQVideoMessage extends QQSdkMessage {

	/**
	 * These private fields hide the inherited scene, title and imgUrl of the same names.
	 */
	private eQQScene scene;
	
	private String title = ""; 			// 分享视频至空间暂时没有title字段，填写后有也无效
	private String imgUrl = ""; 	// 分享视频的缩略图链接地址
	
	
	public String videoUrl = ""; 	// 视频链接地址
	
	public QQVideoMessage () {
		
	}
	
	/**
	 * 分享视频消息 (空间分享专用)
	 * 
	 * @param   description    			:分享描述信息
	 * @param   videoUrl        		:视频数据流的链接地址
	 */
	public QQVideoMessage (String description, String videoUrl) {
		this.description = description;
		this.videoUrl = videoUrl;
	}
	
	@Override
	public String toString() {
		// Prints only description and videoUrl, without calling the parent's toString.
		return "description : " + description + "\n"
				+ "videoUrl : " + videoUrl;
	}
}
