/*
 * Fails a login twice with the server stopped and checks what happens between the attempts and at
 * the end. The retry's dialog must be built on the activity that exists at retry time. The final
 * notice must report ret 1 and flag 3012, with the record still at ret 1.
 */
package com.tencent.msdk.module.user.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.ContextWrapper;

import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.framework.common.ePlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The server is down: the connection is refused and the login-failed dialog asks the player; the
 * game's activity is recreated before the retry fails again.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDownLoginTest extends UserTestBase {

    @BeforeClass
    public static void serverDown() {
        // Stops the shared server for the whole class, so every connection attempt in the test is
        // refused.
        server.stop();
    }

    @Test
    public void retryFailsAgainThenGivingUpReportsLoginFailed() throws Exception {
        startGame();
        MSDKApi.login(ePlatform.COSDK);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // A second startGame replaces the activity and the listener before the retry. That lets
        // the check below tell a dialog built on the new activity from one built on the old one.
        startGame();
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialogs are compared by identity, so only a newly built dialog ends the wait; the first
        // one shown again would not count.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
        // A dialog's context wraps the activity it was built with, so unwrapping it once must give
        // the recreated activity.
        assertSame(activity, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> logins.size() == 1);
        assertEquals(1, logins.get(0).ret);
        assertEquals(3012, logins.get(0).flag);
        assertEquals(1, loginRecord().ret);
    }
}
