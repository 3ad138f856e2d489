package com.tencent.midas.outward.tool;

import android.content.Context;

import com.tencent.midas.outward.common.tool.APLog;

/**
 * Stand-in for the pay SDK's stored report upload. There is no report server here, so nothing is
 * stored or sent.
 */
public class APDataReportCache {
    public APDataReportCache(Context context) {
    }

    public void sendReportOnce() {
        APLog.d("APDataReportCache", "no report server: nothing sent");
    }
}
