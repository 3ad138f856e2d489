package com.tencent.midas.outward.api.request;

/**
 * Stand-in for the pay SDK's pay request (billing SDK, can't be had here): the fields the game fills.
 */
public class APBaseRequest {
    public String openId = "";
    public String openKey = "";
    public String sessionId = "";
    public String sessionType = "";
    public String zoneId = "";
    public String pf = "";
    public String pfKey = "";
    public String acctType = "";
    public String offerId = "";
    public String outerProductID = "";
    public String saveValue = "";
    public String reserv = "";
    public int resId = 0;
    public boolean isCanChange = true;
    public ExtendInfo extendInfo = new ExtendInfo();
    public MPInfo mpInfo = new MPInfo();

    public static class ExtendInfo {
        public String unit = "";
        public boolean isShowNum = true;
        public boolean isShowListOtherNum = true;
    }

    public static class MPInfo {
        public String payChannel = "";
    }
}
