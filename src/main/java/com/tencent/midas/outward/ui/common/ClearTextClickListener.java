/*
 * Click handler that empties the text field inside the given APEditText by setting its
 * contentEditText to the empty string.
 */
package com.tencent.midas.outward.ui.common;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener 
{
	private APEditText editText;
	
	ClearTextClickListener(APEditText editText)
	{
		this.editText = editText;
	}
	
	@Override
	public final void onClick(View v) 
	{
		editText.contentEditText.setText("");
	}

}
