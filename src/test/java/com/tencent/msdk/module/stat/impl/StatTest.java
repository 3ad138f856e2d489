/*
 * Checks what reaches the stat SDK. The start's GameStatus log record is there before any test
 * code runs, and the game start sends COSDK_1. A game event arrives as its name, success flag and
 * parameter map, and login sets the stat user to the openId and sends COSDK_2 to COSDK_4.
 */
package com.tencent.msdk.module.stat.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.beacon.event.UserAction;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.impl.UserTestBase;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatTest extends UserTestBase {

    @Test
    public void gameAndSdkEventsReachStatSdkAndLoginSetsUser() throws Exception {
        // the start's log record (MSDKStatHelper) and the game start (COSDKStatHelper)
        assertTrue(UserAction.getEvents().stream().anyMatch(event -> event.startsWith("MSDK_Log ") && event.contains("#GameStatus#")));
        startGame();
        assertTrue(statEvent("COSDK_1"));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("level", "3");
        MSDKApi.reportEvent("LevelUp", params, true);
        // The recorded event joins the name, "success:" with the flag, and the parameter map as
        // HashMap prints it.
        assertTrue(UserAction.getEvents().contains("LevelUp success:true {level=3}"));

        UserLoginRet login = login();
        // The stat user id becomes the openId from the login result.
        assertEquals(login.openId, UserAction.getUserID());
        assertTrue(statEvent("COSDK_2") && statEvent("COSDK_3") && statEvent("COSDK_4"));
    }
}
