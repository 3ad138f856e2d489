/*
 * Follows a first login and a repeat login through the public API. The first gets a token the
 * server knows, and the stored record then matches it along with pf and pfKey. The second login
 * checks and reuses that same token instead of fetching a new one.
 */
package com.tencent.msdk.module.user.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.module.user.UserLoginRet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UserTestBase {

    @Test
    public void firstLoginGetsTokenNextLoginChecksIt() throws Exception {
        startGame();
        // With no login yet, getLoginRecord returns 8, and a record it fills keeps ret 1.
        assertEquals(8, MSDKApi.getLoginRecord(new UserLoginRet()));
        assertEquals(1, loginRecord().ret);

        UserLoginRet first = login();
        assertEquals(0, first.ret);
        assertEquals(0, first.flag);
        String token = first.token.get(0).value;
        assertTrue(server.hasToken(first.openId));
        // extendInfo is a JSON string whose user_id must equal the uid that BDGameSDK reports for
        // the logged-in user.
        assertEquals(BDGameSDK.getLoginUid(), new JSONObject(first.extendInfo).getString("user_id"));

        UserLoginRet record = loginRecord();
        assertEquals(0, record.ret);
        assertEquals(first.openId, record.openId);
        assertEquals(token, record.token.get(0).value);
        // getPf joins the stored pf, a dash and the zone; for example, pf "x" with "zone1" gives
        // "x-zone1".
        assertEquals(record.pf + "-zone1", MSDKApi.getPf("zone1"));
        assertEquals(record.pfKey, MSDKApi.getPfKey());

        // the stored token is checked, not replaced
        UserLoginRet second = login();
        assertEquals(0, second.ret);
        assertEquals(first.openId, second.openId);
        assertEquals(token, second.token.get(0).value);
    }
}
