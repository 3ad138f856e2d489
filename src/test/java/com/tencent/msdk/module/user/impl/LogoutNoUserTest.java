/*
 * Checks that logout with nobody logged in still sends the game exactly one logout notice, with
 * ret 0 and an openId that is the empty string rather than null.
 */
package com.tencent.msdk.module.user.impl;

import static org.junit.Assert.assertEquals;

import com.tencent.msdk.api.MSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutNoUserTest extends UserTestBase {

    @Test
    public void logoutWithNoStoredUserStillTellsTheGame() throws Exception {
        startGame();
        MSDKApi.logout();
        waitFor(() -> logouts.size() == 1);
        assertEquals(0, logouts.get(0).ret);
        assertEquals("", logouts.get(0).openId);
    }
}
