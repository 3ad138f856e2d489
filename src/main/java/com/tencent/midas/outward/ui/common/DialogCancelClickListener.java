/*
 * Click handler that forwards a view click to the builder's negativeListener, passing the stored
 * dialog and BUTTON_NEGATIVE as the button id.
 */
package com.tencent.midas.outward.ui.common;

import android.content.DialogInterface;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener
{
	private APAlertDialog.Builder builder;
	private APAlertDialog dialog;
	
	DialogCancelClickListener(APAlertDialog.Builder builder,APAlertDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The listener is read from the builder at click time, so it must be non-null by then.
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
