/*
 * Logs in, then lets the channel SDK switch the account and later end the session. The switch
 * arrives as a second login with flag 3010 and a new openId, and the stored record follows it.
 * Ending the session arrives as a logout with flag -2, after which the login record reports ret 1.
 */
package com.tencent.msdk.module.user.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.baidu.gamesdk.BDGameSDK;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.module.user.UserLoginRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel SDK's float window switches the account, then the channel ends the session. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest extends UserTestBase {

    @Test
    public void switchLogsInNewAccountAndInvalidSessionLogsOut() throws Exception {
        startGame();
        UserLoginRet first = login();
        UserLoginRet record = loginRecord();

        BDGameSDK.switchAccount();
        // The switch comes from the channel SDK, not from a game call, so the test waits for the
        // second login callback.
        waitFor(() -> logins.size() == 2);
        UserLoginRet switched = logins.get(1);
        assertEquals(0, switched.ret);
        assertEquals(3010, switched.flag);
        assertNotEquals(first.openId, switched.openId);
        // the game reads the record again into the same object
        MSDKApi.getLoginRecord(record);
        assertEquals(switched.openId, record.openId);
        assertEquals(switched.getAccessToken(), record.getAccessToken());

        BDGameSDK.invalidateSession();
        waitFor(() -> logouts.size() == 1);
        assertEquals(0, logouts.get(0).ret);
        assertEquals(-2, logouts.get(0).flag);
        // After the logout, reading the record gives ret 1, so no account remains logged in.
        assertEquals(1, loginRecord().ret);
    }
}
