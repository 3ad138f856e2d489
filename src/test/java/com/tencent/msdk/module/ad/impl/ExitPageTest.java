/*
 * Starts a game activity through the engine adapter and checks the ad answers: showAD(0) gives
 * 11001 and closeAD gives 11000, and neither one finishes the game. It then calls the platform
 * exit while a temporary security manager records the System.exit status and refuses it, so the
 * test's JVM keeps running. The activity must be finishing and the status must be 0.
 */
package com.tencent.msdk.module.ad.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.apollo.cosdk.adapter.CoSDKAdapter;
import com.tencent.apollo.cosdk.adapter.CoSDKPlatform;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.api.SdkTestBase;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The exit page: the game's exit closes the activity and ends the process (refused here by a
 * security manager, which keeps the test's JVM). The pause page is not offered and closeAD answers
 * 11000.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitPageTest extends SdkTestBase {

    @Test
    public void exitFinishesTheGameAndEndsTheProcess() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CoSDKAdapter.Instance.OnInitialize(game, null);
        assertEquals(11001, MSDKApi.showAD(0));
        assertEquals(11000, MSDKApi.closeAD(1));
        // Idling the main looper runs any work the ad calls posted, so the isFinishing check sees
        // their full effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());

        // A one-element array, so the anonymous security manager can store the status the code
        // asked to exit with.
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Both checkPermission overrides allow everything, so installing the manager and the
            // rest of the run go on as normal; only checkExit refuses.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // The status is recorded before the throw, so the test can check it even though
                // the exit never happens.
                throw new SecurityException("exit refused");
            }
        });
        try {
            assertEquals(11000, CoSDKPlatform.exit());
            // Runs the work that exit posted to the main thread, which finishes the activity and
            // attempts the process exit.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Cleared in finally, so a failing assertion does not leave process exits refused for
            // later tests.
            System.setSecurityManager(null);
        }
        assertTrue(game.isFinishing());
        assertEquals(0, exitStatus[0]);
    }
}
