/*
 * Builds and dispatches the create-order call: the constructor keeps the order parameters and a
 * callback, getReqUrl and getReqBody supply the endpoint and fields to the COSDKHttpRequest base,
 * and one of two completion hooks turns the raw reply into a CreateOrderResponse. Both hooks log
 * the parsed response and hand it, with the inherited obj value, to the same handler, so a caller
 * sees success and failure through one onResponse call and tells them apart by the response's own
 * fields.
 */
package com.tencent.msdk.module.pay.impl.request;

import com.tencent.cosdk.framework.request.COSDKHttpRequest;
import com.tencent.cosdk.framework.request.COSDKHttpResponseHandler;
import com.tencent.msdk.libware.util.Logger;

import java.util.Map;

import org.apache.http.Header;

public class CreateOrderHttpRequest extends COSDKHttpRequest {
    private static final String ACTION_URL = "/v1/pay/create_order";
    /**
     * Read only by addCustomParam; if null, getReqBody throws, since every field is dereferenced
     * without a check.
     */
    private CreateOrderParams mPayOrderParams = null;
    /**
     * May be null, in which case responses are parsed and logged but delivered to no one.
     */
    private COSDKHttpResponseHandler<CreateOrderResponse> mHandler = null;

    public CreateOrderHttpRequest(CreateOrderParams info, COSDKHttpResponseHandler<CreateOrderResponse> handler) {
        mPayOrderParams = info;
        mHandler = handler;
    }

    @Override
    protected String getReqUrl() {
        return getDomain() + ACTION_URL;
    }

    @Override
    protected Map<String, Object> getReqBody() {
        // Starts from the base body and layers device fields, then order fields, on top; because
        // Map.put replaces, a key set by addCustomParam wins over an earlier key of the same name.
        Map<String, Object> body = getBaseBody();
        addDeviceParam(body);
        addCustomParam(body);
        return body;
    }

    @Override
    protected void onRequestSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        CreateOrderResponse response = new CreateOrderResponse();
        response.parseSuccessResponse(statusCode, headers, responseBody);
        Logger.d("CreateOrderHttpRequest", response.toString());
        if (mHandler != null)
            mHandler.onResponse(response, obj);
    }

    @Override
    protected void onRequestFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        CreateOrderResponse response = new CreateOrderResponse();
        response.parseFailureResponse(statusCode, headers, responseBody, error);
        Logger.d("CreateOrderHttpRequest", response.toString());
        if (mHandler != null)
            mHandler.onResponse(response, obj);
    }

    /**
     * Copies the order, role and product fields one to one under their own names; empty strings
     * from CreateOrderParams are put into the map as empty values rather than skipped.
     */
    private void addCustomParam(Map<String, Object> body) {
        body.put("c_appid", mPayOrderParams.c_appid);
        body.put("c_extinfo", mPayOrderParams.c_extinfo);
        body.put("p_accesstoken", mPayOrderParams.p_accesstoken);
        body.put("p_appid", mPayOrderParams.p_appid);
        body.put("p_openid", mPayOrderParams.p_openid);
        body.put("server_id", mPayOrderParams.server_id);
        body.put("server_name", mPayOrderParams.server_name);
        body.put("pay_order", mPayOrderParams.pay_order);
        body.put("pay_time", mPayOrderParams.pay_time);
        body.put("pay_fee", mPayOrderParams.pay_fee);
        body.put("pay_model", mPayOrderParams.pay_model);
        body.put("pay_ratio", mPayOrderParams.pay_ratio);

        body.put("user_vip", mPayOrderParams.user_vip);
        body.put("user_lv", mPayOrderParams.user_lv);
        body.put("user_party", mPayOrderParams.user_party);
        body.put("user_race", mPayOrderParams.user_race);
        body.put("user_rolename", mPayOrderParams.user_rolename);
        body.put("user_roleid", mPayOrderParams.user_roleid);

        body.put("product_code", mPayOrderParams.product_code);
        body.put("product_name", mPayOrderParams.product_name);
        body.put("product_count", mPayOrderParams.product_count);
        body.put("gift_product_count", mPayOrderParams.gift_product_count);
        body.put("product_price", mPayOrderParams.product_price);
        body.put("server_secret", mPayOrderParams.server_secret);
    }
}
