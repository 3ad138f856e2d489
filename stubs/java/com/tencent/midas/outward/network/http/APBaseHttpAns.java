package com.tencent.midas.outward.network.http;

/**
 * Stand-in for the pay SDK's server answer: a result code (0 is success) and a message.
 */
public class APBaseHttpAns {
    private int resultCode;
    private String resultMessage;

    public APBaseHttpAns(int resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
