/*
 * Maps the int screen orientation codes to constants and back, using a linear search over
 * values().
 */
package com.tencent.msdk.framework.common;

/**
 * 屏幕方向：0 随重力，1 竖屏，2 横屏；其他值按随重力处理。
 */
public enum eScreenDir {
	SENSOR(0), PORTRAIT(1), LANDSCAPE(2);

	private int value = 0;

	private eScreenDir(int val) {
		this.value = val;
	}

	public int val() {
		return value;
	}

	public static eScreenDir getEnum(int val) {
		for (eScreenDir dir : values()) {
			if (dir.value == val) {
				return dir;
			}
		}
		return SENSOR;
	}
}
