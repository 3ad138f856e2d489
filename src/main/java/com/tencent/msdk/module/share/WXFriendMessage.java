package com.tencent.msdk.module.share;

public class WXFriendMessage extends WXBaseMessage {
	
	public String fOpenId; 				// 好友openid
	public String mediaId = ""; 		// 微信素材id
	public String msdkExtInfo = ""; 	// MSDK保留字段，用于分享统计
	
	/**
	 * fOpenId has no initializer and gets "" here. mediaId and msdkExtInfo repeat theirs.
	 */
	public WXFriendMessage () {
		fOpenId = "";
		mediaId = "";
		msdkExtInfo = "";
	}
	
	/**
	 * 分享给微信好友消息
	 * 
	 * @param   title    			    	:默认分享标题，当用户分享图片消息时使用
	 * @param   description        	:默认分享内容描述，当用户分享图片消息时使用
	 * @param   fOpenId        		:分享目标好友的openid
	 * @param   mediaId    			    :微信素材id
	 * @param   mediaTagName        	:展示在分享消息的右下角，微信有效
	 * @param   messageExt    			    :展示在消息的正文中，微信有效
	 * @param   msdkExtInfo    			    :可用于透传一些信息到渠道，用于战绩分享等场景，非特殊要求，可不填
	 */
	public WXFriendMessage (String title, String description, String fOpenId,
			                String mediaId, String mediaTagName, String messageExt, String msdkExtInfo) {
		// title and description are inherited from ShareMessage. Arguments are stored as given, so
		// nulls are kept.
		this.title = title;
		this.description = description;
		this.fOpenId = fOpenId;
		this.mediaId = mediaId;
		this.mediaTagName = mediaTagName;
		this.messageExt = messageExt;
		this.msdkExtInfo = msdkExtInfo;
	}
	
	@Override
	public String toString() {
		return super.toString() 
				+ "fOpenId : " + fOpenId + "\n"
				+ "mediaId : " + mediaId + "\n"
				+ "msdkExtInfo : " + msdkExtInfo;
	}
}
