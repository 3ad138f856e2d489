package com.tencent.msdk.module.qqgroup;

/**
 * Java callbacks for the four group operations. Each gets a QQGroupRet whose mQQGroupInfo holds
 * the group data.
 */
public interface QQGroupListener {
	/**
	 * 绑定QQ群返回结果
	 * 
	 * @param groupRet
	 *            : 绑定QQ群返回码
	 */
	void OnBindGroupNotify(QQGroupRet groupRet);

	/**
	 * 解除绑定QQ群返回结果
	 * 
	 * @param groupRet
	 *            : 解除绑定QQ群返回码
	 */
	void OnUnbindGroupNotify(QQGroupRet groupRet);

	/**
	 * 查询QQ群绑定房间信息结果
	 * 
	 * @param groupRet
	 *            : 查询QQ群返回码
	 */
	void OnQueryGroupInfoNotify(QQGroupRet groupRet);

	/**
	 * 查询QQ群Key返回结果
	 * 
	 * @param groupRet
	 *            : 查询QQ群key返回码
	 */
	void OnQueryQQGroupKeyNotify(QQGroupRet groupRet);
}
