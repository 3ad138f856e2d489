/*
 * Checks that a stored token the server no longer accepts does not block the next login. The
 * second login still succeeds for the same openId but with a new token. The server holds that new
 * token, and the login record is updated to it.
 */
package com.tencent.msdk.module.user.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.msdk.module.user.UserLoginRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckTokenRefusedTest extends UserTestBase {

    @Test
    public void refusedStoredTokenLogsInAgainForANewOne() throws Exception {
        startGame();
        UserLoginRet first = login();
        // Makes the server refuse the first token, so the second login cannot succeed by checking
        // it, as it does in LoginTest.
        server.expireTokens(first.openId);

        UserLoginRet again = login();
        assertEquals(0, again.ret);
        assertEquals(first.openId, again.openId);
        assertNotEquals(first.token.get(0).value, again.token.get(0).value);
        assertTrue(server.hasToken(again.openId));
        assertEquals(again.token.get(0).value, loginRecord().token.get(0).value);
    }
}
