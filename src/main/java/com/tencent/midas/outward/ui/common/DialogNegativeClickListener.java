/*
 * Click handler that forwards a view click to the builder's negativeListener with the stored
 * dialog and BUTTON_NEGATIVE, the same call DialogCancelClickListener makes.
 */
package com.tencent.midas.outward.ui.common;

import android.content.DialogInterface;
import android.view.View;

final class DialogNegativeClickListener implements View.OnClickListener
{
	private APAlertDialog.Builder builder;
	private APAlertDialog dialog;
	
	DialogNegativeClickListener(APAlertDialog.Builder builder,APAlertDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		// A null negativeListener on the builder makes this throw NullPointerException.
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
