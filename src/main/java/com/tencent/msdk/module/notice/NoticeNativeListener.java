/*
 * Static native counterparts of NoticeListener's two callbacks, which hand notice events to native
 * code.
 */
package com.tencent.msdk.module.notice;

import com.tencent.msdk.framework.common.KVPair;

import java.util.Vector;

public class NoticeNativeListener {

	public static native void OnNewNoticeNotify(Vector<KVPair> noticeList);
	public static native void OnCloseNoticeNotify(String msgid, int action);

}
