/*
 * Notice type codes, with lookup by code and a validity check.
 */
package com.tencent.msdk.module.notice;

/**
 * 公告类型：0 全部（查询用），1 弹窗公告，2 滚动公告；服务器下发的noticeType和数据库的msg_type用同一编码。
 */
public enum eNoticeType {
	ALL(0), ALERT(1), SCROLL(2);

	private int value = 0;

	private eNoticeType(int value) {
		this.value = value;
	}

	/**
	 * Unknown codes map to ALL, which the display path treats like a scroll notice.
	 */
	public static eNoticeType getEnum(int value) {
		// For example, 2 gives SCROLL and 9 gives ALL.
		for (eNoticeType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return ALL;
	}

	public static boolean checkIsValidType(eNoticeType type) {
		// Every constant passes this check, so it rejects only null.
		return type == ALL || type == ALERT || type == SCROLL;
	}

	public int val() {
		return value;
	}
}
