package com.tencent.midas.outward.network.modle;

import com.tencent.midas.outward.network.http.APBaseHttpAns;

/**
 * Stand-in for the pay SDK's token answer.
 */
public class APGetTokenAns extends APBaseHttpAns {
    private String token;

    public APGetTokenAns(int resultCode, String resultMessage, String token) {
        super(resultCode, resultMessage);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
