package com.tencent.msdk.module.notice;

import java.util.Vector;

public interface NoticeInterface {
	// 模块公共定义
	static final String LOG_TAG = "MSDK_NOTICE";
	/**
	 * Broadcast action strings; senders and receivers must use these exact values.
	 */
	static final String NOTICE_CLOSE = "com.tencent.msdk.module.notice.broadcast.action.close";
	static final String NOTICE_NEW = "com.tencent.msdk.module.notice.broadcast.action.new";

	// 接口定义
	void showNotice(String scene); // 显示 公告
	Vector<MSDKNoticeInfo> getNoticeData(String scene); // 获得 公告数据, 客户端自行处理显示逻辑
	void hideNotice(); // 隐藏 公告
	void setNoticeListener(NoticeListener listener); // 设置 公告的回调函数
	void getNoticeInfo(); // 请求MSDK公告
	void notifyCloseNotice(String msgid, int action); // 公告关闭行为调用
	void deleteFirstInAlertNoticeList(); // 删除公告列表的第一行
	String getNoticeAppid(); // 获取公告的appid

};
