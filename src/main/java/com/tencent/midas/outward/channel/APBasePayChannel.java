/*
 * Base class for payment channels, driving a purchase from pre-order to result. toPay stores the
 * context and pay method and, unless preOrder returns true, calls getTokenAndSave, which by the
 * order's saveType either fetches a token first through PayTokenObserver or goes straight to
 * saveReq. PaySaveObserver checks the save answer and calls the subclass's toSaveAns, which starts
 * the channel payment and later reports through the toSucc, toFail, toCancel or toUnkown result
 * methods. The context field used by all these steps is set only in toPay, so toPay must run
 * first.
 */
package com.tencent.midas.outward.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.midas.outward.APAndroidPay;
import com.tencent.midas.outward.common.tool.APLog;
import com.tencent.midas.outward.data.buyInfo.APBaseBuyInfo;
import com.tencent.midas.outward.data.orderInfo.APOrderInfo;
import com.tencent.midas.outward.data.orderInfo.APOrderManager;
import com.tencent.midas.outward.network.http.APNetworkManager;
import com.tencent.midas.outward.network.modle.APSaveAns;
import com.tencent.midas.outward.tool.APCommMethod;
import com.tencent.midas.outward.tool.APDataInterface;
import com.tencent.midas.outward.tool.APDataReportManager;
import com.tencent.midas.outward.tool.APTools;
import com.tencent.midas.outward.ui.common.APAlertDialog;
import com.tencent.midas.outward.ui.common.APPaySuccessActivity;
import com.tencent.midas.outward.ui.common.APUICommonMethod;

import java.util.HashMap;

/** 支付渠道基类 */
public abstract class APBasePayChannel {

	public final static String APPAYCHANNEL_SOGOU = "10003";
	public final static String APPAYCHANNEL_XIAOMI = "10002";
	public final static String APPAYCHANNEL_BAIDU = "10001";
	public final static String APPAYCHANNEL_WDJ = "10004";
	public final static String APPAYCHANNEL_OPPO = "1005";
	public final static String APPAYCHANNEL_HUAWEI = "10006";
	public final static String APPAYCHANNEL_ANZHI = "10007";
	public final static String APPAYCHANNEL_UC = "10008";
	public final static String APPAYCHANNEL_DANGLE = "10009";
	public final static String APPAYCHANNEL_LENOVO = "10010";
	public final static String APPAYCHANNEL_VIVO = "10011";
	public final static String APPAYCHANNEL_COOPAL = "10012";
	public final static String APPAYCHANNEL_JINLI = "10013";
	public final static String APPAYCHANNEL_YOUKU = "10014";
	public final static String APPAYCHANNEL_GAMEFIRE = "10015";
	public final static String APPAYCHANNEL_WO = "10016";
	public final static String APPAYCHANNEL_MEIZU = "10017";

	// 当前支付方式
	protected String currentPayMethod;
	// 当前渠道id
	protected String currentChannelId;
	// context
	protected Context context;

	/** 获取支付渠道ID */
	public abstract String getPayMethod();

	/**
	 * Subclasses return true to skip the token and save steps in toPay; the default false runs
	 * them.
	 */
	protected boolean preOrder() {
		return false;
	}

	public String getWfInfo() {
		return "";
	}
	
	public void notifyChannelInfo(HashMap channelInfo){

	}

	/**
	 * 去支付
	 * 
	 * @param context
	 * @param payMethod
	 * @return
	 */
	public int toPay(Context context, String payMethod) {

		// 初始化
		this.context = context;
		currentPayMethod = payMethod;

		if (!preOrder()) {
			// 获取token并预下单
			getTokenAndSave();
			APLog.i("APBaseChannel", "toPay");
		}

		// Always returns 0 whatever path was taken; failures are reported later through callbacks
		// and dialogs.
		return 0;
	}

	/**
	 * 支付成功结果
	 */
	protected void toSuccResult() {
		APDataInterface apdi = APDataInterface.singleton();
		// When needShowResultPay is "0" or headless mode is on, success is reported with code 0
		// straight away instead of opening the success page.
		if (apdi != null && "0".equals(apdi.needShowResultPay)) {
			APAndroidPay.paySuccCallBack(0);
		} else if (APTools.getHeadlessmodeSafely()) {
			APAndroidPay.paySuccCallBack(0);
		} else {
			APDataReportManager.getInstance().insertDataForWF("sdk.outward.channel.callback.success");
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			intent.putExtras(bundle);
			// context must be an Activity here, since it is cast for overridePendingTransition;
			// the slide animations are looked up by resource name.
			intent.setClass(context, APPaySuccessActivity.class);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(
					APCommMethod.getAnimId(context, "unipay_anim_in_from_right"),
					APCommMethod.getAnimId(context, "unipay_anim_out_to_left"));
		}
	}

	/**
	 * 支付失败结果
	 */
	protected void toFailResult() {
		toFailResult("支付失败！");
	}

	/**
	 * 支付失败结果
	 * 
	 * @param message
	 *            失败信息
	 */
	protected void toFailResult(String message) {
		APLog.i("APBasePayChannel", "toFailResult");

		// Passes true as the from flag regardless of source activity or saveType, unlike the
		// one-argument showMessageAlert.
		showMessageAlert(message, true);

		APDataReportManager.getInstance().insertDataForWF("sdk.outward.channel.callback.fail");
	}

