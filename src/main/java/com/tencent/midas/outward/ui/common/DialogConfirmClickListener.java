/*
 * Click handler that turns a view click on a confirm control into a call on the builder's
 * positiveListener, passing the stored dialog.
 */
package com.tencent.midas.outward.ui.common;

import android.content.DialogInterface;
import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener {
	
	private APAlertDialog.Builder builder;
	private APAlertDialog dialog;
	
	/**
	 * Keeps the builder rather than its listener, so a listener assigned to the builder after
	 * construction is still the one called.
	 */
	DialogConfirmClickListener(APAlertDialog.Builder builder,APAlertDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// Same as the positive button: calls positiveListener with BUTTON_POSITIVE.
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}

}
