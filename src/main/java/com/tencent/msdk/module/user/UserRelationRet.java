/*
 * Result of a user-info or friend-list query. infoType tells USER_INFO (1, the default) apart from
 * FRIENDS_INFO (2), and persons holds the returned profiles.
 */
package com.tencent.msdk.module.user;

import com.tencent.msdk.framework.common.BaseRet;
import com.tencent.msdk.framework.common.ePlatform;

import java.util.Vector;

/**
 * 用户游戏平台好友返回数据
 */
public class UserRelationRet extends BaseRet {
	/** 获取用户信息 **/
	public static final int USER_INFO = 1;
	/** 获取好友信息列表 **/
	public static final int FRIENDS_INFO = 2;

	/** 渠道 **/
	public int platform = ePlatform.None.val();
	/** 返回数据类型 **/
	public int infoType = USER_INFO;
	/** 用户列表 **/
	public Vector<PersonInfo> persons = new Vector<PersonInfo>();
	

	public UserRelationRet() {
	}

	/**
	 * Joins BaseRet's text, the count and each PersonInfo.toString(). If persons has been set to
	 * null, only friends(num): 0; is returned, without BaseRet's text.
	 */
	public String toString() {
		String text = "";
		if (persons != null) {
			text = super.toString();
			text += "friends(num): " + persons.size() + ";";
			StringBuilder friendInfoText = new StringBuilder();
			for (int i = 0; i < persons.size(); i++) {
				friendInfoText.append(persons.get(i).toString());
			}

			text += friendInfoText.toString();
		} else {
			text = "friends(num): 0;";
		}

		return text;
	}
}
