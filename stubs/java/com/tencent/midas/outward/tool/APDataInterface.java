package com.tencent.midas.outward.tool;

/**
 * Stand-in for the pay SDK's shared settings: needShowResultPay "0" skips the success page; the
 * source activity is "AndroidPay" when the pay was launched by APAndroidPay.pay.
 */
public class APDataInterface {
    private static APDataInterface instance;

    public String needShowResultPay = "1";
    private String sourceActivity = "";
    private boolean showFirstSandoxEnv = false;

    public static APDataInterface singleton() {
        if (instance == null) {
            instance = new APDataInterface();
        }
        return instance;
    }

    public String getSourceActivity() {
        return sourceActivity;
    }

    public void setSourceActivity(String sourceActivity) {
        this.sourceActivity = sourceActivity;
    }

    public void setShowFirstSandoxEnv(boolean show) {
        showFirstSandoxEnv = show;
    }
}
