/*
 * Scheduled task that triggers CloudMsgManager polls. It supplies a first interval of 1 and a
 * repeat interval taken from its constructor argument, or 30 by default. Each run only posts
 * pollMsg(null, null) to a handler on the SDK's background looper, so the request is started from
 * that thread.
 */
package com.tencent.msdk.framework.cloudmsg;

import android.os.Handler;

import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.SDKSystemInterface;
import com.tencent.msdk.libware.task.BaseTask;
import com.tencent.msdk.libware.util.Logger;

public class CloudMsgTask extends BaseTask {

    // task name
    public static final String TASK_NAME = "CloudMsgTask";
    // default task interval
    public static final int TASK_INTERVAL = 30;
    // first interval
    public static final int TASK_FIRST_INTERVAL = 1;

    private static final String TAG = "CloudMsgTask";

    /**
     * Zero means no interval was given; getMyInterval then returns TASK_INTERVAL.
     */
    private int interval = 0;

    private Handler mHandler = null;

    public CloudMsgTask(int interval) {
        this();
        this.interval = interval;
    }

    public CloudMsgTask() {
        super(TASK_NAME);
        // Work is posted to the background looper, so pollMsg runs on that thread rather than on
        // the task's thread.
        mHandler = new Handler(SDKSystemApi.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_BG));
    }

    @Override
    public int getMyInterval() {
        // An interval of 0 gives 30, 60 gives 60, and a negative value is returned unchanged.
        return interval != 0 ? interval : TASK_INTERVAL;
    }

    @Override
    protected int getFirstInterval() {
        return TASK_FIRST_INTERVAL;
    }

    @Override
    public void run() {
        Logger.d(TAG, TASK_NAME + " run");

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Passes no message type or body, so the poll sends only the ticket and client
                // info and only picks up server messages.
                CloudMsgManager.getInstance().pollMsg(null, null);
            }
        });
    }

}
