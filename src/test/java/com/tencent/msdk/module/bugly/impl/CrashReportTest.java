/*
 * Runs a crash through CrashReport after the game starts and logs in. The app id joins the game id
 * 1000001 and the channel 10003 with an underscore, and the login sets the crash user to the
 * openId. An uncaught exception on another thread then yields a report that carries the user, the
 * exception message, both listener extras and the buglyLog line.
 */
package com.tencent.msdk.module.bugly.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.module.bugly.BuglyListener;
import com.tencent.msdk.module.bugly.eBuglyLogLevel;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.impl.UserTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest extends UserTestBase {

    @Test
    public void crashCarriesUserLogAndGameExtras() throws Exception {
        assertEquals("1000001_10003", CrashReport.getAppId());
        startGame();
        UserLoginRet login = login();
        assertEquals(login.openId, CrashReport.getUserId());

        MSDKApi.buglyLog(eBuglyLogLevel.eBuglyLogLevel_I, "entered battle");
        // The listener is only asked when a crash is reported, and its answers appear in the
        // report as "extmsg=" and "data:".
        MSDKApi.setBuglyListener(new BuglyListener() {
            public String OnCrashExtMessageNotify() {
                return "zone 7";
            }

            public byte[] OnCrashExtDataNotify() {
                return "role data".getBytes();
            }
        });
        // The exception is thrown on a separate thread so the uncaught-exception handling takes it
        // instead of failing the test thread; join waits until that thread has died.
        Thread game = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        game.start();
        game.join();

        String report = CrashReport.getCrashReports().get(0);
        // The info-level log line appears in the report as "3 entered battle", with the level
        // written before the text. The report is passed as the assertion message so a failure
        // prints it.
        assertTrue(report, report.contains(login.openId) && report.contains("boom") && report.contains("extmsg=zone 7")
                && report.contains("data:role data") && report.contains("3 entered battle"));
    }
}
