/*
 * Back handler for the pay-success screen: it logs a flow event, pops the activity stack, sends
 * the success callback, then closes the activity with a slide-out animation.
 */
package com.tencent.midas.outward.ui.common;

import android.view.View;

import com.tencent.midas.outward.APAndroidPay;
import com.tencent.midas.outward.tool.APCommMethod;
import com.tencent.midas.outward.tool.APDataReportManager;

final class PaySuccessBackClickListener implements View.OnClickListener {
	private APPaySuccessActivity activity;
	
	PaySuccessBackClickListener(APPaySuccessActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) 
	{
		//流程信息
		APDataReportManager.getInstance().insertDataForWF("sdk.outward.succ.keyback");
		
		// Popped before the callback so the shared activity stack is updated before the caller is
		// notified.
		APUICommonMethod.popActivity();
		
		// Reports success with code 0.
		APAndroidPay.paySuccCallBack(0);
		
		activity.finish();
		
		// Called straight after finish() so the slide animations apply to this exit.
		activity.overridePendingTransition(APCommMethod.getAnimId(activity,"unipay_anim_in_from_left"), APCommMethod.getAnimId(activity,"unipay_anim_out_to_right"));
		
	}

}
