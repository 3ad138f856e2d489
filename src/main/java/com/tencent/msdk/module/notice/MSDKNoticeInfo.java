/*
 * Mutable data holder for one notice, the element type of getNoticeData's vector. Its string
 * fields start empty and the picture list starts as an empty vector, while the two enum fields
 * start null until they are set.
 */
package com.tencent.msdk.module.notice;

import java.util.Vector;

public class MSDKNoticeInfo {
	public String mNoticeId = "";
	public String mAppId = "";
	public String mOpenId = "";
	public String mNoticeUrl = "";

	public String mNoticeScene = "";
	public String mNoticeStartTime = "";
	public String mNoticeEndTime = "";
	public String mNoticeUpdateTime = "";
	public String mNoticeOrder = "";

	public String mNoticeTitle = "";
	public String mNoticeContent = "";
	public Vector<MSDKNoticePic> mNoticePics = new Vector<MSDKNoticePic>();
	public eNoticeType mNoticeType;

	public eNoticeContent mNoticeContentType;
	public String mNoticeContentWebUrl = "";
};
