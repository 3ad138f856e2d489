/*
 * Timer task that asks the InputMethodManager to show the soft keyboard for a given view when it
 * fires.
 */
package com.tencent.midas.outward.ui.common;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowSoftInputTask extends TimerTask
{
	private InputMethodManager  imm;
	private View focusView;
	
	ShowSoftInputTask(APActivity activity,InputMethodManager imm,View focusView)
	{
		this.imm = imm;
		this.focusView = focusView;
	}
	@Override
	public final void run() 
	{
		// Runs when the Timer fires, so the delay before the keyboard request is set by whoever
		// schedules this task.
		imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
	}
}
