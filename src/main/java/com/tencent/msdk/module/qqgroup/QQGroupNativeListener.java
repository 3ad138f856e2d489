package com.tencent.msdk.module.qqgroup;

/**
 * Static native counterparts of QQGroupListener. Their names and signatures must stay as they are,
 * because JNI binds native methods by name and signature.
 */
public class QQGroupNativeListener {
	/**
	 * 绑定QQ群返回结果
	 * 
	 * @param groupRet
	 *            : 绑定QQ群返回码
	 */
	public native static void OnBindGroupNotify(QQGroupRet groupRet);

	/**
	 * 解除绑定QQ群返回结果
	 * 
	 * @param groupRet
	 *            : 解除绑定QQ群返回码
	 */
	public native static void OnUnbindGroupNotify(QQGroupRet groupRet);

	/**
	 * 查询QQ群绑定房间信息结果
	 * 
	 * @param groupRet
	 *            : 查询QQ群返回码
	 */
	public native static void OnQueryGroupInfoNotify(QQGroupRet groupRet);

	/**
	 * 查询QQ群Key返回结果
	 * 
	 * @param groupRet
	 *            : 查询QQ群key返回码
	 */
	public native static void OnQueryQQGroupKeyNotify(QQGroupRet groupRet);
}
