/*
 * Confirm-button handler for channel alerts. The flag given at construction decides whether
 * confirming ends the payment as a failure or only closes the dialog. Every click is recorded in
 * the data report either way.
 */
package com.tencent.midas.outward.channel;

import android.content.DialogInterface;

import com.tencent.midas.outward.APAndroidPay;
import com.tencent.midas.outward.tool.APDataReportManager;
import com.tencent.midas.outward.ui.common.APUICommonMethod;

/**
 * 信息弹框的确定按钮
 */
final class AlertConfirmListener implements DialogInterface.OnClickListener {

	private APBasePayChannel channel;
	private boolean from;

	AlertConfirmListener(APBasePayChannel channel, boolean from) {
		this.channel = channel;
		this.from = from;
	}

	/**
	 * Closes the alert. When from is set, the pay ends here: the page is closed and the failure
	 * (code -1) goes to the game. Otherwise the user stays in the pay flow.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Dismissed first, so the dialog is gone before the page under it is finished.
		dialog.dismiss();

		APDataReportManager.getInstance().insertDataForWF("sdk.outward.channel.alert.confirm");

		if (from) {
			APUICommonMethod.popActivity();

			APAndroidPay.payErrorCallBack(-1, "支付失败:" + channel.getPayMethod());
		}
	}
}
