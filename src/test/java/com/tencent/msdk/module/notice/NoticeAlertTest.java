/*
 * Serves two alert notices for scene 2 and plays the game's side of them. After initialize, a
 * listener records each close as "msgid:action", and the test waits until both notices are stored.
 * 202 has order 1, so it shows first; its detail button closes it with action 1 and opens the web
 * view. The next resume shows 201, the back key closes it with action 3, and a third resume starts
 * nothing.
 */
package com.tencent.msdk.module.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.apollo.cosdk.adapter.CoSDKPlatform;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.api.SdkTestBase;
import com.tencent.msdk.framework.common.KVPair;
import com.tencent.msdk.module.notice.impl.view.AlertMsgActivity;
import com.tencent.msdk.module.webview.impl.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Alerts: shown one after another in order; a closed alert is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAlertTest extends SdkTestBase {
    /**
     * Closes in the order the listener receives them, each as "msgid:action"; only the single test
     * in this class writes it.
     */
    private static final List<String> sClosed = new ArrayList<String>();

    @BeforeClass
    public static void giveNotices() throws Exception {
        // Arguments are msgid, type 1 (alert), content 0 (text), scene "2", order, and an end 3600
        // seconds from now. 202 is added second but has order "1", so it shows before 201.
        server.addNotice(Notices.notice("201", 1, 0, "2", "2", 3600));
        // msgUrl gives 202 a detail link, which is what makes the detail button open the web view.
        server.addNotice(Notices.notice("202", 1, 0, "2", "1", 3600).put("msgUrl", "http://127.0.0.1:18600/more"));
    }

    /**
     * Idling lets the SDK's posted start request run. The alert is then built from the started
     * intent, because Robolectric only records started activities and does not launch them.
     */
    private static AlertMsgActivity nextAlert(Activity game) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(AlertMsgActivity.class, intent).setup().get();
    }

    @Test
    public void alertsShowInOrderAndClosedOnesStayClosed() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CoSDKPlatform.initialize(game);
        MSDKApi.setNoticeListener(new NoticeListener() {
            @Override
            public void OnNewNoticeNotify(Vector<KVPair> noticeList) {
            }

            @Override
            public void OnCloseNoticeNotify(String msgid, int action) {
                sClosed.add(msgid + ":" + action);
            }
        });
        // Notices are fetched in the background after initialize, so showing them earlier could
        // find fewer than two.
        waitFor(() -> CoSDKPlatform.getNoticeData("2").size() == 2);

        CoSDKPlatform.showNotice("2");
        AlertMsgActivity alert = nextAlert(game);
        ArrayList<View> more = new ArrayList<View>();
        // The detail button is located by its label text in the alert's view tree.
        alert.getWindow().getDecorView().findViewsWithText(more, "查看详情", View.FIND_VIEWS_WITH_TEXT);
        more.get(0).performClick();
        assertTrue(alert.isFinishing());
        waitFor(() -> sClosed.equals(List.of("202:1")));
        // The same click started the web view for 202's link.
        assertEquals(WebViewActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // Resuming the game shows the next alert that has not been closed, which is 201.
        CoSDKPlatform.onResume(game);
        alert = nextAlert(game);
        // Back on the alert closes it with action 3, unlike the detail button's action 1.
        alert.onBackPressed();
        waitFor(() -> sClosed.equals(List.of("202:1", "201:3")));

        CoSDKPlatform.onResume(game);
        shadowOf(Looper.getMainLooper()).idle();
        // Both alerts are closed, so resuming again starts no activity.
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
