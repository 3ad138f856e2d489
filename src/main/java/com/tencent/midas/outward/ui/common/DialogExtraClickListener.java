/*
 * Click handler that forwards a view click to the builder's neutralListener, passing the stored
 * dialog and BUTTON_NEUTRAL as the button id.
 */
package com.tencent.midas.outward.ui.common;

import android.content.DialogInterface;
import android.view.View;

final class DialogExtraClickListener implements View.OnClickListener
{
	private APAlertDialog.Builder builder;
	private APAlertDialog dialog;
	
	DialogExtraClickListener(APAlertDialog.Builder builder,APAlertDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		// neutralListener is looked up on each click, so it must be set before any click arrives.
		builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}
}
