/*
 * Drives one login against a server started with a different app key and follows the refusal
 * through to the game. A dialog appears first. Only after its neutral button is pressed does the
 * game get exactly one login notice, with ret 1 and flag 3012. The stored record stays at ret 1,
 * the value getLoginRecord gives before any login. Login runs asynchronously, so each step waits
 * for its result before acting.
 */
package com.tencent.msdk.module.user.impl;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.framework.common.ePlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sdkserver.SdkServer;

/** The server knows another app key, so the client's sig doesn't match and it refuses. */
@RunWith(RobolectricTestRunner.class)
public class BadSigLoginTest extends UserTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        server = SdkServer.startFromConfig("18600", "another-app-key");
    }

    @Test
    public void refusedSigEndsInLoginFailed() throws Exception {
        startGame();
        MSDKApi.login(ePlatform.COSDK);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> logins.size() == 1);
        assertEquals(1, logins.get(0).ret);
        assertEquals(3012, logins.get(0).flag);
        assertEquals(1, loginRecord().ret);
    }
}
