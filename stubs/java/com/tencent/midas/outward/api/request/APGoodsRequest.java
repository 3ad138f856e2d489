package com.tencent.midas.outward.api.request;

/**
 * Stand-in for the pay SDK's goods request: a product id (tokenType 2) or a goods token url (1).
 */
public class APGoodsRequest extends APBaseRequest {
    public int tokenType;
    public String prodcutId = "";
    public String goodsTokenUrl = "";
}
