package com.tencent.msdk.module.myapp;

/**
 * 自升级、应用宝相关功能的接口。<br>
 * 提供自升级，应用宝，白名单查询功能。
 */
public interface MyAppInterface {
	static final String LOG_TAG = "MSDK_MYAPP";

	/**
	 * 游戏白名单查询返回码
	 */
	static final int RETCODE_INVALID_PLATFORM = -1; // 无效登录平台
	/**
	 * Negative codes mark an invalid request; 0 to 2 are query outcomes.
	 */
	static final int RETCODE_INVALID_APPID = -2; // 无效appid
	static final int RETCODE_IN_WHITELIST = 0; // 在白名单内
	static final int RETCODE_NOT_IN_WHITELIST = 1; // 不在白名单内
	static final int RETCODE_SKIP_WHITELIST = 2; // 跳过白名单检查

	/**
	 * 游戏白名单查询回调
	 */
	interface WhiteListCallback {
		void onQuerySuccess(int retCode); // 白名单查询成功回调
		/**
		 * MyAppApi also calls this with code 3008 when the myapp module is absent.
		 */
		void onQueryFailure(int errCode, String msg); // 白名单查询失败回调
	}

	/**
	 * 设置查询返回信息回调。
	 * @param callback 回调接口对象。
	 */
	void setMyAppListener(MyAppListener callback);

	/**
	 * 查询版本信息。
	 */
	void checkNeedUpdate();

	/**
	 * 开始执行升级请求
	 * @param is_use_yyb 是否使用应用宝升级
	 */
	void startUpdate(boolean is_use_yyb);

	/**
	 * 检查应用宝安装情况。
	 * @return 应用宝安装情况，详情见eTMYYBInstallState。
	 */
	int checkYYBInstalled();

	/**
	 * 卸载myapp模块。
	 */
	void onDestory();

	/**
	 * myapp模块恢复。
	 */
	void onResume();

	/**
	 * 是否需要查询白名单。
	 * @return true: 需要查询，false：不需要查询。
	 */
	boolean needQueryWhiteList();

	/**
	 * 查询白名单。<br>
	 * @param platformId 登录平台。
	 * @param openId 用户openid。
	 * @param accessToken 查询权限。
	 * @param callback 查询返回信息回调。
	 */
	void queryWhiteList(int platformId, String openId, String accessToken, WhiteListCallback callback);

}
