/*
 * Small helpers that return packed ARGB ints; rgb always gives an opaque colour, because Color.rgb
 * sets alpha to 255.
 */
package com.tencent.tersafe2.ui;

import android.graphics.Color;

final class ColorUtil {
	static int rgb(int red, int green, int blue) {
		return Color.rgb(red, green, blue);
	}

	/**
	 * Button text colour: white, readable on the grey and blue button images in both states.
	 */
	static int buttonTextColor() {
		return Color.WHITE;
	}
}
