/*
 * Focus listener that highlights the given APEditText while its view has focus and clears the
 * highlight once focus leaves.
 */
package com.tencent.midas.outward.ui.common;

import android.view.View;

final class EditTextFocusChangeListener implements View.OnFocusChangeListener
{
	private APEditText editText;
	
	EditTextFocusChangeListener(APEditText editText)
	{
		this.editText = editText;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) 
	{
		// Each focus change calls exactly one of the two methods, so the highlight follows focus.
		if(hasFocus)
		{
			editText.setHighLight();
		}
		else
		{
			editText.setNotLight();
		}
	}

}
