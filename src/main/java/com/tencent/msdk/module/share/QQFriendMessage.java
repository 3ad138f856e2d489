package com.tencent.msdk.module.share;

public class QQFriendMessage extends QQBaseMessage {
	
	/**
	 * Has no default, so it stays 0 with the no-argument constructor.
	 */
	public int act; 					// 分享发起的场景
	public String fOpenId; 				// 好友openid
	public String targetUrl = ""; 		// 内容跳转链接地址
	public String previewText = ""; 	// 预览文字，空字符表示无预览
	public String gameTag = ""; 		// 游戏马甲标识，游戏信息会以马甲标示展现在动态消息里
	public String msdkExtInfo = ""; 	// 可用于透传一些信息到渠道，用于战绩分享等场景，非特殊要求，可不填
	
	/**
	 * fOpenId has no field initializer and gets "" here. The other assignments repeat their
	 * initializers.
	 */
	public QQFriendMessage () {
		fOpenId = "";
		targetUrl = "";
		previewText = "";
		gameTag = "";
		msdkExtInfo = "";
	}
	
	/**
	 * 分享给QQ好友消息
	 * 
	 * @param   act    			    :QQ分享发起场景ID
	 * @param   title     			:分享标题
	 * @param   description			:分享描述
	 * @param   imgUrl			    :分享图片链接地址
	 * @param   fOpenId        		:分享目标好友的openid
	 * @param   targetUrl        	:跳转目标链接
	 * @param   previewText        	:预览文字，空字符表示无预览
	 * @param   gameTag        		:游戏马甲标识，游戏信息会以马甲标示展现在动态消息里
	 * @param   msdkExtInfo        	:可用于透传一些信息到渠道，用于战绩分享等场景，非特殊要求，可不填
	 */
	public QQFriendMessage (int act, String title, String description, String imgUrl,
							String fOpenId, String targetUrl, String previewText, String gameTag, String msdkExtInfo) {
		// Arguments are stored as given, so nulls are not replaced by "".
		this.act = act;
		this.title = title;
		this.description = description;
		this.imgUrl = imgUrl;
		this.fOpenId = fOpenId;
		this.targetUrl = targetUrl;
		this.previewText = previewText;
		this.gameTag = gameTag;
		this.msdkExtInfo = msdkExtInfo;
	}
	
	@Override
	public String toString() {
		// The last entry has no trailing newline.
		return super.toString() 
			+ "act : " + act + "\n"
			+ "fOpenId : " + fOpenId + "\n"
			+ "targetUrl : " + targetUrl + "\n"
			+ "previewText : " + previewText + "\n"
			+ "gameTag : " + gameTag + "\n"
			+ "msdkExtInfo : " + msdkExtInfo;
	}
}
