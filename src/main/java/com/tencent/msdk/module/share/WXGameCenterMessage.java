package com.tencent.msdk.module.share;

/**
 * Built in two parts: one set*Message call picks messageType and its media, and one set*Button
 * call picks buttonType and its fields. Each call overwrites the type, so the last call in each
 * group wins.
 */
public class WXGameCenterMessage extends WXBaseMessage {

	/**
	 * Values written to buttonType by setAppButton, setLinkButton and setRankButton.
	 */
	public static final String BUTTON_TYPE_APP = "app";
	public static final String BUTTON_TYPE_LINK = "web";
	public static final String BUTTON_TYPE_RANK = "rank";
	
	/**
	 * Values written to messageType by setImageMessage, setLinkMessage, setTextMessage and
	 * setVideoMessage.
	 */
	public static final String MESSAGE_TYPE_IMAGE = "image";
	public static final String MESSAGE_TYPE_LINK = "link";
	public static final String MESSAGE_TYPE_TEXT = "text";
	public static final String MESSAGE_TYPE_VIDEO = "video";
	
	private String mediaTagName = "";	// 展示在分享消息的右下角，微信有效
	
	public String fOpenId = ""; 	// 好友openid    
	public String msdkExtInfo = ""; 	// MSDK保留字段，用于分享统计
	
	//消息的主要内容
	private String messageType = "";	//分享的消息类型
	private String targetUrl = "";	//当且仅当消息类型为link的时候才存在
	private String vedioUrl = "";	//当且仅当消息类型为video的时候才存在
	private String imgUrl = "";		//当消息类型为image的时候为图片链接   当消息类型为link或video的时候为缩略图
	/**
	 * height and width stay 0 until setImageMessage or setVideoMessage sets them.
	 */
	private int height;		//消息中对应媒体的高度   当且仅当消息类型为image或video的时候才存在
	private int width;		//消息中对应媒体的宽度   当且仅当消息类型为image或video的时候才存在
	
	//游戏圈按钮的相关内容
	private String buttonType = "";	//此button的点击类型：app为启动游戏(参数messageExt),web为打开指定链接(参数webviewUrl),rank为打开排行榜(参数为rankTitle,rankViewButtonName,messageExt)
	private String buttonName = "";	//此button名称
	/**
	 * This is the field that getMessageExt returns. Only setAppButton and setRankButton write it.
	 */
	private String messageExt = "";	//游戏拉起后可获取到的value值，也用于排行榜按钮点击后拉起游戏
	private String webviewUrl = "";	//打开链接时的webview URL
	private String rankTitle = "";	//排行榜榜单标题
	private String rankViewButtonName = "";	//排行榜按钮名
	
	public WXGameCenterMessage () {
		mediaTagName = "";
		fOpenId = "";
		msdkExtInfo = "";
		messageType = "";
		targetUrl = "";
		vedioUrl = "";
		imgUrl = "";
		buttonType = "";
		buttonName = "";
		messageExt = "";
		webviewUrl = "";
		rankTitle = "";
		rankViewButtonName = "";
	}
	
	/**
	 * 分享给微信好友消息
	 * @param   fOpenId        		:分享目标好友的openid
	 * @param   title    			    :默认分享标题，当用户分享图片消息时使用
	 * @param   content        	:默认分享内容描述，当用户分享图片消息时使用
	 * @param   msdkExtInfo    			    :可用于透传一些信息到渠道，用于战绩分享等场景，非特殊要求，可不填
	 */
	public WXGameCenterMessage (String fOpenId, String title, String content,
			                    String msdkExtInfo) {
		// messageType and buttonType stay "" until one of the set* methods below is called.
		this.fOpenId = fOpenId;
		this.title = title;
		this.description = content;
		this.msdkExtInfo = msdkExtInfo;
	}
	/**
	 * 当前消息为图片消息的时候 调用此函数设置图片链接
	 * 
	 * @param   imgUrl  				:分享图片链接地址
	 * @param   height  				:分享图片的高度
	 * @param   width  				:分享图片的宽度
	 */
	public void setImageMessage(String imgUrl, int height, int width){
		// Changing the type does not clear fields from an earlier call. For example, targetUrl
		// from setLinkMessage stays after this.
		this.messageType = MESSAGE_TYPE_IMAGE;
		this.imgUrl = imgUrl;
		this.height = height;
		this.width = width;
	}
	
