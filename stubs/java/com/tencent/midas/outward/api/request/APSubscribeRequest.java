package com.tencent.midas.outward.api.request;

/**
 * Stand-in for the pay SDK's monthly subscription request.
 */
public class APSubscribeRequest extends APBaseRequest {
    public String productId = "";
    public String serviceCode = "";
    public String serviceName = "";
    public String remark = "";
    public boolean autoPay;
    public int serviceType;
}
