/*
 * Builds the launcher activity through Robolectric's lifecycle. It checks that the activity is set
 * as the current one for Wpower, UnityPlayer and SDKSystemApi. It also checks that GameManager's
 * final status moves from MSDKFront after setup, to MSDKBack after pause and stop, to MSDKExit
 * after destroy, at which point SDKSystemApi no longer holds the activity.
 */
package com.tencent.tmgp.asura;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.msdk.api.SdkTestBase;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.game.GameManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (README): Android creates MSDKApplication, then the launcher activity Wpower, whose
 * engine host hands its lifecycle to CoSDKAdapter, CoSDKPlatform and MSDKApi. With
 * -Drobolectric.logging=stdout the app's log is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class WpowerStartTest extends SdkTestBase {

    @Test
    public void launcherActivityStartsTheSdkAndHandsItsLifecycle() {
        ActivityController<Wpower> controller = Robolectric.buildActivity(Wpower.class).setup();
        Wpower wpower = controller.get();
        assertSame(wpower, Wpower.currentActivity);
        assertSame(wpower, UnityPlayer.currentActivity);
        // OnInitialize -> CoSDKPlatform.initialize -> MSDKApi.onCreate
        assertSame(wpower, SDKSystemApi.getInstance().getActivity());
        // Only the prefix is checked; the rest of the status string is left open.
        assertTrue(GameManager.getInstance().getFinalStatus().startsWith("MSDKFront"));

        // Pause and then stop, in the order Android calls them when an activity goes to the
        // background.
        controller.pause().stop();
        assertTrue(GameManager.getInstance().getFinalStatus().startsWith("MSDKBack"));
        controller.destroy();
        assertTrue(GameManager.getInstance().getFinalStatus().startsWith("MSDKExit"));
        // Once destroyed, the activity is released by SDKSystemApi, so it does not keep a finished
        // activity.
        assertNull(SDKSystemApi.getInstance().getActivity());
    }
}
