/*
 * Holder for one notice picture; its screen direction defaults to SENSOR.
 */
package com.tencent.msdk.module.notice;

public class MSDKNoticePic {
	public String mNoticeId = "";
	public String mPicUrl = "";
	public eNoticeScreenDir mScreenDir = eNoticeScreenDir.SENSOR;
  public String mPicHash = "";

};
