/*
 * Lazily builds one shared facade over the statistics module that it finds by name in
 * ModuleManager, and forwards event, log, user and feedback calls to it. If no module implementing
 * StatInterface is registered when the facade is built, calls do nothing and getMid returns "".
 * getStatIMEI then falls back to reading the device ID.
 */
package com.tencent.msdk.module.stat;

import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.libware.util.DeviceUtils;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

import java.util.Map;

public class StatApi {
	private static volatile StatApi instance;

	private StatApi() {
	}

	public static StatApi getInstance() {
		if (instance == null) {
			synchronized (StatApi.class) {
				if (instance == null) {
					// The implementation is set before the instance is published to the volatile
					// field, and the lookup happens only once, so a module registered later is
					// never used.
					StatApi temp = new StatApi();
					ModuleManager moduleManager = ModuleManager.getInstance();
					if (moduleManager != null) {
						Module module = moduleManager.getModuleByName(ModuleManager.MSDK_MODULE_NAME_STAT);
						if (module != null && module instanceof StatInterface){
							temp.statInterfaceImp = (StatInterface) module;
						}
					}
					instance = temp;
				}
			}
		}
		return instance;
	}

	// 隐式依赖通隐射获取的接口
	private StatInterface statInterfaceImp;

	/**
	 * Both reportEvent overloads are dropped without notice when no stat module is present.
	 */
	public void reportEvent(String pEventName, boolean pIsSuccess, long pCostTimeMS,
			long pRetrySize, Map<String, String> pParams, boolean pIsRealTimeSend) {

		if (statInterfaceImp != null) {
			statInterfaceImp.reportEvent(pEventName, pIsSuccess, pCostTimeMS, pRetrySize, pParams, pIsRealTimeSend);
		}
	}

	public void reportEvent(String pEventName, Map<String, String> pParams, boolean pIsRealTimeSend) {

		if (statInterfaceImp != null) {
			statInterfaceImp.reportEvent(pEventName, pParams, pIsRealTimeSend);
		}
	}

	public void reportLog(String pLogContent, String pLogTag, boolean pShouldUploadImmediate) {
		if (statInterfaceImp != null) {
			statInterfaceImp.reportLog(pLogContent, pLogTag, pShouldUploadImmediate);
		}
	}

	public String getStatIMEI() {
		String result = "";
		if (statInterfaceImp != null) {
			result = statInterfaceImp.getStatIMEI();
		}

		if(T.ckIsEmpty(result)){
			// 统计模块未返回IMEI时，直接读取设备ID
			result = DeviceUtils.getDeviceId(SDKSystemApi.getInstance().getContext());
		}
		return result;
	}

	/**
	 * Returns the module's value as it is, which may be null; "" is only certain when there is no
	 * module.
	 */
	public String getMid() {
		String result = "";
		if (statInterfaceImp != null) {
			result = statInterfaceImp.getMid();
		}
		return result;
	}

	public void setUserId(String uid) {
		if (statInterfaceImp != null) {
			statInterfaceImp.setUserId(uid);
		}
	}

	/**
	 * The feedback result comes back through the listener set with setStatListener.
	 */
	public void feedback(String client_info) {
		if (statInterfaceImp != null) {
			statInterfaceImp.feedback(client_info);
		}
	}

    /**
     * 设置反馈回调.
     */
	public void setStatListener(StatListener pListener) {
		// Without a stat module, the listener is not kept and is never notified.
		if (statInterfaceImp != null) {
			statInterfaceImp.setStatListener(pListener);
		}
	}

}
