/*
 * Click handler that forwards a view click to the builder's neutralListener with the stored dialog
 * and BUTTON_NEUTRAL, the same call DialogExtraClickListener makes.
 */
package com.tencent.midas.outward.ui.common;

import android.content.DialogInterface;
import android.view.View;

final class DialogNeutralClickListener implements View.OnClickListener
{
	private APAlertDialog.Builder builder;
	private APAlertDialog dialog;
	
	DialogNeutralClickListener(APAlertDialog.Builder builder,APAlertDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The button id passed lets one shared listener tell which button fired.
		builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}
}
