/*
 * Checks what the SDK's start during application creation has left behind. Every named module must
 * be registered. Crash reporting must use the app id and channel joined by an underscore. MSDKApi
 * must report the expected version, type and channels. A plain activity then goes through
 * onCreate, onResume and onPause, which must record it, report a COSDK_1 event and leave a final
 * status beginning MSDKBack.
 */
package com.tencent.msdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.beacon.event.UserAction;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.game.GameManager;
import com.tencent.msdk.module.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Android has created MSDKApplication, which started the SDK; then the game's activity comes. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest extends SdkTestBase {

    @Test
    public void startCreatesModulesAndLifecycleReachesThem() {
        // The module name is the assertion message, so a failure names the module that is missing.
        for (String name : new String[] {"user", "bugly", "stat", "pay", "ad", "splash", "notice", "webview"}) {
            assertNotNull(name, ModuleManager.getInstance().getModuleByName(name));
        }
        // The app id 1000001 and the channel 10003, joined by an underscore.
        assertEquals("1000001_10003", CrashReport.getAppId());
        assertEquals("3.0.4a", MSDKApi.getVersion());
        assertEquals("cosdk", MSDKApi.getSDKType());
        assertEquals("10003", MSDKApi.getChannelId());
        assertEquals("10003", MSDKApi.getRegisterChannelId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MSDKApi.onCreate(activity);
        assertSame(activity, SDKSystemApi.getInstance().getActivity());
        // the user module reports the game start
        assertTrue(UserAction.getEvents().stream().anyMatch(event -> event.startsWith("COSDK_1 ")));
        MSDKApi.onResume(activity);
        MSDKApi.onPause(activity);
        // After onPause the game's final status must begin with MSDKBack.
        assertTrue(GameManager.getInstance().getFinalStatus().startsWith("MSDKBack"));
    }
}
