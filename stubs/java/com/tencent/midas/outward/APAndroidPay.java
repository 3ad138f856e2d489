package com.tencent.midas.outward;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.midas.outward.api.APPayResponse;
import com.tencent.midas.outward.api.IAPNetCallBack;
import com.tencent.midas.outward.api.IAPPayCallBack;
import com.tencent.midas.outward.api.IAPPreChannelPayCallback;
import com.tencent.midas.outward.api.request.APBaseRequest;
import com.tencent.midas.outward.api.request.APNetRequest;
import com.tencent.midas.outward.buyManager.APBuyPage;
import com.tencent.midas.outward.common.tool.APLog;
import com.tencent.midas.outward.common.tool.APTypeChange;
import com.tencent.midas.outward.data.orderInfo.APOrderInfo;
import com.tencent.midas.outward.data.orderInfo.APOrderManager;
import com.tencent.midas.outward.tool.APDataInterface;
import com.tencent.midas.outward.ui.common.APAlertDialog;

/**
 * Stand-in for the pay SDK core (a billing service, can't be had here). pay keeps the game's
 * callback and opens the buy page (APBuyPage), which sets up the order from the request and starts
 * the Baidu sub-channel; the token and save answers come from the stand-in APNetworkManager.
 * paySuccCallBack, payErrorCallBack and payNeedLogin hand the result to the game's callback, with
 * the order's bill number and amount. The stand-in shows none of the SDK's own pages, so
 * isUILaunched stays false, and its general network service (net) is not offered.
 */
public class APAndroidPay {
    private static final String TAG = "APAndroidPay";
    private static APAndroidPay instance;

    public boolean isUILaunched = false;
    private IAPPayCallBack payCallBack;
    private IAPPreChannelPayCallback preChannelPayCallback;

    public static APAndroidPay singleton() {
        if (instance == null) {
            instance = new APAndroidPay();
        }
        return instance;
    }

    public void Initialize(Activity activity) {
        // This only writes a log line; the real SDK sets itself up with the activity here.
        APLog.i(TAG, "Initialize");
    }

    public static void setEnv(String env) {
        // The env is only logged; in the real SDK it picks the test or release server.
        APLog.i(TAG, "env:" + env);
    }

    public static void setCustomUrlParam(String param) {
        APLog.i(TAG, "custom env:" + param);
    }

    public static void setLogEnable(boolean enable) {
        APLog.setLogEnable(enable);
    }

    public void setPreChannelPayCallback(IAPPreChannelPayCallback callback) {
        preChannelPayCallback = callback;
    }

    public void net(Context context, APNetRequest request, IAPNetCallBack callBack) {
        APLog.w(TAG, "net: no general network service in the stand-in");
    }

    public void pay(Activity activity, APBaseRequest request, IAPPayCallBack callBack) {
        payCallBack = callBack;
        APDataInterface.singleton().setSourceActivity("AndroidPay");
        new APBuyPage(activity, request).buyInfo(request);
    }

    public void payNeedLogin() {
        if (payCallBack != null) {
            payCallBack.MidasPayNeedLogin();
        }
    }

    public static void paySuccCallBack(int resultCode) {
        singleton().callBack(resultCode, "");
    }

    public static void payErrorCallBack(int resultCode, String resultMsg) {
        singleton().callBack(resultCode, resultMsg);
    }

    /** The login is no longer valid: tells the user, then the game. */
    public static void showLoginErrorAlert(Context context) {
        APAlertDialog.Builder builder = new APAlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("登录态失效，请重新登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                singleton().payNeedLogin();
            }
        });
        builder.create().show();
    }

    private void callBack(int resultCode, String resultMsg) {
        APPayResponse response = new APPayResponse();
        response.resultCode = resultCode;
        response.resultMsg = resultMsg;
        APOrderInfo order = APOrderManager.singleton().getOrder();
        if (order != null) {
            response.payChannel = order.request.mpInfo.payChannel;
            response.orderNum = order.billNo;
            response.realSaveNum = APTypeChange.StringToInt(order.request.saveValue);
            response.amount = order.payAmt;
        }
        APLog.i(TAG, "pay result:" + resultCode + " " + resultMsg);
        if (payCallBack != null) {
            payCallBack.MidasPayCallBack(response);
        }
    }
}
