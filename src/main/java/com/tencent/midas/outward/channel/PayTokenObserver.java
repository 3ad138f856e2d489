/*
 * HTTP observer for the token request made before a bill is saved. onError and onFinish both go to
 * handle, so failed answers are sorted by result code just like finished ones.
 */
package com.tencent.midas.outward.channel;

import com.tencent.midas.outward.APAndroidPay;
import com.tencent.midas.outward.data.orderInfo.APOrderManager;
import com.tencent.midas.outward.network.http.APBaseHttpAns;
import com.tencent.midas.outward.network.http.IAPHttpAnsObserver;
import com.tencent.midas.outward.network.modle.APGetTokenAns;
import com.tencent.midas.outward.ui.common.APUICommonMethod;

/**
 * 预下单前获取token
 */
final class PayTokenObserver implements IAPHttpAnsObserver {

	private APBasePayChannel channel;
	
	PayTokenObserver(APBasePayChannel channel) {
		this.channel = channel;
	}
	
	@Override
	public final void onError(APBaseHttpAns ans) {
		handle(ans);
	}

	@Override
	public final void onFinish(APBaseHttpAns ans) {
		handle(ans);
	}

	@Override
	public final void onStop(APBaseHttpAns ans) {
	}

	private final void handle(APBaseHttpAns ans) {
		
		APGetTokenAns tokenAns = (APGetTokenAns)ans;
		
		String msg;
		
		switch (tokenAns.getResultCode()) {
		case 0:
			msg = tokenAns.getToken();// token
			
			// The token is stored on the current order before saveReq, and the wait dialog stays
			// open for the save request.
			APOrderManager.singleton().getOrder().tokenId = msg;
			
			channel.saveReq();
			break;

		case 1018:
			/*若获取失败则提示未登录*/
			APUICommonMethod.dismissWaitDialog();
			APAndroidPay.showLoginErrorAlert(channel.context);
			break;
		// For 1094 and 1099 nothing happens: the wait dialog stays open and no callback or save
		// follows.
		case 1094:
		case 1099:
			
			break;
			
		// Other codes dismiss the dialog and show the answer's message as a toast.
		default:
			APUICommonMethod.dismissWaitDialog();
			msg = ans.getResultMessage();
			APUICommonMethod.showToast(channel.context, msg);
			break;
		}
		
	}
}
