/*
 * Holds one lazily created instance that forwards notice display, notice data, listener setup,
 * notice requests and close notifications to the module registered as "notice". The module is
 * looked up once under the class lock. If it is missing or does not implement NoticeInterface, the
 * calls do nothing and the getters return an empty vector or an empty string.
 */
package com.tencent.msdk.module.notice;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

import java.util.Vector;

public class NoticeApi {
	private volatile static NoticeApi instance = null;
	/**
	 * Stays null when lookup fails; every method checks it before forwarding.
	 */
	private NoticeInterface mNoticeInterfaceImp = null;

	private NoticeApi() {
		super();
	}

	public static NoticeApi getInstance() {
		NoticeApi st = instance;
		if (st == null) {
			synchronized (NoticeApi.class) {
				// Read again inside the lock so two threads racing here build only one instance.
				st = instance;
				if (st == null) {
					st = new NoticeApi();
					// 获取notice模块接口
					ModuleManager moduleManager = ModuleManager.getInstance();
					if (moduleManager != null) {
						Module module = moduleManager
								.getModuleByName("notice");
						if (module != null
								&& module instanceof NoticeInterface)
							st.mNoticeInterfaceImp = (NoticeInterface) module;
					}

					// Published only after the module is bound, so other threads never see it
					// without its module.
					instance = st;
				}
			}
		}

		return st;
	}

	/********************************************************************************************/
	// API接口 
	// 显示 公告
	// 参数scene：公告场景参数
	public void showNotice(String scene) {
		if (mNoticeInterfaceImp != null)
			mNoticeInterfaceImp.showNotice(scene);
	}
	
	// 获得 公告数据, 客户端自行处理显示逻辑
	public Vector<MSDKNoticeInfo> getNoticeData(String scene) {
		// Without the module a new empty vector is returned, so a caller can iterate without a
		// null check.
		if (mNoticeInterfaceImp != null)
			return mNoticeInterfaceImp.getNoticeData(scene);
		else
			return new Vector<MSDKNoticeInfo>();
	}
	
	// 隐藏公告
	public void hideScrollNotice() {
		// Forwards to the module's hideNotice.
		if (mNoticeInterfaceImp != null)
			mNoticeInterfaceImp.hideNotice();
	}
	
	// 设置公告回调监听器
	public void setNoticeListener(NoticeListener listener) {
		if (mNoticeInterfaceImp != null)
			mNoticeInterfaceImp.setNoticeListener(listener);
	}
	
	// 请求公告信息
	public void getNoticeInfo() {
		if (mNoticeInterfaceImp != null)
			mNoticeInterfaceImp.getNoticeInfo();
	}

	// 删除公告列表的第一行
	public void deleteFirstInAlertNoticeList() {
		if (mNoticeInterfaceImp != null)
			mNoticeInterfaceImp.deleteFirstInAlertNoticeList();
	}

	// 关闭公告回调
	public void notifyCloseNotice(String msgid, int action) {
		if (mNoticeInterfaceImp != null)
			mNoticeInterfaceImp.notifyCloseNotice(msgid,
					action);
	}


  // 获取公告的appid
	public String getNoticeAppid() {
		// Without the module the appid comes back as an empty string.
		if (mNoticeInterfaceImp != null)
			return mNoticeInterfaceImp.getNoticeAppid();
		else
			return "";
	}

}
