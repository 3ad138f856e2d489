package com.tencent.midas.outward.network.http;

import android.content.Context;

import com.tencent.midas.outward.common.tool.APLog;

/**
 * Stand-in for the pay SDK's list of server addresses. The stand-in network (APNetworkManager)
 * answers in the process, so there are no servers to list.
 */
public class APIPList {
    public static void initIPList(Context context) {
        APLog.d("APIPList", "no pay servers: answers come from APNetworkManager");
    }
}
