/*
 * Payment channel that hands a saved bill to BDGameSDK.pay. After PaySaveObserver accepts the save
 * answer, toSaveAns keeps the bill number and amount and reads the user id from the request's
 * reserv JSON. gotoBaidu then checks these fields before building a PayOrderInfo. The SDK result
 * code is mapped onto the base class's success, cancel, fail or unknown handlers.
 */
package com.tencent.midas.outward.channel;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.tencent.midas.outward.api.request.APBaseRequest;
import com.tencent.midas.outward.common.tool.APLog;
import com.tencent.midas.outward.common.tool.APTypeChange;
import com.tencent.midas.outward.data.orderInfo.APOrderInfo;
import com.tencent.midas.outward.data.orderInfo.APOrderManager;
import com.tencent.midas.outward.network.modle.APSaveAns;
import com.tencent.midas.outward.tool.APDataReportManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度渠道支付
 *
 */
public class APPaySubChannel extends APBasePayChannel {

    private static final String TAG = "BaiduPaySubChannel";

    /**
     * Filled in by toSaveAns and read by gotoBaidu; the values stay on the instance between
     * purchases.
     */
    private String billNo = "";
    private String payAmt = "";
    private String baiduUid = "";

/**
 * 保存账单
 *
 * @param cont context
 * @param ret
 */
@Override
protected void toSaveAns(Context cont, APSaveAns ret) {
    // 获取save请求返回数据
    billNo = ret.getBillNo();
    payAmt = ret.getPayAmt();

    // 获取百度的Uid
    getInfoFromReserve();

    // gotoBaidu reads the three fields set just above, so these calls must stay in this order.
    gotoBaidu();
}

    /**
     * baiduUid is only assigned when reserv is valid JSON with a "Uid" key. For example,
     * {"Uid":"237780"} gives "237780". On any other input an error is logged and the field keeps
     * whatever value it had before, empty on a new instance.
     */
    private void getInfoFromReserve() {
        //获取百度的Uid
        APOrderInfo orderInfo = APOrderManager.singleton().getOrder();
        if (orderInfo == null) {
            APLog.e(TAG, "Cannot get APOrderInfo!");
        } else {
            APBaseRequest orderRequest = orderInfo.request;
            if (orderRequest == null) {
                APLog.e(TAG, "Cannot get request from APOrderInfo");
            } else {
                String sReserve = orderRequest.reserv;

                if (TextUtils.isEmpty(sReserve)) {
                    APLog.e(TAG, "百度渠道需要在request的reserv字段传入百度的Uid，example：{\"Uid\":\"237780\"}");
                } else {
                    //{"Uid":"237780"}
                    try {
                        JSONObject reserveJson = new JSONObject(sReserve);

                        if (!reserveJson.has("Uid")) {
                            APLog.e(TAG, "百度渠道需要在request的reserv字段传入百度的Uid，example：{\"Uid\":\"237780\"}");
                        } else {
                            baiduUid = reserveJson.getString("Uid");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        APLog.e(TAG, "百度渠道需要在request的reserv字段传入百度的Uid，example：{\"Uid\":\"237780\"}");
                    }
                }
            }
        }
    }

    private void gotoBaidu() {
        if (TextUtils.isEmpty(baiduUid)) {
            APLog.e(TAG, "Empty baidu uid!");
            showMessageAlert("内部错误！");
            return;
        }

        // 获取支付渠道传给百度的名字
        String buyName = this.getProductName();
        if (TextUtils.isEmpty(buyName)) {
            APLog.e(TAG, "Empty buy name!");
            showMessageAlert("内部错误！");
            return;
        }
        // 获取支付渠道传给百度的价格
        long price = APTypeChange.StringToLong(payAmt);
        // A zero or negative amount is rejected with the same internal-error alert as the other
        // checks; each check returns before the SDK call.
        if (price <= 0) {
            APLog.e(TAG, "Error price = " + price);
            showMessageAlert("内部错误！");
            return;
        }

        if (TextUtils.isEmpty(billNo)) {
            APLog.e(TAG, "Empty bill no!");
            showMessageAlert("内部错误！");
            return;
        }

        PayOrderInfo payOrder = new PayOrderInfo();
        payOrder.setCooperatorOrderSerial(billNo);
        payOrder.setProductName(buyName);
        // payAmt is passed unchanged as the total price in cents, with ratio 1 and empty extra
        // info; a save answer of "600" becomes 600.
        payOrder.setTotalPriceCent(price);
        payOrder.setRatio(1);
        payOrder.setExtInfo("");
        payOrder.setCpUid(baiduUid);

        BDGameSDK.pay(payOrder, "http://dev.api.payment.example/cgi-bin/wf_baidu_proc.fcg", new IResponse<PayOrderInfo>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, final PayOrderInfo extraData) {
                APLog.d(TAG, "Pay resultCode = " + resultCode);
                if (extraData != null) {
                    APLog.d(TAG, "pay extraData:" + extraData.toString());
                }
                APLog.d(TAG, "Pay result desc = " + resultDesc);
                // Every SDK result, success included, is reported with its code and description
                // before it is handled.
                APDataReportManager.getInstance().insertDataForWFCallback(String.valueOf(resultCode), resultDesc);

                // 0 means success, -30 cancel and -32 unknown; -31 and every other code fall to
                // the fail branch. The default label sits before case -32, but Java still matches
                // -32 to its own case.
                switch (resultCode) {//支付结果,根据返回码执行相应的业务逻辑
                    case 0://支付成功
                    {
                        toSuccResult();
                        break;
                    }
                    case -30://用户取消
                    {
                        toCancelResult();
                        break;
                    }
                    //支付失败
                    case -31:
                    default: {
                        toFailResult();
                        break;
                    }
                    case -32://结果未知
                    {
                        toUnkownResult();
                        break;
                    }
                }
            }
        });
    }

    /**
     * 获取支付方式
     *
     * @return
     */
    @Override
    public String getPayMethod() {
        return "wf_baidu";
    }

}
