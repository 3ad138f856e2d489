/*
 * Turns a pay request into the current order and hands off to the sub-channel. buyInfo builds the
 * display name, stores the order in the APOrderManager singleton, then starts payment with the
 * channel's own pay method.
 */
package com.tencent.midas.outward.buyManager;

import android.content.Context;

import com.tencent.midas.outward.api.request.APBaseRequest;
import com.tencent.midas.outward.channel.APPaySubChannel;
import com.tencent.midas.outward.data.buyInfo.APBaseBuyInfo;
import com.tencent.midas.outward.data.orderInfo.APOrderInfo;
import com.tencent.midas.outward.data.orderInfo.APOrderManager;

/**
 * 购买页：由请求生成购买信息和订单，再拉起渠道支付
 *
 */
public class APBuyPage {

	public APBuyPage(Context context, APBaseRequest request) {
		this.context = context;
		this.request = request;
	}

	Context context;

	APBaseRequest request;

	/**
	 * The bought item is named by its count and unit, e.g. saveValue "60" and unit "钻石" give
	 * "60钻石". The order is saved with a token first (saveType 0).
	 */
	public void buyInfo(APBaseRequest request) {

		APBaseBuyInfo buyInfo = new APBaseBuyInfo();
		// Uses the request passed in, not the one given to the constructor; its extendInfo must
		// not be null.
		buyInfo.name = request.saveValue + request.extendInfo.unit;

		APOrderInfo order = new APOrderInfo();
		order.saveType = 0;
		order.buyInfo = buyInfo;
		order.request = request;
		// Stored before toPay, because later pages such as APPaySuccessActivity read the order
		// back from this singleton.
		APOrderManager.singleton().setOrder(order);

		APPaySubChannel channel = new APPaySubChannel();
		channel.toPay(context, channel.getPayMethod());
	}
}
