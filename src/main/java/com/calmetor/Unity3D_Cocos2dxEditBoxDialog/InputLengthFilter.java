/*
 * Length cap for the edit box; it only passes max on to the platform's InputFilter.LengthFilter.
 */
package com.calmetor.Unity3D_Cocos2dxEditBoxDialog;

import android.text.InputFilter;

/**
 * Caps the edit field at max characters; longer input is cut at the cap.
 */
public class InputLengthFilter extends InputFilter.LengthFilter {
	public InputLengthFilter(final int max) {
		super(max);
	}
}
