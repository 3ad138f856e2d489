/*
 * Cancel listener for a progress dialog: it drops the pending network request and, when the pay UI
 * has not launched, reports an error to the caller.
 */
package com.tencent.midas.outward.ui.common;

import android.content.DialogInterface;

import com.tencent.midas.outward.APAndroidPay;
import com.tencent.midas.outward.common.tool.APLog;
import com.tencent.midas.outward.network.http.APNetworkManager;

final class ProgressDialogCancelListener implements DialogInterface.OnCancelListener 
{

	@Override
	public final void onCancel(DialogInterface dialog) {
		APNetworkManager.getInstance().cancelPreRequest();	//取消未完成的请求
			
		// Once the UI is up, cancelling only stops the request; no error callback is sent.
		if(!APAndroidPay.singleton().isUILaunched){
				
			APLog.i("APCommonMethod", "progressdialog onCancel");
			// Error code 2 is sent with an empty message.
			APAndroidPay.payErrorCallBack(2, "");
		}
		
	}

}
