package com.tencent.midas.outward.data.orderInfo;

import com.tencent.midas.outward.api.request.APBaseRequest;
import com.tencent.midas.outward.data.buyInfo.APBaseBuyInfo;

/**
 * Stand-in for the pay SDK's order: the game's request, what is bought, the save type (0: token
 * first, 1: save at once), and the token, bill number and amount the network answers gave it.
 */
public class APOrderInfo {
    public int saveType = 0;
    public APBaseBuyInfo buyInfo;
    public APBaseRequest request;
    public String tokenId;
    public String billNo;
    public String payAmt;
}
