/*
 * Parses the create-order reply: the shared fields come from parseBaseJson, then c_info and
 * p_orderid are read, and toString extends the base summary with both for logging.
 */
package com.tencent.msdk.module.pay.impl.request;

import com.tencent.cosdk.framework.request.COSDKHttpResponse;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.SafeJSONObject;

import org.json.JSONException;

public class CreateOrderResponse extends COSDKHttpResponse {

    public String p_orderid = "";
    public String c_info = "";

    @Override
    public void parseJson(SafeJSONObject json) {
        try {
            super.parseBaseJson(json);

            // Read with optString and before p_orderid, so a missing c_info does not fail parsing
            // and a value read here survives when the next line throws.
            c_info = json.optString("c_info");
            p_orderid = json.getString("p_orderid");

        } catch (JSONException e) {
            Logger.d("CreateOrderResponse", "CreateOrderResponse JSONException : " + json.toString());
            // A missing p_orderid lands here and marks the response as failed through ret, flag
            // and msg instead of propagating the exception.
            ret = 1;
            flag = 5;
            msg = "CreateOrderResponse JsonException:" + e.getMessage();

        }
    }

    /**
     * 创建订单的返回结果概要
     */
    @Override
    public String toString() {
        String resp = super.toString();
        resp += "&p_orderid=" + p_orderid;
        resp += "&c_info=" + c_info;
        return resp;
    }
}
