package com.tencent.midas.outward.tool;

import com.tencent.midas.outward.common.tool.APLog;

/**
 * Stand-in for the pay SDK's flow report. There is no report server here: each report line is
 * only logged, and nothing is kept to clear.
 */
public class APDataReportManager {
    private static APDataReportManager instance;

    public static APDataReportManager getInstance() {
        if (instance == null) {
            instance = new APDataReportManager();
        }
        return instance;
    }

    public void insertDataForWF(String name) {
        APLog.d("APDataReport", name);
    }

    public void insertDataForWFCallback(String resultCode, String resultDesc) {
        APLog.d("APDataReport", "sdk.outward.channel.callback|" + resultCode + "|" + resultDesc);
    }

    public void clearData() {
    }
}
