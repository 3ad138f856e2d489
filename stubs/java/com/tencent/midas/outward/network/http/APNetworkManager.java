package com.tencent.midas.outward.network.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.midas.outward.api.request.APBaseRequest;
import com.tencent.midas.outward.data.orderInfo.APOrderInfo;
import com.tencent.midas.outward.data.orderInfo.APOrderManager;
import com.tencent.midas.outward.network.modle.APGetTokenAns;
import com.tencent.midas.outward.network.modle.APSaveAns;

import java.util.UUID;

/**
 * Stand-in for the pay SDK's network layer (billing servers, can't be had here). Nothing leaves the
 * process: the token and save answers are computed from the current order and handed to the
 * observer on the main looper, as a server answer would be. A request without openid or key gets
 * 1018 (not logged in); save gives the order a bill number and asks its saveValue as the amount.
 * cancelPreRequest drops the pending answer and stops its observer.
 */
public class APNetworkManager {
    private static APNetworkManager instance;
    private static int billCount = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAPHttpAnsObserver pendingObserver;
    private APBaseHttpAns pendingAns;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            IAPHttpAnsObserver observer = pendingObserver;
            pendingObserver = null;
            observer.onFinish(pendingAns);
        }
    };

    public static APNetworkManager getInstance() {
        if (instance == null) {
            instance = new APNetworkManager();
        }
        return instance;
    }

    public void getToken(IAPHttpAnsObserver observer) {
        APBaseRequest request = APOrderManager.singleton().getOrder().request;
        if (TextUtils.isEmpty(request.openId) || TextUtils.isEmpty(request.openKey)) {
            answer(observer, new APGetTokenAns(1018, "登录态失效，请重新登录", ""));
        } else {
            answer(observer, new APGetTokenAns(0, "", UUID.randomUUID().toString().replace("-", "")));
        }
    }

    public void save(String payMethod, IAPHttpAnsObserver observer) {
        APOrderInfo order = APOrderManager.singleton().getOrder();
        order.billNo = payMethod + "_" + System.currentTimeMillis() + "_" + (++billCount);
        order.payAmt = order.request.saveValue;
        answer(observer, new APSaveAns(0, "", order.billNo, order.payAmt));
    }

    public void cancelPreRequest() {
        if (pendingObserver != null) {
            handler.removeCallbacks(deliver);
            IAPHttpAnsObserver observer = pendingObserver;
            pendingObserver = null;
            observer.onStop(pendingAns);
        }
    }

    private void answer(IAPHttpAnsObserver observer, APBaseHttpAns ans) {
        pendingObserver = observer;
        pendingAns = ans;
        handler.post(deliver);
    }
}
