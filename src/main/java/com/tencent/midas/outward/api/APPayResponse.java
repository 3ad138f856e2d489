/*
 * Plain result holder passed to the pay callback. Strings start empty and the ints start at 0, so
 * a resultCode nobody set reads as success.
 */
package com.tencent.midas.outward.api;

/**
 * 支付结果：resultCode 0 成功，-1 失败，2 取消，3 参数错误，5 结果未知。
 */
public class APPayResponse {

    public int resultCode;

    public String resultMsg = "";

    // 支付渠道
    public String payChannel = "";

    // 订单号
    public String orderNum = "";

    // 实际购买数量
    public int realSaveNum;

    // 支付金额
    public String amount = "";
}
