/*
 * Wraps the native tersafe2 library: the static block loads it on first use of the class, and each
 * public method forwards to a native call.
 */
package com.tencent.tersafe2;

public class TP2Sdk {

	// tp2 sdk 版本
	public final static String TSS_SDK_VERSION = "1.4.0.318132";

	// 引入jni库,用户不需要主动调用
	static {
		System.loadLibrary("tersafe2");
	}

	native public static int init(int appId);

	native public static int onUserLogin(int accountType, int areaId, String account, String roleId);

	private native static int sendCmd(String command);

	private native static int sendStr(String str);

	/**
	 * 先传入 appKey, 再初始化
	 */
	public static int initEx(int appId, String appKey) {
		// The app key must reach the native side before init runs, and sendCmd's result is
		// discarded, so only init's result is returned.
		sendCmd("app_key:" + appKey);
		return TP2Sdk.init(appId);
	}

	/**
	 * 设置弹窗选项
	 */
	public static int setPopupOptions(int options) {
		return sendCmd("setoptions:" + options);
	}

	public static int doSendCmd(String command) {
		return sendCmd(command);
	}

	public static int doSendStr(String str) {
		return sendStr(str);
	}
}
