package com.tencent.msdk.module.webview.impl;

import android.animation.TypeEvaluator;
import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class ColorEvaluator implements TypeEvaluator<Integer> {
	/**
	 * These hold the channels from the last evaluate call and are -1 before the first one.
	 */
	private int mCurrentAlpha = -1;
	private int mCurrentRed = -1;
	private int mCurrentGreen = -1;
	private int mCurrentBlue = -1;

	/**
	 * This function returns the calculated in-between value for a color
	 * interpolation.
	 * 
	 */
	@Override
	public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
		// get start alpha, start red, start green, start blue of the ARGB value
		int startAlpha = (startValue & 0xFF000000) >>> 24;
		// Alpha above uses >>> because its mask keeps the sign bit: 0xFF000000 >> 24 gives -1,
		// while >>> gives 255. The other masks clear the sign bit, so >> is enough.
		int startRed = (startValue & 0x00FF0000) >> 16;
		int startGreen = (startValue & 0x0000FF00) >> 8;
		int startBlue = (startValue & 0x000000FF);

		// get end alpha, end red, end green, end blue of the ARGB value
		int endAlpha = (endValue & 0xFF000000) >>> 24;
		int endRed = (endValue & 0x00FF0000) >> 16;
		int endGreen = (endValue & 0x0000FF00) >> 8;
		int endBlue = (endValue & 0x000000FF);

		mCurrentAlpha = getCurrentColor(startAlpha, endAlpha, fraction);
		mCurrentRed = getCurrentColor(startRed, endRed, fraction);
		mCurrentGreen = getCurrentColor(startGreen, endGreen, fraction);
		mCurrentBlue = getCurrentColor(startBlue, endBlue, fraction);
		
		//multiply these values by the fraction (always between 0 and 1 because
		// of the interpolator), and add them to the start values.
		//Returns the in-between color.
		int retValue = (mCurrentAlpha << 24) + (mCurrentRed << 16)
				+ (mCurrentGreen << 8) + mCurrentBlue;
		
		// For a fraction in [0,1] each channel stays in 0..255, so the additions never carry into
		// the next byte. An alpha of 255 << 24 gives a negative int, which is the normal packed
		// ARGB form.
		return retValue;
	}
	
	/**
	 * Linear interpolation of one channel, truncated toward zero by the cast. Examples: 0 to 255
	 * at 0.5 gives 127, and 255 to 0 at 0.5 gives 127 (from 127.5).
	 */
	private int getCurrentColor(int colorStart,int colorEnd,float fraction)
	{
		int currentColor ;
		
		if(colorStart < colorEnd)
		{
			currentColor = (int) (colorStart + (colorEnd - colorStart) * fraction);
		}
		else
		{
			currentColor = (int) (colorStart - (colorStart - colorEnd) * fraction);
		}
		return currentColor;
	}
}
