/*
 * Runs one cloud-message poll from start to finish. Two messages are queued on the test server and
 * a cloud key is written, then the registered CloudMsgTask is run once by hand in place of its
 * timer. The test waits for the stored ticket and for the reportLogFile log line, because the poll
 * finishes in the background. It then checks that the cfg message's keys replaced every earlier
 * cloud key.
 */
package com.tencent.msdk.framework.cloudmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.msdk.api.SdkTestBase;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.config.ConfigManager;
import com.tencent.msdk.libware.task.TaskManager;
import com.tencent.msdk.libware.util.CommonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** With the shipped CLOUDMSG_SWITCH on, the poll replaces the cloud config and reports the log file. */
@RunWith(RobolectricTestRunner.class)
public class CloudMsgTest extends SdkTestBase {

    @Test
    public void pollHandlesCfgAndReportLogFile() throws Exception {
        server.queueCloudMsg("cfg", new JSONObject().put("NOTICE_TIME", "7"));
        // The param "5" shows up in the CloudMsgManager log as " 5lines", so the command's
        // parameter is the line count it reports.
        server.queueCloudMsg("cmd", new JSONObject().put("name", "reportLogFile").put("param", "5"));
        // the SDK start added the task, as the shipped config switches polling on
        Context context = SDKSystemApi.getInstance().getContext();
        // This key is written before the poll, so the later hasConfig check shows that the cfg
        // message dropped keys it did not carry.
        ConfigManager.getInstance().writeConfig("SPLASH_TIME", "3");
        TaskManager.getInstance().getTaskByName(CloudMsgTask.TASK_NAME).run(); // the timer's tick

        // The ticket preference only changes once the poll's answer has been handled, so waiting
        // on it keeps the assertions below from running early.
        waitFor(() -> "2".equals(CommonUtils.getMSDKPreferences(context, "CloudMsgTicket")));
        waitFor(() -> ShadowLog.getLogsForTag("CloudMsgManager").stream().anyMatch(log -> log.msg.startsWith("reportLogFile: ") && log.msg.endsWith(" 5lines")));
        assertEquals("7", ConfigHelper.readConfig("NOTICE_TIME", ""));
        // the cfg message replaced the whole cloud config
        assertFalse(ConfigHelper.hasConfig("SPLASH_TIME"));
    }
}
