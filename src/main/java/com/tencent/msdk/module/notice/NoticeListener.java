/*
 * Callbacks an app registers through setNoticeListener to hear about new notices and closed
 * notices.
 */
package com.tencent.msdk.module.notice;

import com.tencent.msdk.framework.common.KVPair;

import java.util.Vector;

public interface NoticeListener {
	void OnNewNoticeNotify(Vector<KVPair> noticeList); // 有新公告时回调
	void OnCloseNoticeNotify(String msgid, int action); // 公告关闭时通知App
}
