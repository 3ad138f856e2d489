/*
 * Runs the game's pay flow. pay checks the order and queues it on a handler. When that message is
 * handled, the order is either created on the server first, with the channel payment started from
 * the server's response, or, in MDS mode, paid through the channel at once and reported to the
 * server afterwards; the MDS mode is read from config when the module is built. Channel results
 * come back through the two callback classes, which turn them into PayRet values and push the
 * order status to the server; the server-order path also reports stat events. Each result reaches
 * the game through notifyPay, which queues it on the UI handler so that notifyPayAsync hands it to
 * the Java listener or, when none is set, to the native one. onApplicationCreate must run before
 * pay or notifyPay, since both handlers are null until then.
 */
package com.tencent.msdk.module.pay.impl;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.cosdk.framework.COSDKStatHelper;
import com.tencent.cosdk.framework.COSDKSystem;
import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.cosdk.framework.request.COSDKHttpResponseHandler;
import com.tencent.cosdk.plugin.adapter.AdapterPay;
import com.tencent.cosdk.plugin.auth.InnerLoginRet;
import com.tencent.cosdk.plugin.pay.InnerPayRet;
import com.tencent.cosdk.plugin.pay.PayInterface.PayCallback;
import com.tencent.msdk.framework.MSDKStatHelper;
import com.tencent.msdk.framework.SDKSystemInterface;
import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.framework.request.MSDKServer;
import com.tencent.msdk.libware.handler.MsgHandler;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.pay.PayInterface;
import com.tencent.msdk.module.pay.PayListener;
import com.tencent.msdk.module.pay.PayNativeListener;
import com.tencent.msdk.module.pay.PayOrderInfo;
import com.tencent.msdk.module.pay.PayRet;
import com.tencent.msdk.module.pay.impl.request.CreateOrderHttpRequest;
import com.tencent.msdk.module.pay.impl.request.CreateOrderParams;
import com.tencent.msdk.module.pay.impl.request.CreateOrderResponse;
import com.tencent.msdk.module.pay.impl.request.SetOrderStatusHttpRequest;
import com.tencent.msdk.module.pay.impl.request.SetOrderStatusParams;
import com.tencent.msdk.module.user.RoleInfo;
import com.tencent.msdk.module.user.impl.db.COSDKUserTableModel;

import java.util.HashMap;

public class PayModule extends Module implements PayInterface {
    public static final String TAG = "COSDKPayModule";

    /**
     * Message codes read by HandlerInUI: MSG_PAY leads to payAsync and MSG_NOTIFY_PAY leads to
     * notifyPayAsync.
     */
    private static final int MSG_PAY = 1;
    private static final int MSG_NOTIFY_PAY = 2;
    /**
     * Values sent as p_orderstatus by the callbacks' setOrderStatusOnServer.
     */
    private static final int PAY_ORDER_STATUS_SUCCESS = 1;// 支付成功
    private static final int PAY_ORDER_STATUS_FAILED = 8;// 支付失败
    private static final int PAY_ORDER_STATUS_CANCELED = 9;// 支付取消

    /**
     * mUiHandler carries results and dialog work, and mBgHandler carries pay requests; both stay
     * null until onApplicationCreate builds them.
     */
    private Handler mUiHandler = null;
    private Handler mBgHandler = null;

    /**
     * Created lazily on the activity current at show time, and set back to null after each hide.
     */
    private ProgressDialog mProgressDialog;

    /**
     * When this is null, results go to PayNativeListener instead.
     */
    private PayListener mPayListener;

    /**
     * Pairs an order with the game's tag; pay builds every instance and stores "" for a null tag,
     * so the later requestTag.toString() calls always have an object.
     */
    private static class PayRequest {
        PayOrderInfo orderInfo = null;
        Object requestTag = null;
    }

    /**
     * Callback for the server-order path, one instance per order, holding the PayRequest whose
     * p_orderid was filled from the create-order response.
     */
    private class PayCallbackImp implements PayCallback {
        private PayRequest mRequest = null;

        public PayCallbackImp(PayRequest request) {
            mRequest = request;
        }

