/*
 * Runnable that, if the owner's context reports an available network, passes the owner and force
 * flag to StatisticsSender.sendData and then clears the owner's sending flag.
 */
package com.baidu.android.pushservice.statistics;

import com.baidu.android.pushservice.network.NetworkUtil;
import com.baidu.android.pushservice.logging.PushLogger;

class SendRetryTask implements Runnable {

    final StatisticsSender owner;
    final boolean force;

    SendRetryTask(StatisticsSender owner, boolean force) {
        this.owner = owner;
        this.force = force;
    }

    @Override
    public void run() {

        if (!NetworkUtil.isNetworkAvailable(owner.context)) {
            PushLogger.d("Statistics-BaseSender", "Network is not reachable!");
            // This path returns with the owner's sending flag unchanged.
            return;
        }

        StatisticsSender.sendData(owner, force);
        owner.sending = false;
    }

}
