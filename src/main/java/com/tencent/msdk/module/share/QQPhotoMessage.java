package com.tencent.msdk.module.share;

public class QQPhotoMessage extends QQSdkMessage {
	
	private String title = ""; 			// 接口调用不需要title，因为图片分享时不需要title信息
	private String description = ""; 	// 接口调用不需要description，因为图片分享时不需要description信息
	
	public QQPhotoMessage () {
	}
	
	/**
	 * 分享图片消息
	 * 
	 * @param   scene    			    :分享场景，来自 eQQScene
	 * @param   imgUrl			    :分享图片链接地址
	 */
	public QQPhotoMessage (eQQScene scene, String imgUrl) {
		// Only scene and imgUrl are set. Title and description keep their "" defaults.
		this.scene = scene;
		this.imgUrl = imgUrl;
	}
}
