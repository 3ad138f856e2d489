package com.tencent.msdk.module.share;

public class WXPhotoMessage extends WXSdkMessage {
	
	private String title = ""; 			// 接口调用不需要title，因为图片分享时不需要title信息
	private String description = ""; 	// 接口调用不需要description，因为图片分享时不需要description信息
	/**
	 * The 1K limit from the field comment is not checked here.
	 */
	public String messageAction = ""; 	// 不超过1K
	public eWXScene scene; 				// 分享场景，来自 eWXScene
	
	public WXPhotoMessage () {
		messageAction = "";
	}
	
	/**
	 * 分享图片消息
	 * 
	 * @param   scene    			    	:分享场景，来自 eWXScene
	 * @param   imgData			    	:分享图片内存数据
	 * @param   imgUrl			    	:分享图片链接地址
	 * @param   mediaTagName        	:展示在消息的右下角
	 * @param   messageExt			:展示在消息的正文中
	 * @param   messageAction       	:不超过1K
	 */
	public WXPhotoMessage (eWXScene scene, byte[] imgData, String imgUrl,
						   String mediaTagName, String messageExt, String messageAction) {
		// title and description are not taken. They print as "" unless set elsewhere.
		this.scene = scene;
		// The array is kept by reference, so later changes to it show here.
		this.imgData = imgData;
		this.imgUrl = imgUrl;
		this.mediaTagName = mediaTagName;
		this.messageExt = messageExt;
		this.messageAction = messageAction;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		if (scene != null) {
			sb.append("scene : " + scene.val() + "\n");
		}
		sb.append("title : " + title + "\n");
		sb.append("description : " + description + "\n");
		sb.append("messageAction : " + messageAction);
		return sb.toString();
	}
}
