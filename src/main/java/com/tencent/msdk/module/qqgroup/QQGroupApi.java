/*
 * Lazily builds one shared facade over the module registered as "group_qq" and forwards each QQ
 * group call to it: binding, querying info and keys, joining, unbinding, inviting friends and
 * setting the listener. The module is resolved once, inside the synchronized double-checked block,
 * and kept in groupInterfaceImp. If there is no manager or no matching module, the field stays
 * null and every public method silently does nothing, with no error and no callback. These methods
 * return nothing; QQGroupListener declares the callbacks that carry QQGroupRet results.
 */
package com.tencent.msdk.module.qqgroup;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

public class QQGroupApi {

	private QQGroupInterface groupInterfaceImp;

	private QQGroupApi() {
	}

	private volatile static QQGroupApi instance = null;

	/** 单例接口 **/
	public static QQGroupApi getInstance() {
		if (instance == null) {
			synchronized (QQGroupApi.class) {
				if (instance == null) {
					QQGroupApi qqGroupApi = new QQGroupApi();
					ModuleManager moduleManager = ModuleManager.getInstance();
					if (moduleManager != null) {
						Module module = moduleManager
								.getModuleByName("group_qq");
						// instanceof is false for null, so a missing module also leaves
						// groupInterfaceImp null.
						if (module instanceof QQGroupInterface)
							qqGroupApi.groupInterfaceImp = (QQGroupInterface) module;
					}
					// Written last through the volatile field, so a fully set up facade is what
					// other threads see; a module registered after this point is never looked up
					// again.
					instance = qqGroupApi;
				}
			}
		}
		return instance;
	}

	/**
	 * 设置QQ侧边栏监听事件
	 * 
	 * @param listener
	 *            : 监听类
	 */
	public void setQQGroupListener(QQGroupListener listener) {
		// This null check is repeated in every method, so with no module the calls are dropped
		// rather than throwing.
		if (groupInterfaceImp != null)
			groupInterfaceImp.setQQGroupListener(listener);
	}

	/**
	 * 建立QQ侧边栏与大区的关联
	 * 
	 * @param unionid
	 *            :原先有大区概念的端游关联QQ侧边栏需要，一般不用填，传空字符串即可
	 * @param union_name
	 *            :原先有大区概念的端游关联QQ侧边栏需要，一般不用填，传空字符串即可
	 * @param zoneid
	 *            :手游一般不用填，传空字符串即可
	 * @param signature
	 *            :关联的QQ群会显示的名字
	 */
	public void bindQQGroup(String unionid, String union_name, String zoneid,
			String signature) {
		if (groupInterfaceImp != null)
			groupInterfaceImp.bindQQGroup(unionid, union_name, zoneid,
					signature);
	}

	/**
	 * 查询当前玩家所产生的关联
	 * 
	 * @param unionid
	 *            :一般不用填，传空字符串即可
	 * @param zoneid
	 *            :一般不用填，传空字符串即可
	 */
	public void queryQQGroupInfo(String unionid, String zoneid) {
		if (groupInterfaceImp != null)
			groupInterfaceImp.queryQQGroupInfo(unionid, zoneid);
	}

	/**
	 * 查询加入群的群的群key
	 * 
	 * @param groupOpenid
	 *            : (qqGroupopenid 可以通过查询关联QQ群拿到)。
	 */
	public void queryQQGroupKey(String groupOpenid) {
		if (groupInterfaceImp != null)
			groupInterfaceImp.queryQQGroupKey(groupOpenid);
	}

	/**
	 * 加入QQ群
	 * 
	 * @param qqGroupKey
	 *            : 群key。
	 */
	public void joinQQGroup(String qqGroupKey) {
		if (groupInterfaceImp != null)
			groupInterfaceImp.joinQQGroup(qqGroupKey);
	}

	/**
	 * 解除关联QQ群
	 * 
	 * @param groupOpenid
	 *            : 对应QQ群openid（qqGroupopenid 可以通过查询关联QQ群拿到）
	 * @param unionid
	 *            : 关联的unionid
	 */
	public void unbindQQGroup(String groupOpenid, String unionid) {
		if (groupInterfaceImp != null)
			groupInterfaceImp.unbindQQGroup(groupOpenid, unionid);
	}

	/**
	 * 邀请QQ好友
	 * 
	 * @param fopenid
	 *            : 要邀请的好友openid
	 * @param desc
	 *            : 邀请对话框的标题
	 * @param message
	 *            : 邀请对话框的内容
	 */
	public void addGameFriendToQQ(String fopenid, String desc, String message) {
		if (groupInterfaceImp != null)
			groupInterfaceImp.addGameFriendToQQ(fopenid, desc, message);
	}
}
