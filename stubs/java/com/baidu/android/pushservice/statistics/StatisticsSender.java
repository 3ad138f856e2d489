// Stand-in for the push SDK's statistics sender (com.baidu.android.pushservice.statistics.StatisticsSender),
// which is not rebuilt here; nor is the push statistics server, so a send is logged.
package com.baidu.android.pushservice.statistics;

import android.content.Context;

import com.baidu.android.pushservice.logging.PushLogger;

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
