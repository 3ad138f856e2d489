package com.tencent.msdk.module.wxgroup;

/**
 * WXGroupApi uses this only when the module named group_wx implements it.
 */
public interface WXGroupInterface {

	/**
	 * Implicitly public static final, and shared by every implementer.
	 */
	static final String LOG_TAG = "MSDK_WXGROUP";

	public void setWXGroupListener(WXGroupListener listener);

	/**
	 * 创建一个微信群
	 * 
	 * @param openIdList
	 * @param chatRoomName
	 * @param chatRoomNickName
	 */
	public void createWXGroup(String openIdList, String chatRoomName,
			String chatRoomNickName);

	/**
	 * 加入微信群
	 * @param groupId
	 * @param nickName
     */
	public void joinWXGroup(String groupId, String nickName);

	/**
	 * 查询微信群信息
	 * @param chatRoomName
	 * @param userOpenId
	 */
	public void queryWXGroupInfo(String chatRoomName, String userOpenId);
}
