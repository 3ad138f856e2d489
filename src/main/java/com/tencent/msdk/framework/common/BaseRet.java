/*
 * Base result handed to callbacks; producers write its public fields directly. toString prints
 * only ret, flag and msg.
 */
package com.tencent.msdk.framework.common;

/**
 * 所有回调结果的基类。新建的结果不算成功(ret为1)，直到有人把ret置为0；
 * msg、requestTag、extendInfo都不为null。
 */
public class BaseRet {
	public int ret = 1;
	public int flag = eFlag.Succ;
	public String msg = "";
	public String requestTag = "";
	public String extendInfo = "";

	public BaseRet() {
	}

	public BaseRet(int ret, int flag, String msg) {
		this.ret = ret;
		this.flag = flag;
		this.msg = msg;
	}

	/**
	 * Copies ret, flag, msg and requestTag; extendInfo keeps its default. A null data copies
	 * nothing.
	 */
	public BaseRet(BaseRet data) {
		copy(data);
	}

	/**
	 * Can be called on an existing result to overwrite it from another, the same path the copy
	 * constructor takes; extendInfo keeps whatever the target held.
	 */
	public void copy(BaseRet data) {
		if (data != null) {
			this.ret = data.ret;
			this.flag = data.flag;
			this.msg = data.msg;
			this.requestTag = data.requestTag;
		}
	}

	@Override
	public String toString() {
		return "ret : " + ret + "\n" + "flag : " + flag + "\n" + "msg : " + msg + "\n";
	}
}
