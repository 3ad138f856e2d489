/*
 * Carries the inputs for a status update; only p_orderstatus is numeric and it defaults to 0.
 */
package com.tencent.msdk.module.pay.impl.request;

public class SetOrderStatusParams {
    public String p_appkey = "";
    public String p_appid = "";
    public String p_openid = "";
    public String g_cid = "";
    public String p_accesstoken = "";
    public String p_orderid = "";

    public int p_orderstatus = 0;
    public String extendInfo = "";

    public SetOrderStatusParams() {
    }

    public SetOrderStatusParams(String appKey, String appId, String openId, String gsCid, String accessToken,
            String p_clid, String payOrderId, int orderStatus) {
        // This constructor never assigns extendInfo, so it stays "" and the request omits ext_info
        // unless the field is set afterwards.
        p_appkey = appKey;
        p_appid = appId;
        p_openid = openId;
        p_accesstoken = accessToken;
        p_orderid = payOrderId;
        p_orderstatus = orderStatus;
        g_cid = gsCid;
    }
}
