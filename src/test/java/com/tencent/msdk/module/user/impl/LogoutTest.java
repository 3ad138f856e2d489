/*
 * Checks that one logout after a login ends the session everywhere it is kept. The game is told
 * ret 0 and flag 0 for the logged-in openId. BDGameSDK no longer has a uid. The server has dropped
 * the token, and the stored record is back at ret 1, as before any login.
 */
package com.tencent.msdk.module.user.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.baidu.gamesdk.BDGameSDK;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.UserLogoutRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends UserTestBase {

    @Test
    public void logoutEndsChannelAndServerSessionAndClearsRecord() throws Exception {
        startGame();
        UserLoginRet login = login();

        MSDKApi.logout();
        waitFor(() -> logouts.size() == 1);
        UserLogoutRet ret = logouts.get(0);
        assertEquals(0, ret.ret);
        assertEquals(0, ret.flag);
        assertEquals(login.openId, ret.openId);
        assertNull(BDGameSDK.getLoginUid());
        assertFalse(server.hasToken(login.openId));
        assertEquals(1, loginRecord().ret);
    }
}
