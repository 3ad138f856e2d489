/*
 * Checks that a token the server refuses is caught when the game returns to the foreground. After
 * onStop, 61 seconds on Robolectric's clock and then onResume, the game gets a logout notice with
 * ret 0 and flag 3011. No logout call is made by the test itself.
 */
package com.tencent.msdk.module.user.impl;

import static org.junit.Assert.assertEquals;

import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.module.user.UserLoginRet;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** UserModule is instrumented so that its System.currentTimeMillis follows Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.msdk.module.user.impl.UserModule")
public class ResumeCheckTest extends UserTestBase {

    @Test
    public void tokenRefusedAfterMinuteInBackgroundLogsOut() throws Exception {
        startGame();
        UserLoginRet login = login();
        server.expireTokens(login.openId);

        MSDKApi.onStop(activity);
        // This is one second past a minute, the span the test's name gives. UserModule only sees
        // this advanced time because of the instrumentation set on the class.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        MSDKApi.onResume(activity);
        waitFor(() -> logouts.size() == 1);
        assertEquals(0, logouts.get(0).ret);
        assertEquals(3011, logouts.get(0).flag);
    }
}
