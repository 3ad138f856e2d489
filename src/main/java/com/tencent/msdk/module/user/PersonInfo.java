/*
 * Holds one person's profile as carried in UserRelationRet.persons: nickname, openId, avatar
 * pictures in three sizes, location, friend flag, distance and update time. Every string field
 * starts out non-null, and toString renders the fields as labelled lines for logging.
 */
package com.tencent.msdk.module.user;

public class PersonInfo {
	/** 用户呢称 **/
	public String nickName = "";
	/** 用户的OPEN ID **/
	public String openId = "";
	/** 用户性别 **/
	public String gender = "";
	/** 用户头像的缩略图 **/
	public String pictureSmall = "";
	public String pictureMiddle = "";
	/** 用户头像的原大小图 **/
	public String pictureLarge = "";

	public String province = "";
	public String city = "";
	
	/** 用户是否为应用的好友 **/
	public boolean isFriend = false;
	/** 用户距离当前用户的地理位置距离 **/
	public float distance = 0;
	/** 用户的语言 **/
	public String lang = "";
	/** 用户国家 **/
	public String country = "";
	/** 用户GPS城市 **/
	public String gpsCity = "";
	/** 用户更新时间 **/
	public long timestamp = 0;

	@Override
	public String toString() {
		// The text is plain newline-separated key: value lines that leave out timestamp, and it is
		// prefixed with Object's default class@hash form from super.toString().
		String jsonInfo = "nick_name: " + this.nickName + "\n";
		jsonInfo += "open_id: " + this.openId + "\n";
		jsonInfo += "gender: " + gender + "\n";
		jsonInfo += "picture_small: " + pictureSmall + "\n";
		jsonInfo += "picture_middle: " + pictureMiddle + "\n";
		jsonInfo += "picture_large: " + pictureLarge + "\n";
		jsonInfo += "provice: " + province + "\n";
		jsonInfo += "city: " + city + "\n";
		jsonInfo += "is_friend: " + isFriend + "\n";
		jsonInfo += "distance: " + distance + "\n";
		jsonInfo += "lang: " + lang + "\n";
		jsonInfo += "country: " + country + "\n";
		jsonInfo += "gps_city: " + gpsCity + "\n";
		return super.toString() + "UserInfoResponse json: \n" + jsonInfo;
	}
}
