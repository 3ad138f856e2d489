/*
 * Sends an order status update: the constructor keeps a SetOrderStatusParams and a callback,
 * getReqBody adds the order fields to the base body, and both completion hooks parse the reply
 * into a SetOrderStatusResponse, log it and pass it with the inherited obj to the same handler.
 * Unlike the create-order request, no device parameters are added to the body.
 */
package com.tencent.msdk.module.pay.impl.request;

import android.text.TextUtils;

import com.tencent.cosdk.framework.request.COSDKHttpRequest;
import com.tencent.cosdk.framework.request.COSDKHttpResponseHandler;
import com.tencent.msdk.libware.util.Logger;

import java.util.Map;

import org.apache.http.Header;

public class SetOrderStatusHttpRequest extends COSDKHttpRequest {
    private static final String ACTION_URL = "/v1/pay/set_order_status";
    /**
     * Optional; when null, results are only logged.
     */
    private COSDKHttpResponseHandler<SetOrderStatusResponse> mHandler = null;
    private SetOrderStatusParams mSetOrderParams = null;

    public SetOrderStatusHttpRequest(SetOrderStatusParams setOrderStatus,
            COSDKHttpResponseHandler<SetOrderStatusResponse> handler) {
        mSetOrderParams = setOrderStatus;
        mHandler = handler;
    }

    @Override
    protected String getReqUrl() {
        return getDomain() + ACTION_URL;
    }

    @Override
    protected Map<String, Object> getReqBody() {
        Map<String, Object> body = getBaseBody();
        addCustomParam(body);
        return body;
    }

    @Override
    protected void onRequestSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        SetOrderStatusResponse response = new SetOrderStatusResponse();
        response.parseSuccessResponse(statusCode, headers, responseBody);
        Logger.d("SetOrderStatusHttpRequest", response.toString());
        if (mHandler != null)
            mHandler.onResponse(response, obj);
    }

    @Override
    protected void onRequestFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        SetOrderStatusResponse response = new SetOrderStatusResponse();
        response.parseFailureResponse(statusCode, headers, responseBody, error);
        Logger.d("SetOrderStatusHttpRequest", response.toString());
        if (mHandler != null)
            mHandler.onResponse(response, obj);
    }

    private void addCustomParam(Map<String, Object> body) {
        body.put("p_appid", mSetOrderParams.p_appid);
        body.put("p_openid", mSetOrderParams.p_openid);
        body.put("p_accesstoken", mSetOrderParams.p_accesstoken);
        body.put("p_orderid", mSetOrderParams.p_orderid);
        // The int status is boxed into the map as an Integer, unlike the string fields around it.
        body.put("p_orderstatus", mSetOrderParams.p_orderstatus);
        body.put("g_cid", mSetOrderParams.g_cid);
        // TextUtils.isEmpty is true for both null and the empty string, so in either case ext_info
        // is left out of the body entirely rather than sent empty; with the default extendInfo of
        // "" the key is absent.
        if (!TextUtils.isEmpty(mSetOrderParams.extendInfo)) {
            body.put("ext_info", mSetOrderParams.extendInfo);
        }
    }
}
