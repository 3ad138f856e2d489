/*
 * Notice screen orientation. One getEnum overload converts a stored integer code, the other
 * converts an activity's manifest orientation, and val returns the code.
 */
package com.tencent.msdk.module.notice;

import android.content.pm.ActivityInfo;

/**
 * 公告屏幕方向：0 随重力，1 竖屏，2 横屏，与eScreenDir的取值一致；其他值按随重力处理。
 */
public enum eNoticeScreenDir {
	SENSOR(0), PORTRAIT(1), LANDSCAPE(2);

	private int value = 0;

	private eNoticeScreenDir(int value) {
		this.value = value;
	}

	public static eNoticeScreenDir getEnum(int value) {
		for (eNoticeScreenDir dir : values()) {
			if (dir.value == value) {
				return dir;
			}
		}
		// For example, 2 gives LANDSCAPE, and 5 or -1 gives SENSOR.
		return SENSOR;
	}

	/**
	 * 由Activity在manifest中声明的screenOrientation得到方向：各种横屏为LANDSCAPE，各种竖屏为PORTRAIT，其余为SENSOR。
	 */
	public static eNoticeScreenDir getEnum(ActivityInfo info) {
		// Values such as unspecified, sensor, user, behind or full sensor fall through to SENSOR.
		// Only orientations locked to a single axis count as landscape or portrait.
		switch (info.screenOrientation) {
		case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
		case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
		case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
		case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
			return LANDSCAPE;
		case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
		case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
		case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
		case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
			return PORTRAIT;
		default:
			return SENSOR;
		}
	}

	public int val() {
		return value;
	}
}