	/**
	 * 当前消息为视频消息的时候 调用此函数设置视频的链接
	 * 
	 * @param   thumbImgUrl    			:视频的缩略图片链接地址
	 * @param   videoUrl				:视频链接
	 * @param   videoHeight  			:视频的高度
	 * @param   videoWidth  			:视频的宽度
	 */
	public void setVideoMessage(String thumbImgUrl, String videoUrl, int videoHeight, int videoWidth){
		this.messageType = MESSAGE_TYPE_VIDEO;
		this.imgUrl = thumbImgUrl;
		// The link goes into vedioUrl and is read back with getVedioUrl.
		this.vedioUrl = videoUrl;
		this.height = videoHeight;
		this.width = videoWidth;
	}
	
	/**
	 * 当前消息为链接消息的时候 调用此函数设置链接
	 * 
	 * @param   thumbImgUrl    			:缩略图片链接地址
	 * @param   targetUrl				:跳转链接
	 */
	public void setLinkMessage(String thumbImgUrl, String targetUrl){
		// height and width are left as they were, e.g. from an earlier setImageMessage.
		this.messageType = MESSAGE_TYPE_LINK;
		this.imgUrl = thumbImgUrl;
		this.targetUrl = targetUrl;
	}
	
	/**
	 * 当前消息为文本消息
	 * 
	 */
	public void setTextMessage(){
		// Only the type changes. Media fields from earlier calls stay in place.
		this.messageType = MESSAGE_TYPE_TEXT;
	}
	
	/**
	 * 点击分享到游戏圈的消息后 在微信侧弹出的button按钮 点击后进入游戏的设置
	 * 
	 * @param   buttonName    			:底部按钮文案：启动按钮文案
	 * @param   messageExt				:微信拉起游戏后  游戏可获取到的Value值
	 */
	public void setAppButton(String buttonName, String messageExt){
		// messageExt is shared with setRankButton, so whichever runs last decides its value.
		this.buttonType = BUTTON_TYPE_APP;
		this.buttonName = buttonName;
		this.messageExt = messageExt;
	}
	
	/**
	 * 点击分享到游戏圈的消息后 在微信侧弹出的button按钮 点击后的链接设置
	 * 
	 * @param   buttonName    			:底部按钮文案（打开按钮文案）
	 * @param   targetUrl    					:打开链接时的webview URL
	 */
	public void setLinkButton(String buttonName, String targetUrl){
		// The URL goes to webviewUrl, so the link message's targetUrl is left untouched.
		this.buttonType = BUTTON_TYPE_LINK;
		this.buttonName = buttonName;
		this.webviewUrl = targetUrl;
	}
	
	/**
	 * 点击分享到游戏圈的消息后 在微信侧弹出的button按钮 点击后的按钮设置
	 * 
	 * @param   buttonName    			:底部按钮文案：启动按钮文案
	 * @param   rankTitle    			:排行榜的标题
	 * @param   rankViewButtonName  :点击了榜单里的按钮后，在底部弹出按钮上显示的名字
	 * @param   messageExt   :点击按钮后，跳回游戏的value值
	 */
	public void setRankButton(String buttonName, String rankTitle, String rankViewButtonName, String messageExt){
		// Writes the same messageExt as setAppButton.
		this.buttonType = BUTTON_TYPE_RANK;
		this.buttonName = buttonName;
		this.rankTitle = rankTitle;
		this.rankViewButtonName = rankViewButtonName;
		this.messageExt = messageExt;
	}
	
	@Override
	public String toString() {
		// fOpenId and the fields after it follow the WXBaseMessage output.
		return super.toString() 
				+ "fOpenId : " + fOpenId + "\n"
				+ "msdkExtInfo : " + msdkExtInfo + "\n"
				+ "messageType : " + messageType + "\n"
				+ "targetUrl : " + targetUrl + "\n"
				+ "vedioUrl : " + vedioUrl + "\n"
				+ "imgUrl : " + imgUrl + "\n"
				+ "height : " + height + "\n"
				+ "width : " + width + "\n"
				+ "buttonType : " + buttonType + "\n"
				+ "buttonName : " + buttonName + "\n"
				+ "webviewUrl : " + webviewUrl + "\n"
				+ "rankTitle : " + rankTitle + "\n"
				+ "rankViewButtonName : " + rankViewButtonName + "\n"
				+ "messageExt : " + messageExt;
	}
	
	public String getMessageType() {
		return messageType;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getVedioUrl() {
		return vedioUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public String getButtonType() {
		return buttonType;
	}

	public String getButtonName() {
		return buttonName;
	}

	public String getMessageExt() {
		return messageExt;
	}

	public String getWebviewUrl() {
		return webviewUrl;
	}

	public String getRankTitle() {
		return rankTitle;
	}

	public String getRankViewButtonName() {
		return rankViewButtonName;
	}
}
