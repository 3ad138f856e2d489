/*
 * Result object passed to QQ group callbacks; it adds an error code, a platform value and a
 * QQGroupInfo to BaseRet.
 */
package com.tencent.msdk.module.qqgroup;

import com.tencent.msdk.framework.common.BaseRet;
import com.tencent.msdk.framework.common.ePlatform;

public class QQGroupRet extends BaseRet {

	public int errorCode = 0;
	/**
	 * Defaults to the QQ value; the three-argument constructor sets it.
	 */
	public int platform = ePlatform.QQ.val();
	public QQGroupInfo mQQGroupInfo = new QQGroupInfo();

	public QQGroupRet() {
		super();
	}

	public QQGroupRet(int platform, int flag, String desc) {
		super(platform, flag, desc);
		// Stored here as well as passed to super, so this class's own platform field matches the
		// argument.
		this.platform = platform;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GroupRet:");
		sb.append("ret: " + ret + "；");
		sb.append("platform: " + platform + "；");
		sb.append("flag: " + flag + "；");
		sb.append("desc: " + msg);
		// The group fields follow desc directly, with no separator between them.
		sb.append(mQQGroupInfo.toString());
		return sb.toString();
	}

	/**
	 * @return 群信息
	 */
	public QQGroupInfo getQQGroupInfo() {
		return mQQGroupInfo;
	}

}
