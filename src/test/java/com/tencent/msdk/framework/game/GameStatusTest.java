/*
 * Drives the status stack through MSDKApi and GameStatusHelper, and reads the combined string from
 * the GameManager singleton.
 */
package com.tencent.msdk.framework.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.beacon.event.UserAction;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.api.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStatusTest extends SdkTestBase {

    @Test
    public void statusesStackByLayerAndEachEndIsLogged() {
        MSDKApi.startGameStatus("MSDKLoading");
        MSDKApi.startGameStatus("Battle");
        // Each started status is appended with a trailing "-", and game statuses follow the MSDK
        // front part after a "_", so MSDKLoading then Battle gives this string.
        assertEquals("MSDKFront_MSDKLoading-_Battle-", GameManager.getInstance().getFinalStatus());

        // Ending the top status removes only that status and logs a MSDK_Log GameStatus event
        // carrying its name and the result text.
        MSDKApi.endGameStatus("Battle", 0, "won");
        assertEquals("MSDKFront_MSDKLoading-", GameManager.getInstance().getFinalStatus());
        assertTrue(UserAction.getEvents().stream().anyMatch(event -> event.startsWith("MSDK_Log ")
                && event.contains("#GameStatus#") && event.contains("Battle") && event.contains("won")));
    }

    @Test
    public void endingTheInitStatusKeepsTheNextMsdkStatus() {
        // GameManager is a singleton shared with later tests, so the started instance is saved and
        // put back at the end.
        GameManager started = GameManager.instance;
        GameManager.instance = null; // as before the SDK's start ends MSDKInit
        GameStatusHelper.startMSDKStatus(GameStatus.MSDK_LOGIN);
        GameStatusHelper.endMSDKStatus(GameStatus.MSDK_INIT);
        // Ending MSDK_INIT after MSDK_LOGIN was started leaves only "MSDKLogin-".
        assertEquals("MSDKLogin-", GameStatusHelper.getMSDKStatus());
        GameManager.instance = started;
    }
}
