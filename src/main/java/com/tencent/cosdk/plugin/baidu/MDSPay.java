/*
 * Starts a payment through the Midas pay API on the UI thread and reports the outcome to a
 * PayCallback. pay() packs the order and callback into an MDSPayRequest and posts it to the
 * handler that onCreate builds on the UI looper, so onCreate must run first. On that thread,
 * doGamePay reads the last saved login and picks a request subtype from the class of the order's
 * MidasBaseInfo. It then fills the shared fields and launches the payment, and its callback turns
 * the response code into an InnerPayRet.
 */
package com.tencent.cosdk.plugin.baidu;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.cosdk.framework.COSDKSystem;
import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.cosdk.plugin.auth.InnerLoginRet;
import com.tencent.cosdk.plugin.pay.InnerPayRet;
import com.tencent.cosdk.plugin.pay.PayInterface;
import com.tencent.cosdk.plugin.pay.PayInterfaceImp;
import com.tencent.midas.outward.api.APMidasPayAPI;
import com.tencent.midas.outward.api.APPayResponse;
import com.tencent.midas.outward.api.IAPPayCallBack;
import com.tencent.midas.outward.api.request.APBaseRequest;
import com.tencent.midas.outward.api.request.APGameRequest;
import com.tencent.midas.outward.api.request.APGoodsRequest;
import com.tencent.midas.outward.api.request.APSubscribeRequest;
import com.tencent.msdk.framework.SDKSystemInterface;
import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.module.pay.MidasBaseInfo;
import com.tencent.msdk.module.pay.MidasCurrencyInfo;
import com.tencent.msdk.module.pay.MidasMonthlyInfo;
import com.tencent.msdk.module.pay.MidasPropInfo;
import com.tencent.msdk.module.pay.PayOrderInfo;
import com.tencent.msdk.module.user.impl.db.COSDKUserTableModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MDSPay extends PayInterfaceImp {
    /**
     * Bundles the order and its callback so both travel as the single Message.obj from pay() to
     * the UI handler.
     */
    private static class MDSPayRequest {
        PayInterface.PayCallback callback;
        PayOrderInfo orderInfo;
    }

    /**
     * The only message code that HandlerInUI acts on; any other code is dropped.
     */
    private static final int MDS_PAY = 0;
    String TAG = "COSDK";
    /**
     * Set by onCreate and used as the host activity for launchPay.
     */
    private Activity mActivity = null;
    /**
     * Read from the ACCOUNT_CHANNEL_ID config key and copied into each request's
     * mpInfo.payChannel.
     */
    private String channelId;
    /**
     * Stays null until onCreate runs, so calling pay() before onCreate throws a
     * NullPointerException at sendMessage.
     */
    private Handler mUiHandler;

    private class HandlerInUI extends Handler {
        public HandlerInUI(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MDS_PAY:
                    // This cast holds because pay() is the only sender of MDS_PAY, and it always
                    // attaches an MDSPayRequest.
                    MDSPayRequest payRequest = (MDSPayRequest) msg.obj;
                    payAsync(payRequest);
                    break;

            }
        }
    }

    public MDSPay() {
        name = "MDS";
    }

    public void onCreate(Activity activity) {
        mActivity = activity;
        // The handler is bound to the framework's UI looper, so doGamePay and launchPay run on
        // that thread whichever thread called pay().
        Looper uiLooper = COSDKSystem.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_UI);
        mUiHandler = new HandlerInUI(uiLooper);
        APMidasPayAPI.init(activity);
        String mdsenv = ConfigHelper.readCOSDKConfig("MDS_ENV");
        channelId = ConfigHelper.readCOSDKConfig("ACCOUNT_CHANNEL_ID");
        // A missing or empty MDS_ENV config value falls back to "dev" before it is passed to
        // setEnv.
        if (TextUtils.isEmpty(mdsenv)) mdsenv = "dev";
        APMidasPayAPI.setEnv(mdsenv);

    }

    /**
     * Joins the response fields into a query-style string; for example orderNum A1, realSaveNum 3
     * and amount 600 give "orderNum=A1&productCount=3&payFee=600".
     */
    private String getExtendInfo(APPayResponse response) {
        return "orderNum=" + response.orderNum + "&productCount=" + response.realSaveNum + "&payFee=" + response.amount;
    }

    /**
     * Expects openInfos[0] to hold the openid and openInfos[1] the access token. The zone comes
     * from the role's serverId, or "1" when the order has no role_info.
     */
    private void setBaseInfo(APBaseRequest req, String[] openInfos, PayOrderInfo orderInfo) {
        req.openId = openInfos[0]; //openID
        req.openKey = openInfos[1]; //openKEY
        req.sessionId = "hy_gameid";// 固定值hy_gameid
        req.sessionType = "st_wf"; // session类型
        if (null != orderInfo.role_info) {
            req.zoneId = orderInfo.role_info.serverId;// 游戏侧的区ID
        } else {
            req.zoneId = "1";// 游戏侧的区ID
        }

        // Fixed segments followed by the order id, so p_orderid "X9" makes pf end in "-2001-X9".
        req.pf = "hygame_wf_platform-" + "2001" + "-" + "android-" + "2001" + "-" + orderInfo.p_orderid;//平台标识，末尾为订单号
        req.pfKey = "pfKey";//平台，固定值:pfKey
        req.acctType = "common";
        Logger.d(TAG, "openid:" + openInfos[0] + "\n" + "pf:" + req.pf);
    }

    /**
     * Runs on the UI looper through payAsync. Each early return only logs and builds no request.
     */
    private void doGamePay(PayOrderInfo orderInfo, final PayInterface.PayCallback callback) {
        // The openid and token come from the last stored login, not from the order.
        InnerLoginRet loginRet = COSDKUserTableModel.readLastUserLoginRet();
        String[] openInfos = new String[2];
        if (loginRet == null) {
            Logger.d(TAG, "user is not login or orderInfo is null");
            return;
        } else {
            openInfos[0] = loginRet.p_openid;
            openInfos[1] = loginRet.p_accesstoken;
            // The null check on orderInfo comes only after the login read, so a null order with no
            // saved login stops at the branch above.
            if (openInfos[0] == null || orderInfo == null) {
                Logger.d(TAG, "user is not login or orderInfo is null");
                return;
            }
        }
        MidasBaseInfo baseInfo = orderInfo.APMidasInfo;
        if (null == baseInfo) {
            Logger.d(TAG, "user not set APMidasInfo");
            return;
        }

        // Stays null when baseInfo is none of the three handled subtypes, which the check below
        // catches.
        APBaseRequest req = null;
        if (baseInfo instanceof MidasCurrencyInfo) {
            req = new APGameRequest();
        } else if (baseInfo instanceof MidasPropInfo) {
            req = new APGoodsRequest();
            final MidasPropInfo propInfo = (MidasPropInfo) baseInfo;
            // A non-empty productId selects token type 2 with that id. Otherwise token type 1 is
            // sent with goodsTokenUrl.
            if (!TextUtils.isEmpty(propInfo.productId)) {
                //商品id(productId)和tokenId二选一
                ((APGoodsRequest) req).tokenType = 2;
                //商品的id
                ((APGoodsRequest) req).prodcutId = propInfo.productId;
            } else {
                ((APGoodsRequest) req).tokenType = 1;
                ((APGoodsRequest) req).goodsTokenUrl = propInfo.goodsTokenUrl;
            }
        } else if (baseInfo instanceof MidasMonthlyInfo) {
            MidasMonthlyInfo monthlyInfo = (MidasMonthlyInfo) baseInfo;
            req = new APSubscribeRequest();
            ((APSubscribeRequest) req).productId = monthlyInfo.productId;
            ((APSubscribeRequest) req).serviceCode = monthlyInfo.serviceCode;//业务代码
            ((APSubscribeRequest) req).serviceName = monthlyInfo.serviceName;//业务名称
            //自动还是手动包月
            ((APSubscribeRequest) req).autoPay = monthlyInfo.autoPay; // 是否自动包月(true自动包月，false手动包月)
            ((APSubscribeRequest) req).remark = monthlyInfo.remark;//计费点备注
            //当前业务的类型
            ((APSubscribeRequest) req).serviceType = monthlyInfo.serviceTyp;
        }

        if (null == req) {
            Logger.d(TAG, "baseInfo type error");
            return;
        }

        //游戏中货币资源的id
        req.resId = baseInfo.resId;
        //offerId
        req.offerId = baseInfo.offerId;
        // These fields are common to all three request types, so they are copied only after the
        // subtype-specific setup.
        req.outerProductID = baseInfo.mOuterProductID;
        req.saveValue = baseInfo.saveValue;
        req.extendInfo.unit = baseInfo.unit;

        // 是否可以修改数量
        req.isCanChange = baseInfo.isCanChange;
        //是否显示数量
        req.extendInfo.isShowNum = baseInfo.isShowSaveNum;
        //是否显示其他可购买数量
        req.extendInfo.isShowListOtherNum = baseInfo.isShowListOtherNum;

        req.reserv = BaiduLogin.mUid;
        // The value left in reserv is this JSON text, for example {"Uid":"123"}, which replaces
        // the raw uid set just above.
        JSONObject reservJson = new JSONObject();
        try {
            reservJson.put("Uid", BaiduLogin.mUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        req.reserv = reservJson.toString();
        Logger.d("Uid", req.reserv);
        // Sets the identity, session, zone and pf fields, which all three subtypes share.
        setBaseInfo(req, openInfos, orderInfo);
        req.mpInfo.payChannel = channelId;//已接入支付渠道
        // The result comes back asynchronously through this callback, long after pay() has
        // returned 0.
        APMidasPayAPI.launchPay(mActivity, req, new IAPPayCallBack() {
            @Override
            public void MidasPayCallBack(APPayResponse response) {
                InnerPayRet payret = new InnerPayRet();
                // extendInfo is filled before the switch, so every result passed to the callback
                // carries it.
                payret.extendInfo = getExtendInfo(response);
                // A code of 0 maps to ret 0. A code of -1 maps to ret 1 with the failed flag, and
                // 2 maps to ret 1 with the cancelled flag.
                switch (response.resultCode) {
                    case 0:
                        payret.ret = 0;
                        payret.msg = "Channel:" + response.payChannel + " pay succ";
                        callback.onPayFinished(payret);
                        Logger.d(TAG, "支付成功:" + payret.toString());
                        break;
                    case -1:
                        payret.ret = 1;
                        payret.flag = eFlag.Pay_channel_pay_failed;
                        payret.msg = "Channel:" + response.payChannel + " pay error msg:" + response.resultMsg;
                        callback.onPayFinished(payret);
                        Logger.d(TAG, "支付失败:" + payret.toString());
                        break;
                    case 2:
                        payret.ret = 1;
                        payret.flag = eFlag.Pay_channel_pay_cancelled;
                        payret.msg = "Channel:" + response.payChannel + " pay cancel";
                        callback.onPayFinished(payret);
                        Logger.d(TAG, "支付取消" + payret.toString());
                        break;
                }
            }

            @Override
            public void MidasPayNeedLogin() {
                System.out.println("需要登陆……");
            }
        });

    }

    /**
     * Lifecycle hooks with empty bodies; this plugin keeps no per-lifecycle state.
     */
    public void onDestroy(Activity act) {
    }

    public void onStart(Activity act) {
    }

    public void onRestart(Activity act) {
    }

    public void onResume(Activity act) {
    }

    public void onPause(Activity act) {
    }

    public void onStop(Activity act) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
    }

    /**
     * Called by HandlerInUI on the UI looper thread.
     */
    private void payAsync(MDSPayRequest payRequest) {
        doGamePay(payRequest.orderInfo, payRequest.callback);
    }

    @Override
    public int pay(PayOrderInfo orderInfo, PayInterface.PayCallback callback) {
        MDSPayRequest payRequest = new MDSPayRequest();
        payRequest.orderInfo = orderInfo;
        payRequest.callback = callback;
        Message msg = new Message();
        msg.what = MDS_PAY;
        msg.obj = payRequest;
        mUiHandler.sendMessage(msg);
        return 0;
    }
}
