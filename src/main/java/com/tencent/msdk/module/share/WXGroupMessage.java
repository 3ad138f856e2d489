package com.tencent.msdk.module.share;

public class WXGroupMessage extends WXBaseMessage {
	
	/**
	 * Both default to 0 with the no-argument constructor.
	 */
	public int msgType; 				// 分享消息块类型
	public int subType; 				// 消息块子类型ID
	public String unionId = ""; 		// 群唯一标示
	/**
	 * WXBaseMessage has no image field, so it is declared here.
	 */
	public String imgUrl = ""; 		// 分享图片的链接地址
	public String msdkExtInfo = ""; 	// MSDK保留字段，用于分享统计
	
	public WXGroupMessage () {
		unionId = "";
		imgUrl = "";
		msdkExtInfo = "";
	}
	
	/**
	 * 分享小游戏消息至微信群
	 * 
	 * @param   msgType        		:分享消息块类型
	 * @param   subType    			    :消息块子类型ID
	 * @param   unionId        		:群唯一标示
	 * @param   title     			    :分享标题
	 * @param   description			:分享描述
	 * @param   messageExt			:展示在正文中
	 * @param   mediaTagName        :展示在消息的右下角
	 * @param   imgUrl			    :分享图片链接地址
	 * @param   msdkExtInfo    		:可用于透传一些信息到渠道，用于战绩分享等场景，非特殊要求，可不填
	 */
	public WXGroupMessage (int msgType, int subType, String unionId, String title, String description,
			String messageExt, String mediaTagName, String imgUrl, String msdkExtInfo) {
		// Arguments are stored as given. Nulls are not replaced by "".
		this.msgType = msgType;
		this.subType = subType;
		this.unionId = unionId;
		this.title = title;
		this.description = description;
		// messageExt and mediaTagName are inherited, so they print before the group fields.
		this.messageExt = messageExt;
		this.mediaTagName = mediaTagName;
		this.imgUrl = imgUrl;
		this.msdkExtInfo = msdkExtInfo;
	}
	
	@Override
	public String toString() {
		return super.toString() 
				+ "msgType : " + msgType + "\n"
				+ "subType : " + subType + "\n"
				+ "unionId : " + unionId + "\n"
				+ "imgUrl : " + imgUrl + "\n"
				+ "msdkExtInfo : " + msdkExtInfo + "\n";
	}
}
