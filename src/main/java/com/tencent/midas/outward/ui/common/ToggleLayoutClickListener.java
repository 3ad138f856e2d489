/*
 * Click handler that flips a layout between VISIBLE and GONE, keeping the state in the activity's
 * isLayoutVisible flag.
 */
package com.tencent.midas.outward.ui.common;

import android.view.View;
import android.widget.LinearLayout;

final class ToggleLayoutClickListener implements View.OnClickListener
{
	private APActivity activity;
	private LinearLayout layout;
	
	ToggleLayoutClickListener(APActivity activity,LinearLayout layout)
	{
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public final void onClick(View v) 
	{
		// The flag, not the layout's own visibility, decides the branch, so both must stay in
		// step.
		if(!activity.isLayoutVisible)
		{
			activity.isLayoutVisible = true;
			layout.setVisibility(View.VISIBLE);
		}
		else {
			activity.isLayoutVisible = false;
			// GONE also removes the layout's space from the parent.
			layout.setVisibility(View.GONE);
		}
	}

}
