/*
 * Maps notice content codes to TEXT, IMAGE or WEB and back, through getEnum and val.
 */
package com.tencent.msdk.module.notice;

/**
 * 公告内容类型：0 文本，1 图片，2 网页；服务器下发的contentType和数据库的content_type用同一编码。
 */
public enum eNoticeContent {
	TEXT(0), IMAGE(1), WEB(2);

	private int value = 0;

	private eNoticeContent(int value) {
		this.value = value;
	}

	/**
	 * Unknown codes map to TEXT.
	 */
	public static eNoticeContent getEnum(int value) {
		// Scans the three constants linearly; for example, 1 gives IMAGE and 7 gives TEXT.
		for (eNoticeContent content : values()) {
			if (content.value == value) {
				return content;
			}
		}
		return TEXT;
	}

	public int val() {
		return value;
	}
}
