/*
 * Click handler that forwards a view click to the builder's positiveListener with the stored
 * dialog and BUTTON_POSITIVE as the button id.
 */
package com.tencent.midas.outward.ui.common;

import android.content.DialogInterface;
import android.view.View;

final class DialogPositiveClickListener implements View.OnClickListener
{
	private APAlertDialog.Builder builder;
	private APAlertDialog dialog;
	
	/**
	 * Only references are stored, so the listener in effect is whatever the builder holds when
	 * clicked.
	 */
	DialogPositiveClickListener(APAlertDialog.Builder builder,APAlertDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		// positiveListener must be set before any click.
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
