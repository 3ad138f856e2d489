package com.baidu.android.pushservice.statistics;

import android.content.Context;

import com.baidu.android.pushservice.logging.PushLogger;

/**
 * Sends the push statistics; a SendRetryTask runs a send again once the network is back.
 */
class StatisticsSender {

    final Context context;
    boolean sending;

    StatisticsSender(Context context) {
        this.context = context;
    }

    static void sendData(StatisticsSender sender, boolean force) {
        PushLogger.d("Statistics-BaseSender", "send statistics, force=" + force);
    }

}
