/*
 * HTTP observer for the bill-save request started by APBasePayChannel.saveReq. Each callback first
 * dismisses the wait dialog. onFinish then routes the answer by result code, calling the channel's
 * toSaveAns only when the code is 0 and the pay amount is positive.
 */
package com.tencent.midas.outward.channel;

import com.tencent.midas.outward.APAndroidPay;
import com.tencent.midas.outward.common.tool.APLog;
import com.tencent.midas.outward.common.tool.APTypeChange;
import com.tencent.midas.outward.data.orderInfo.APOrderManager;
import com.tencent.midas.outward.network.http.APBaseHttpAns;
import com.tencent.midas.outward.network.http.IAPHttpAnsObserver;
import com.tencent.midas.outward.network.modle.APSaveAns;
import com.tencent.midas.outward.tool.APDataInterface;
import com.tencent.midas.outward.ui.common.APUICommonMethod;

/**
 * 保存账单回调
 */
final class PaySaveObserver implements IAPHttpAnsObserver {

	private APBasePayChannel channel;
	
	PaySaveObserver(APBasePayChannel channel) {
		this.channel = channel;
	}
	
	@Override
	public final void onError(APBaseHttpAns ans) {
		
    	APUICommonMethod.dismissWaitDialog();

    	// Network errors are surfaced as error code -1 plus a toast only when the source activity
    	// is "AndroidPay" or saveType is 1; otherwise the dialog is just dismissed.
    	if (APDataInterface.singleton().getSourceActivity().equals("AndroidPay")
    			|| 1 == APOrderManager.singleton().getOrder().saveType) {
    		APAndroidPay.payErrorCallBack(-1,
        			"网络错误:"+ ans.getResultCode());
    		APUICommonMethod.showToast(channel.context, "网络错误:" + ans.getResultCode());
    	}
	}

	@Override
	public final void onFinish(APBaseHttpAns ans) {
		
    	APUICommonMethod.dismissWaitDialog();
    	
    	APSaveAns saveAns = (APSaveAns) ans;
		
		switch (saveAns.getResultCode()) {
		case 0:

			// 预下单成功
        	// 检查支付给渠道的价格
        	boolean isCheckPriceOK = true;
        	// The amount is parsed as an int here; a value of 0 or below, such as "0", shows an
        	// alert with the parsed price, and the channel is never started.
        	int price = APTypeChange.StringToInt(saveAns.getPayAmt());
        	
        	if (price <= 0) {
        		APLog.e("APBasePayChannel", "Got wrong price = " + price);
        		channel.showMessageAlert("错误的价格：" + price);
        		isCheckPriceOK = false;
        		break;
        	}
        	
        	if (isCheckPriceOK) {
        		channel.toSaveAns(channel.context, saveAns);
        	}
        	
			break;
			
		// Code 1018 opens the login error alert instead of a message dialog.
		case 1018:
			APAndroidPay.showLoginErrorAlert(channel.context);
			break;
			
		// Any other code shows the server's result message through the channel's alert.
		default:
			channel.showMessageAlert(saveAns.getResultMessage());
			break;
		}
	}

	@Override
	public final void onStop(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
	}
}
