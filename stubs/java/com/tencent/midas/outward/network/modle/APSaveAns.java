package com.tencent.midas.outward.network.modle;

import com.tencent.midas.outward.network.http.APBaseHttpAns;

/**
 * Stand-in for the pay SDK's save (pre-order) answer: the bill number and the amount to pay.
 */
public class APSaveAns extends APBaseHttpAns {
    private String billNo;
    private String payAmt;

    public APSaveAns(int resultCode, String resultMessage, String billNo, String payAmt) {
        super(resultCode, resultMessage);
        this.billNo = billNo;
        this.payAmt = payAmt;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getPayAmt() {
        return payAmt;
    }
}
