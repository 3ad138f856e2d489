/*
 * Holds one lazily created instance that forwards self-update checks, update start, app-store
 * install checks, lifecycle calls and whitelist queries to the module registered as "myapp".
 * getInstance looks the module up once, under the class lock. If there is no manager, no module,
 * or the module does not implement MyAppInterface, the field stays null and each method does
 * nothing or returns a default. The module is bound only when the instance is first built.
 */
package com.tencent.msdk.module.myapp;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

/**
 * 提供自升级、应用宝相关功能的接口
 * <p/>
 * 功能包含自升级检查、应用宝查询、下载等。
 */
public class MyAppApi {
	/**
	 * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
	 */
	private volatile static MyAppApi instance = null;
	private MyAppInterface myAppInterfaceImp = null;

	private MyAppApi() {
	}

	public static MyAppApi getInstance() {
		// Reading into a local means the volatile field is read only once on the fast path.
		MyAppApi st = instance;
		if (st == null) {
			synchronized (MyAppApi.class) {
				// Read again under the lock, since another thread may have created the instance
				// while this one waited.
				st = instance;
				if (st == null) {
					st = new MyAppApi();
					// 获取myapp模块接口
					ModuleManager moduleManager = ModuleManager.getInstance();
					if (moduleManager != null) {
						Module module = moduleManager
								.getModuleByName("myapp");
						if (module != null
								&& module instanceof MyAppInterface)
							st.myAppInterfaceImp = (MyAppInterface) module;
					}

					// Published only after the module field is set, so no thread sees an instance
					// that lacks its module.
					instance = st;
				}
			}
		}

		return st;
	}

	/**
	 * 设置查询返回信息回调。
	 * @param callback 回调接口对象。
	 */
	public void setMyAppListener(MyAppListener callback) {
		if (myAppInterfaceImp != null)
			myAppInterfaceImp.setMyAppListener(callback);
	}

	/**
	 * 查询版本信息。
	 */
	public void checkNeedUpdate() {
		if (myAppInterfaceImp != null)
			myAppInterfaceImp.checkNeedUpdate();
	}

	/**
	 * 开始执行升级请求
	 * @param is_use_yyb 是否使用应用宝升级
	 */
	public void startUpdate(boolean is_use_yyb) {
		if (myAppInterfaceImp != null)
			myAppInterfaceImp.startUpdate(is_use_yyb);
	}

	/**
	 * 检查应用宝安装情况。
	 * @return 应用宝安装情况，详情见eTMYYBInstallState。
	 */
	public int checkYYBInstalled() {
		// Without the module the result is UN_INSTALLED, which is 1.
		if (myAppInterfaceImp != null)
			return myAppInterfaceImp.checkYYBInstalled();
		else
			return eTMYYBInstallState.UN_INSTALLED; // 默认未安装YYB
	}

	/**
	 * 卸载myapp模块。
	 */
	public void onDestory() {
		if (myAppInterfaceImp != null)
			myAppInterfaceImp.onDestory();
	}

	/**
	 * myapp模块恢复。
	 */
	public void onResume() {
		if (myAppInterfaceImp != null)
			myAppInterfaceImp.onResume();
	}


	/**
	 * 是否需要查询白名单。
	 * @return true: 需要查询，false：不需要查询。
     */
	public boolean needQueryWhiteList() {
		if (myAppInterfaceImp != null)
			return myAppInterfaceImp.needQueryWhiteList();
		else
			return false;
	}

	/**
	 * 查询白名单。<br>
	 * @param platformId 登录平台。
	 * @param openId 用户openid。
	 * @param accessToken 查询权限。
	 * @param callback 查询返回信息回调。
     */
	public void queryWhiteList(int platformId, String openId, String accessToken, MyAppInterface.WhiteListCallback callback) {
		// Without the module, a non-null callback gets failure code 3008 straight away; a null
		// callback gets nothing.
		if (myAppInterfaceImp != null)
			myAppInterfaceImp.queryWhiteList(platformId, openId, accessToken, callback);
		else if (callback != null)
			callback.onQueryFailure(3008, "no this module");
	}

}
