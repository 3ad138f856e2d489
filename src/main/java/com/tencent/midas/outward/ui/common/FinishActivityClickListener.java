/*
 * Click handler that finishes the given APActivity, closing that screen when the view is clicked.
 */
package com.tencent.midas.outward.ui.common;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener
{
	private APActivity activity;
	
	FinishActivityClickListener(APActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		activity.finish();
	}

}
