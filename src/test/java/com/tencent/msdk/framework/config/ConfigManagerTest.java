/*
 * Checks the order in which config reads look up a key: the cloud store first, then the
 * COSDKconfig.ini asset, then the caller's default.
 */
package com.tencent.msdk.framework.config;

import static org.junit.Assert.assertEquals;

import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.msdk.framework.SDKSystemApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK start (MSDKApplication) loads COSDKconfig.ini. One test: the SDK's singletons keep the
 * first application, and Robolectric makes a new one for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void cloudOverAssetOverDefaultAndKeysAsWritten() {
        assertEquals("1000001", ConfigHelper.readConfig("GLOBAL_APP_ID", "d"));
        assertEquals("d", ConfigHelper.readConfig("NO_SUCH_KEY", "d"));
        // readIntConfig parses the asset's text, so the default 7 is only returned for an absent
        // key.
        assertEquals(2, ConfigHelper.readIntConfig("GLOBAL_SCREENDIR", 7));
        // a "cfg" cloud push writes the cloud store, which is read before the asset file
        ConfigManager.getInstance().writeConfig("GLOBAL_APP_ID", "42");
        // The same key now reads 42 instead of the asset's 1000001, which shows that the cloud
        // store is consulted before the file.
        assertEquals("42", ConfigHelper.readConfig("GLOBAL_APP_ID", "d"));

        // ENCRYPT=0: a _KEY value comes back as written
        assertEquals("asura-msdk-key", ConfigHelper.readConfig("MSDK_KEY", ""));
        // Reading the asset file directly gives the same text as the layered read, so neither path
        // alters a _KEY value.
        assertEquals("asura-msdk-key", ConfigManager.readConfigFromFile(
                SDKSystemApi.getInstance().getContext(), "COSDKconfig.ini", "MSDK_KEY", ""));
    }
}
