/*
 * Carries a description plus a list of image links for a rich photo share.
 */
package com.tencent.msdk.module.share;

import java.util.ArrayList;

public class QQRichPhotoMessage extends QQSdkMessage {
	
	/**
	 * This private field hides the inherited public scene, so code in this class sees only its own
	 * copy.
	 */
	private eQQScene scene;
	
	private String title = ""; 			// 接口调用不需要title，因为图片分享时不需要title信息
	private String imgUrl = ""; 	// 接口调用不需要imgUrl，图片地址由imgUrls提供
	
	public ArrayList<String>  imgUrls = new ArrayList<String>(); 

	public QQRichPhotoMessage () {
		
		imgUrls.clear();
	}
	
	/**
	 * 分享富图片消息 (空间分享专用)
	 * 
	 * @param   description    			:分享描述信息
	 * @param   imgUrls					:分享图片链接地址集合
	 */
	public QQRichPhotoMessage (String description,  ArrayList<String> imgUrls) {
		this.description = description;
		// Keeps the caller's list itself rather than a copy, so later changes to that list show up
		// here.
		this.imgUrls = imgUrls;
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for(String imgUrl :imgUrls)
		{
			sb.append("\n    ");
			sb.append(imgUrl);
		}
		// Each link is printed on its own indented line; an empty list leaves "imgUrls : " with
		// nothing after it.
		return "description : " + description + "\n"
				+ "imgUrls : " + sb.toString();
	}
}
