/*
 * Serves two scroll notices for scene 3. showNotice puts a marquee TextView on the game's content
 * view with the notice contents joined in order, and hideScrollNotice takes that view off again.
 */
package com.tencent.msdk.module.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.apollo.cosdk.adapter.CoSDKPlatform;
import com.tencent.msdk.api.SdkTestBase;
import com.tencent.tmgp.asura.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scroll notices: joined in the roll bar on the game's content view, then hidden. */
@RunWith(RobolectricTestRunner.class)
public class NoticeScrollTest extends SdkTestBase {

    @BeforeClass
    public static void giveNotices() throws Exception {
        // 302 is added first but has order "2", so its content follows 301's in the bar.
        server.addNotice(Notices.notice("302", 2, 0, "3", "2", 3600));
        server.addNotice(Notices.notice("301", 2, 0, "3", "1", 3600));
    }

    @Test
    public void scrollNoticesRollOnTheGameViewUntilHidden() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CoSDKPlatform.initialize(game);
        // The fetch runs in the background, so the test waits until both notices are stored before
        // showing them.
        waitFor(() -> CoSDKPlatform.getNoticeData("3").size() == 2);

        CoSDKPlatform.showNotice("3");
        shadowOf(Looper.getMainLooper()).idle();
        TextView bar = game.findViewById(R.id.marquee);
        // Each content is preceded by five spaces and the notices follow their order values, 301
        // then 302.
        assertEquals("     content 301     content 302", bar.getText().toString());

        CoSDKPlatform.hideScrollNotice();
        shadowOf(Looper.getMainLooper()).idle();
        // findViewById returns null, so the bar was removed from the view tree, not just made
        // invisible.
        assertNull(game.findViewById(R.id.marquee));
    }
}
