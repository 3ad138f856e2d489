package com.tencent.msdk.module.qqgroup;

/**
 * QQGroupApi forwards each call here only when the "group_qq" module implements this interface.
 */
public interface QQGroupInterface {

	/**
	 * Constant that every implementation inherits.
	 */
	public static final String LOG_TAG = "MSDK_QQGROUP";

	/**
	 * 建立QQ侧边栏与大区的关联
	 * 
	 * @param unionid
	 *            :原先有大区概念的端游关联QQ侧边栏需要，一般不用填，传空字符串即可
	 * @param union_name
	 *            :原先有大区概念的端游关联QQ侧边栏需要，一般不用填，传空字符串即可
	 * @param zoneid
	 *            :手游一般不用填，传空字符串即可
	 * @param remark_name
	 *            :关联的QQ群会显示的名字
	 */
	void bindQQGroup(String unionid, String union_name, String zoneid,
			String remark_name);

	/**
	 * 查询当前玩家所产生的关联
	 * 
	 * @param unionid
	 *            :一般不用填，传空字符串即可
	 * @param zoneid
	 *            :一般不用填，传空字符串即可
	 */
	void queryQQGroupInfo(String unionid, String zoneid);

	/**
	 * 查询加入群的群的群key
	 * 
	 * @param groupOpenid
	 *            : (qqGroupopenid 可以通过查询关联QQ群拿到)。
	 */
	public void queryQQGroupKey(String groupOpenid);

	/**
	 * 加入QQ群
	 * 
	 * @param qqGroupKey
	 *            : 群key (qqGroupKey 可以通过查询加入群的群的群key拿到)。
	 */
	public void joinQQGroup(String qqGroupKey);

	/**
	 * 解除关联QQ群
	 * 
	 * @param groupOpenid
	 *            : （qqGroupopenid 可以通过查询关联QQ群拿到）
	 * @param unionid
	 *            : 关联的unionid
	 */
	public void unbindQQGroup(String groupOpenid, String unionid);

	/**
	 * 邀请QQ好友
	 * 
	 * @param fopenid
	 *            : 要邀请的好友openid
	 * @param title
	 *            : 邀请对话框的标题
	 * @param content
	 *            : 邀请对话框的内容
	 */
	public void addGameFriendToQQ(String fopenid, String title, String content);

	/**
	 * 设置QQ侧边栏监听事件
	 * 
	 * @param listener
	 *            : 监听类
	 */
	void setQQGroupListener(QQGroupListener listener);

}