	/**
	 * 支付取消结果
	 */
	protected void toCancelResult() {
		APLog.i("APBasePayChannel", "toCancelResult");

		// The activity is popped and error code 2 reported only when the source activity is
		// "AndroidPay" or saveType is 1; otherwise only the cancel report is recorded.
		if (APDataInterface.singleton().getSourceActivity().equals("AndroidPay")
				|| 1 == APOrderManager.singleton().getOrder().saveType) {

			APLog.i("APBasePayChannel", "toCancelResult from anroidpay");

			APUICommonMethod.popActivity();

			APAndroidPay.payErrorCallBack(2, "");
		}

		APDataReportManager.getInstance().insertDataForWF("sdk.outward.channel.callback.cancel");
	}

	/**
	 * 支付结果未知结果
	 */
	protected void toUnkownResult() {
		APLog.i("APBasePayChannel", "toUnkownResult");

		APLog.i("APBasePayChannel", "toUnkownResult from anroidpay");

		// Unlike toCancelResult, this pops the activity and reports code 5 with no condition on
		// source activity or saveType.
		APUICommonMethod.popActivity();

		APAndroidPay.payErrorCallBack(5, "");

		APDataReportManager.getInstance().insertDataForWF("sdk.outward.channel.callback_unknown");
	}

	/**
	 * 提示未登录
	 */
	protected void toLoginOut(Context context) {
		APLog.i("APBasePayChannel", "toLoginOut");
		APUICommonMethod.popActivity();

		APAndroidPay.singleton().payNeedLogin();
	}

	/**
	 * 获取token并保存账单
	 */
	protected void getTokenAndSave() {
		
		int saveType = APOrderManager.singleton().getOrder().saveType;

		// This wait dialog stays up across the token and save requests; PaySaveObserver dismisses
		// it on every outcome, PayTokenObserver only on its failure codes other than 1094 and
		// 1099.
		APUICommonMethod.showWaitDialog(context, null);
		switch (saveType) {
		// Save types 0, 4 and 5 need a token first; PayTokenObserver stores it on the order and
		// then calls saveReq.
		case 0:
		case 4:
		case 5:
			APNetworkManager.getInstance().getToken(new PayTokenObserver(this));
			break;
		// Save type 1 skips the token request and saves the bill directly.
		case 1:
			saveReq();
			break;
		default:
			APLog.w("APPayManager", "save type error");
			break;
		}

	}

	/**
	 * 保存账单请求
	 */
	protected void saveReq() {
		APNetworkManager.getInstance().save(currentPayMethod, new PaySaveObserver(this));
	}

	/**
	 * 各渠道通知保存账单
	 * 
	 * @param context
	 * @param ans
	 */
	protected abstract void toSaveAns(Context context, APSaveAns ans);

	/**
	 * 显示信息弹框
	 * 
	 * @param message
	 *            弹框内容文字
	 */
	protected void showMessageAlert(String message) {

		// The from flag is true when the source activity is "AndroidPay" or saveType is 1, the
		// same condition toCancelResult and PaySaveObserver.onError use.
		showMessageAlert(message,
				APDataInterface.singleton().getSourceActivity().equals("AndroidPay")
						|| 1 == APOrderManager.singleton().getOrder().saveType);
	}

	/**
	 * 
	 * @param message
	 *            弹框内容文字
	 * @param from
	 *            传给弹框按钮和按键监听的标记
	 */
	protected void showMessageAlert(String message, boolean from) {
		// In headless mode no dialog is shown: the message is only logged, the activity popped and
		// error code 2 reported, the same code a cancel uses.
		if (APTools.getHeadlessmodeSafely()) {
			APLog.e("showMessageAlert", message);
			APUICommonMethod.popActivity();
			APAndroidPay.payErrorCallBack(2, "");
			return;
		}
		APAlertDialog.Builder builder = new APAlertDialog.Builder(context);
		builder.setTitle("温馨提示");
		builder.setMessage(message);
		builder.setNeutralButton("确定", new AlertConfirmListener(this, from));
		APAlertDialog alert = builder.create();
		// If create returns null, nothing is shown and no callback is made from here.
		if (alert != null) {
			alert.setOnKeyListener(new AlertKeyListener(this, from));
			try {
				alert.show();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 获取商品名称
	 * 
	 * @return
	 */
	protected String getProductName() {
		// Returns null, after logging which part is missing, when the order or its buy info is
		// absent; APPaySubChannel treats a null or empty name as an error.
		String pName = null;
		APOrderManager orderManager = APOrderManager.singleton();

		APOrderInfo order = orderManager.getOrder();

		if (order == null) {
			APLog.e("baseChannel", "Cannot get order info!");
		} else {
			APBaseBuyInfo bBuyInfo = order.buyInfo;
			if (bBuyInfo == null) {
				APLog.e("baseChannel", "Cannot get buy info!");
			} else {
				pName = bBuyInfo.name;
			}
		}

		return pName;
	}

	/**
	 * 获取计费点名称
	 * 
	 * @return
	 */
	protected static String getBuyName() {
		// Static twin of getProductName: it also reads buyInfo.name and returns null when the
		// order or buy info is missing, differing only in log text.
		String buyName = null;

		APOrderManager orderManager = APOrderManager.singleton();

		APOrderInfo order = orderManager.getOrder();

		if (order == null) {
			APLog.e("baseChannel", "Cannot get order info from order manager!");
		} else {
			APBaseBuyInfo bBuyInfo = order.buyInfo;
			if (bBuyInfo == null) {
				APLog.e("baseChannel", "Cannot get buy info from order info!");
			} else {
				buyName = bBuyInfo.name;
			}
		}

		return buyName;
	}

}
