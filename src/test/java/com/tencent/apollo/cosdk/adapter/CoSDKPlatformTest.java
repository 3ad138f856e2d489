/*
 * Starts the Wpower activity with the server from SdkTestBase running. It checks the channel, app
 * id and version that CoSDKPlatform reports. Then it drives login and logout. Their results reach
 * the ApolloObserver log later, so each step waits with waitFor for exactly one more entry before
 * checking its prefix.
 */
package com.tencent.apollo.cosdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.msdk.api.SdkTestBase;
import com.tencent.msdk.module.user.RoleInfo;
import com.tencent.tmgp.asura.Wpower;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/** The native game's calls on a started Wpower; results come back in libCoSDKAdapter's log. */
@RunWith(RobolectricTestRunner.class)
public class CoSDKPlatformTest extends SdkTestBase {

    private static List<LogItem> observed() {
        return ShadowLog.getLogsForTag("ApolloObserver");
    }

    @Test
    public void nativeGameCallsAndLoginLogoutResultsReachApolloObserver() throws Exception {
        Robolectric.buildActivity(Wpower.class).setup();
        assertEquals("10003", CoSDKPlatform.getChannelID());
        assertEquals("1000001", CoSDKPlatform.getAppId());
        assertTrue(CoSDKPlatform.getVersion().length() > 0);

        CoSDKPlatform.login(0);
        // The count must be exactly 1 here, so login adds one entry before the role info is set.
        waitFor(() -> observed().size() == 1);
        assertTrue(observed().get(0).msg.startsWith("OnLogin ret=0 flag=0"));
        RoleInfo role = new RoleInfo();
        // setRoleInfo adds no observer entry, which is why the count goes straight from 1 to 2 at
        // logout.
        role.setRoleInfo("r1", "hero", "s1", "one", "10", "", "", "0", "100");
        CoSDKPlatform.setRoleInfo(role);
        CoSDKPlatform.logout();
        waitFor(() -> observed().size() == 2);
        assertTrue(observed().get(1).msg.startsWith("OnLogout ret=0 flag=0"));
    }
}