        /**
         * Sends this order's final status and expects no reply; with no stored login row it only
         * logs. p_appid from the login row is overwritten by the system's p_appid, so the system
         * value is what is sent.
         */
        private void setOrderStatusOnServer(int status) {
            SetOrderStatusParams params = new SetOrderStatusParams();
            // get last user
            InnerLoginRet ret = COSDKUserTableModel.readLastUserLoginRet();
            if (ret != null) {
                params.p_appid = ret.p_appid;
                params.p_openid = ret.p_openid;
                params.p_accesstoken = ret.p_accesstoken;

                params.g_cid = COSDKSystem.getInstance().getG_cid();
                params.p_appid = COSDKSystem.getInstance().getP_appid();
                params.p_appkey = COSDKSystem.getInstance().getP_appkey();

                params.p_orderid = mRequest.orderInfo.p_orderid;
                params.p_orderstatus = status;

                SetOrderStatusHttpRequest request = new SetOrderStatusHttpRequest(params, null);
                MSDKServer.getInstance().doRequest(request);
            } else {
                Logger.e(TAG, "PayCallbackImp setOrderStatusOnServer readLastUserLoginRet is null");
            }
        }

        /**
         * Runs on the UI handler. Notification goes to the game first, then the server status
         * update, then the stat event. pay has replaced a null requestTag with "".
         */
        private void onPayFinishedAction(InnerPayRet payRet) {
            // ret 0 is success (status 1, event "9"). Anything else is a cancel when the flag is
            // Pay_channel_pay_cancelled (status 9, event "8"), and otherwise a failure (status 8,
            // event "9"). A failure reports Pay_channel_pay_failed rather than the channel's own
            // flag.
            if (payRet.ret == 0) {
                PayRet ret = new PayRet();
                ret.ret = 0;
                ret.payOrder = mRequest.orderInfo.pay_order;
                ret.requestTag = mRequest.requestTag.toString();
                notifyPay(ret);
                setOrderStatusOnServer(PAY_ORDER_STATUS_SUCCESS);
                reportPayEvent("9", ret);
            } else {
                if (payRet.flag == eFlag.Pay_channel_pay_cancelled) {
                    PayRet ret = new PayRet();
                    ret.ret = 1;
                    ret.payOrder = mRequest.orderInfo.pay_order;
                    ret.flag = eFlag.Pay_channel_pay_cancelled;
                    ret.msg = payRet.msg;
                    ret.requestTag = mRequest.requestTag.toString();
                    notifyPay(ret);
                    setOrderStatusOnServer(PAY_ORDER_STATUS_CANCELED);
                    reportPayEvent("8", ret);
                } else {
                    PayRet ret = new PayRet();
                    ret.ret = 1;
                    ret.payOrder = mRequest.orderInfo.pay_order;
                    ret.flag = eFlag.Pay_channel_pay_failed;
                    ret.msg = payRet.msg;
                    ret.requestTag = mRequest.requestTag.toString();
                    notifyPay(ret);
                    setOrderStatusOnServer(PAY_ORDER_STATUS_FAILED);
                    reportPayEvent("9", ret);
                }
            }
        }

        @Override
        public void onPayFinished(final InnerPayRet payRet) {
            // The channel may call from any thread; posting moves the whole result handling onto
            // the UI looper, in order with the other posted work.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPayFinishedAction(payRet);
                }
            });
        }
    }

    /**
     * Result callback for MDS pay. It runs on whatever thread the adapter calls it on and sends the
     * game ret, the channel's flag and msg, and the order. The channel's extendInfo goes to the
     * server with the status.
     */
    private class MDSPayCallbackImp implements PayCallback {

        private PayRequest mRequest;

        public MDSPayCallbackImp(PayRequest request) {
            super();
            this.mRequest = request;
        }

        /**
         * Same request as PayCallbackImp's version, plus the channel's extendInfo; the login row's
         * p_appid is again replaced by the system value.
         */
        private void setOrderStatusOnServer(int status, String extendInfo) {
            SetOrderStatusParams params = new SetOrderStatusParams();
            // get last user
            InnerLoginRet ret = COSDKUserTableModel.readLastUserLoginRet();
            if (ret != null) {
                params.p_appid = ret.p_appid;
                params.p_openid = ret.p_openid;
                params.p_accesstoken = ret.p_accesstoken;

                params.g_cid = COSDKSystem.getInstance().getG_cid();
                params.p_appid = COSDKSystem.getInstance().getP_appid();
                params.p_appkey = COSDKSystem.getInstance().getP_appkey();

                params.p_orderid = mRequest.orderInfo.p_orderid;
                params.p_orderstatus = status;
                params.extendInfo = extendInfo;

                SetOrderStatusHttpRequest request = new SetOrderStatusHttpRequest(params, null);
                MSDKServer.getInstance().doRequest(request);
            } else {
                Logger.e(TAG, "MDSPayCallbackImp setOrderStatusOnServer readLastUserLoginRet is null");
            }
        }

        @Override
        public void onPayFinished(InnerPayRet inpayRet) {
            // Only two statuses are sent here: every non-zero ret, a cancel included, goes to the
            // server as failed (8). The channel's own flag is passed to the game unchanged.
            if (inpayRet.ret == 0) {
                PayRet ret = new PayRet();
                ret.ret = 0;
                ret.msg = inpayRet.msg;
                ret.payOrder = mRequest.orderInfo.pay_order;
                notifyPay(ret);
                setOrderStatusOnServer(PAY_ORDER_STATUS_SUCCESS, inpayRet.extendInfo);
            } else {
                PayRet ret = new PayRet();
                ret.ret = 1;
                ret.flag = inpayRet.flag;
                ret.msg = inpayRet.msg;
                ret.payOrder = mRequest.orderInfo.pay_order;
                notifyPay(ret);
                setOrderStatusOnServer(PAY_ORDER_STATUS_FAILED, inpayRet.extendInfo);
            }
        }
    }

    /**
     * One handler is shared by all server-created orders. mPayRequest is taken from each
     * response's tag object; a response whose tag is not a PayRequest reuses the one stored from
     * an earlier response, and before any response it is null.
     */
    private COSDKHttpResponseHandler<CreateOrderResponse> mCoResponseHandler = new COSDKHttpResponseHandler<CreateOrderResponse>() {

        private PayRequest mPayRequest = null;

        @Override
        public void onResponse(CreateOrderResponse res, Object object) {
            // Hidden first, so the dialog closes on both success and failure.
            hideProgressDialog();

            if (object != null && object instanceof PayRequest) {
                mPayRequest = (PayRequest) object;
            }

            // p_params gets c_info when it is non-empty and falls back to msg. For example, an
            // empty c_info with msg "m" gives p_params "m".
            if (res.ret == 0) {
                mPayRequest.orderInfo.p_orderid = res.p_orderid;
                if (T.ckIsEmpty(res.c_info)) {
                    mPayRequest.orderInfo.p_params = res.msg;
                } else {
                    mPayRequest.orderInfo.p_params = res.c_info;
                }

                // The channel payment starts only after the server's p_orderid has been stored in
                // orderInfo, because PayCallbackImp later sends that id back with the status.
                mAdapterPay.pay(mPayRequest.orderInfo, new PayCallbackImp(mPayRequest));
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("B9", "orderid:" + res.p_orderid);
                COSDKStatHelper.reportEvent(
                        "7", map, true, true);
            } else {
                // On create-order failure the game receives Pay_create_order_failed with the whole
                // response text in msg, and no channel payment is started.
                PayRet ret = new PayRet();
                ret.payOrder = mPayRequest.orderInfo.pay_order;
                ret.ret = 1;
                ret.flag = eFlag.Pay_create_order_failed;
                ret.msg = "COServer response : " + res.toString();
                ret.requestTag = mPayRequest.requestTag.toString();

                notifyPay(ret);
            }
        }
    };

    private AdapterPay mAdapterPay = new AdapterPay();
    /**
     * Read once, when the module is built; a later config change does not switch the path that
     * payAsync takes.
     */
    private boolean isMDSPay = ConfigHelper.isMDSPay();

    @Override
    public String getName() {
        return "pay";
    }

    @Override
    public void onApplicationCreate(Application application) {
        super.onApplicationCreate(application);
        Logger.d(TAG, "onApplicationCreate");

        // Both handlers are built on the UI looper, so pay requests and notifications run one at a
        // time, in send order, on the same thread.
        mUiHandler = new HandlerInUI(COSDKSystem.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_UI));
        mBgHandler = new HandlerInUI(COSDKSystem.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_UI));

        // The adapter gets its lifecycle calls only after both handlers exist.
        mAdapterPay.onApplicationCreate(application);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Logger.d(TAG, "onCreate");

        mAdapterPay.onCreate(activity);
    }

    /**
     * MDS支付上报订单
     * 
     * @param request
     */
    private void platformUploadCreateOrder(PayRequest request) {
        // Builds the same parameters as platformCreateOrder, except that pay_model is the fixed
        // value 9 rather than the order's. The response is only logged, and no dialog is shown.
        CreateOrderParams params = new CreateOrderParams();
        // get last login user
        InnerLoginRet ret = COSDKUserTableModel.readLastUserLoginRet();
        if (ret != null) {
            params.p_appid = ret.p_appid;
            params.p_openid = ret.p_openid;
            params.p_accesstoken = ret.p_accesstoken;

            PayOrderInfo orderInfo = request.orderInfo;
            if (orderInfo != null) {
                params.pay_order = orderInfo.pay_order;
                // Numeric order fields are sent as their String.valueOf text.
                params.pay_fee = String.valueOf(orderInfo.pay_fee);
                params.pay_model = String.valueOf(9);
                params.pay_ratio = String.valueOf(orderInfo.pay_ratio);
                params.pay_time = orderInfo.pay_time;
                params.product_code = orderInfo.product_code;
                params.product_name = orderInfo.product_name;
                params.product_price = String.valueOf(orderInfo.product_price);
                params.product_count = String.valueOf(orderInfo.product_count);
                params.gift_product_count = String.valueOf(orderInfo.gift_product_count);
                params.server_secret = orderInfo.server_secret;
                params.c_extinfo = orderInfo.c_extinfo;

                RoleInfo roleInfo = orderInfo.role_info;
                // Role fields are filled only when role_info is present; otherwise they keep
                // whatever CreateOrderParams starts with.
                if (roleInfo != null) {
                    params.user_lv = roleInfo.userLv;
                    params.user_party = roleInfo.userParty;
                    params.user_race = roleInfo.userRace;
                    params.user_roleid = roleInfo.userRoleId;
                    params.user_rolename = roleInfo.userRoleName;
                    params.user_vip = roleInfo.userVip;
                    params.server_id = roleInfo.serverId;
                    params.server_name = roleInfo.serverName;
                }
            }

            // Assigned after the login values, so the system's p_appid replaces the one from the
            // login row.
            params.g_cid = COSDKSystem.getInstance().getG_cid();
            params.p_appid = COSDKSystem.getInstance().getP_appid();
            params.p_appkey = COSDKSystem.getInstance().getP_appkey();
            params.c_appid = COSDKSystem.getInstance().getPayChannelAppID();

            CreateOrderHttpRequest crequest = new CreateOrderHttpRequest(params,
                    new COSDKHttpResponseHandler<CreateOrderResponse>() {

                        @Override
                        public void onResponse(CreateOrderResponse response, Object object) {
                            if (response.ret == 0) {
                                Logger.d(TAG, "MDS pay report createOrder success:" + response.toString());
                            } else {
                                Logger.d(TAG, "MDS pay report createOrder faile:" + response.toString());
                            }
                        }
                    });
            crequest.setObject(request);
            MSDKServer.getInstance().doRequest(crequest);
        } else {
            // With no login row the game receives a Pay_MissToken failure and no server call is
            // made.
            PayRet fail = new PayRet();
            fail.payOrder = request.orderInfo.pay_order;
            fail.ret = 1;
            fail.flag = eFlag.Pay_MissToken;
            notifyPay(fail);
        }
    }

    /**
     * Asks the server to create the order; mCoResponseHandler then starts the channel payment from
     * the response. Without a login row it sends Pay_MissToken instead.
     */
    private void platformCreateOrder(PayRequest request) {
        CreateOrderParams params = new CreateOrderParams();
        // get last login user
        InnerLoginRet ret = COSDKUserTableModel.readLastUserLoginRet();
        if (ret != null) {
            params.p_appid = ret.p_appid;
            params.p_openid = ret.p_openid;
            params.p_accesstoken = ret.p_accesstoken;

            PayOrderInfo orderInfo = request.orderInfo;
            if (orderInfo != null) {
                params.pay_order = orderInfo.pay_order;
                params.pay_fee = String.valueOf(orderInfo.pay_fee);
                params.pay_model = String.valueOf(orderInfo.pay_model);
                params.pay_ratio = String.valueOf(orderInfo.pay_ratio);
                params.pay_time = orderInfo.pay_time;
                params.product_code = orderInfo.product_code;
                params.product_name = orderInfo.product_name;
                params.product_price = String.valueOf(orderInfo.product_price);
                params.product_count = String.valueOf(orderInfo.product_count);
                params.gift_product_count = String.valueOf(orderInfo.gift_product_count);
                params.server_secret = orderInfo.server_secret;
                params.c_extinfo = orderInfo.c_extinfo;

                RoleInfo roleInfo = orderInfo.role_info;
                if (roleInfo != null) {
                    params.user_lv = roleInfo.userLv;
                    params.user_party = roleInfo.userParty;
                    params.user_race = roleInfo.userRace;
                    params.user_roleid = roleInfo.userRoleId;
                    params.user_rolename = roleInfo.userRoleName;
                    params.user_vip = roleInfo.userVip;
                    params.server_id = roleInfo.serverId;
                    params.server_name = roleInfo.serverName;
                }
            }

            params.g_cid = COSDKSystem.getInstance().getG_cid();
            params.p_appid = COSDKSystem.getInstance().getP_appid();
            params.p_appkey = COSDKSystem.getInstance().getP_appkey();
            params.c_appid = COSDKSystem.getInstance().getPayChannelAppID();

            // The shared mCoResponseHandler reads the PayRequest back through the object set with
            // setObject below.
            CreateOrderHttpRequest crequest = new CreateOrderHttpRequest(params, mCoResponseHandler);

            crequest.setObject(request);
            // The dialog's show runnable is posted before the request goes out, so it is queued
            // ahead of any hide runnable that the response posts.
            showProgressDialog();
            MSDKServer.getInstance().doRequest(crequest);
        } else {
            PayRet fail = new PayRet();
            fail.payOrder = request.orderInfo.pay_order;
            fail.ret = 1;
            fail.flag = eFlag.Pay_MissToken;
            notifyPay(fail);
        }
    }

    private void showProgressDialog(){
        // Each order gets a dialog on the activity current at that time; hideProgressDialog
        // dismisses and drops it, so none outlives its activity.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mProgressDialog == null){
                    mProgressDialog = ProgressDialog.show(COSDKSystem.getInstance().getActivity(), null, "订单创建中，请稍候……");
                }else {
                    mProgressDialog.show();
                }
            }
        });
    }

    /**
     * Posted like the show, so it runs on the UI looper after any show queued earlier; setting the
     * dialog to null makes the next show build a fresh one.
     */
    private void hideProgressDialog(){
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mProgressDialog != null && mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
                mProgressDialog = null;
            }
        });
    }

    private void payAsync(PayRequest request) {
        // In MDS mode the channel payment starts before the order is reported. With no login row,
        // each of the two calls sends its own Pay_MissToken result.
        if (isMDSPay) {
            MDSPay(request);
            platformUploadCreateOrder(request);
        } else {
            platformCreateOrder(request);
        }
    }

    private void MDSPay(PayRequest request) {
        InnerLoginRet ret = COSDKUserTableModel.readLastUserLoginRet();
        // With no stored row the record is a fresh one whose ret is not 0.
        if (ret != null && ret.ret == 0) {
            // The local order id joins the login row's p_appid and the game's pay_order; appid A
            // with pay_order 42 gives "A_42".
            request.orderInfo.p_orderid = ret.p_appid + "_" + request.orderInfo.pay_order;
            // Reached only when a login row exists with ret 0; otherwise the game gets
            // Pay_MissToken.
            mAdapterPay.pay(request.orderInfo, new MDSPayCallbackImp(request));
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("B9", "openMDSpay" + request.orderInfo.p_orderid);
            COSDKStatHelper.reportEvent(
                    "17", map, true, true);
        } else {
            PayRet fail = new PayRet();
            fail.payOrder = request.orderInfo.pay_order;
            fail.ret = 1;
            fail.flag = eFlag.Pay_MissToken;
            notifyPay(fail);
        }
    }

    /**
     * Runs on the UI looper through MSG_NOTIFY_PAY, and records a check event for every result it
     * delivers.
     */
    private void notifyPayAsync(PayRet ret) {
        Logger.d(TAG, "notifyPayAsync: " + ret.toString());
        MSDKStatHelper.reportCheckEvent(true, "OK-notifyPayAsync");
        if (null != mPayListener) {
            mPayListener.OnPayNotify(ret);
            Logger.d(TAG, "mPayListener.OnPayNotify");
        } else {
            // When no Java listener is set, the native method is tried. If it is not linked, the
            // UnsatisfiedLinkError is caught, a failed check event is recorded, and the result
            // goes nowhere else.
            try {
                PayNativeListener.OnPayNotify(ret);
                Logger.d(TAG, "PayNativeListener.OnPayNotify");
            } catch (UnsatisfiedLinkError e) {
                MSDKStatHelper.reportCheckEvent(false, "ERROR-PayListener not set");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mAdapterPay.onActivityResult(requestCode, resultCode, data);
    }

    private void notifyPay(PayRet ret) {
        // A null result is replaced by a failure with flag -1, so the game is still notified.
        if (ret == null) {
            ret = new PayRet();
            ret.ret = 1;
            ret.flag = -1;
            ret.msg = "notify game logout ret is null";
        }

        Message msg = new Message();
        msg.what = MSG_NOTIFY_PAY;
        msg.obj = ret;

        // Every result is delivered through mUiHandler, whatever thread calls notifyPay.
        mUiHandler.sendMessage(msg);
    }

    @Override
    public void pay(PayOrderInfo payOrderInfo, Object requestTag) {
        // A missing order or role info only logs, and the game receives no result at all.
        if (payOrderInfo == null) {
            Logger.d(TAG, "Pay OrderInfo:  PayOrderInfo is null");
            return;
        }
        if (payOrderInfo.role_info == null) {
            Logger.d(TAG, "Pay OrderInfo:  RoleInfo is null");
            return;
        }

        Logger.d(TAG, "Pay OrderInfo: \n" + payOrderInfo.toString());

        PayRequest request = new PayRequest();
        request.orderInfo = payOrderInfo;
        // A null tag becomes "", so the results can always call toString on it.
        request.requestTag = requestTag == null ? "" : requestTag;

        Message msg = new Message();
        msg.what = MSG_PAY;
        msg.obj = request;
        // mBgHandler runs on the UI looper, so payAsync runs later from the queue, never inside
        // this call.
        mBgHandler.sendMessage(msg);
    }

    @Override
    public void setPayListener(PayListener listener) {
        // Replaces any earlier listener; passing null sends later results to PayNativeListener.
        mPayListener = listener;
    }

    // ======for report

    private void reportPayEvent(String eventId, PayRet ret) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Line breaks in the result text become commas, so "a\nb" is reported as "a,b".
        map.put("B9",
                "payret:" + ret.toString().replace("\n", ","));
        // Flag and message are added only for failures.
        if (ret.ret != 0) {
            map.put("B7", String.valueOf(ret.flag));
            map.put("B8", ret.msg);
        }

        // Event "8" is always reported with the success argument true; other events pass true only
        // when ret is 0.
        if ("8".equals(eventId)) {
            COSDKStatHelper.reportEvent(eventId, map, true, true);
        } else {
            COSDKStatHelper.reportEvent(eventId, map, ret.ret == 0, true);
        }
    }

    // handler
    private class HandlerInUI extends MsgHandler {

        public HandlerInUI(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMSDKMessage(Message msg) {
            // Any other message code is ignored.
            switch (msg.what) {
                case MSG_PAY: {
                    PayRequest request = (PayRequest) msg.obj;
                    payAsync(request);
                    break;
                }
                case MSG_NOTIFY_PAY: {
                    PayRet ret = (PayRet) msg.obj;
                    notifyPayAsync(ret);
                    break;
                }
            }
        }
    }
}
