/*
 * Checks the notice fetch at start and on one NoticeTask tick. At start, 101 is kept and 103 is
 * purged, because its end time has already passed. The server then drops 101 and adds 102. A tick
 * run by hand makes the SDK delete 101, store 102 and pass 102 to the listener, so scene 1 then
 * holds only 102.
 */
package com.tencent.msdk.module.notice;

import static org.junit.Assert.assertEquals;

import com.tencent.apollo.cosdk.adapter.CoSDKPlatform;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.api.SdkTestBase;
import com.tencent.msdk.framework.common.KVPair;
import com.tencent.msdk.libware.task.TaskManager;
import com.tencent.msdk.module.notice.impl.NoticeTask;
import com.tencent.msdk.module.notice.impl.db.NoticeInfoTableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice fetch at start and on the NoticeTask timer; invalid ids and expired notices. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFetchTest extends SdkTestBase {
    /**
     * The ids that OnNewNoticeNotify receives, appended by the listener in the order they arrive.
     */
    private static final List<String> sNewNotices = new ArrayList<String>();

    @BeforeClass
    public static void giveNotices() throws Exception {
        // endsIn -10 sets endTime 10 seconds before now, so this notice has already expired when
        // it is fetched.
        server.addNotice(Notices.notice("103", 2, 0, "1", "1", -10));
        server.addNotice(Notices.notice("101", 2, 0, "1", "1", 3600));
    }

    /**
     * Maps both item shapes to ids: a KVPair gives its value and an MSDKNoticeInfo gives
     * mNoticeId. Any other type throws ClassCastException.
     */
    private static List<String> ids(Vector<?> items) {
        List<String> ids = new ArrayList<String>();
        for (Object item : items) {
            ids.add(item instanceof KVPair ? ((KVPair) item).value : ((MSDKNoticeInfo) item).mNoticeId);
        }
        return ids;
    }

    @Test
    public void fetchSavesNewDeletesInvalidAndExpiredAndNotifies() throws Exception {
        // at start: both rows saved, the expired one purged
        waitFor(() -> ids(NoticeInfoTableModel.getNewNoticeByTime(0)).equals(List.of("101")));
        assertEquals(List.of("101"), ids(CoSDKPlatform.getNoticeData("1")));

        // The listener is set after the start fetch, so it only records notices from the tick
        // below.
        MSDKApi.setNoticeListener(new NoticeListener() {
            @Override
            public void OnNewNoticeNotify(Vector<KVPair> noticeList) {
                sNewNotices.addAll(ids(noticeList));
            }

            @Override
            public void OnCloseNoticeNotify(String msgid, int action) {
            }
        });
        server.removeNotice("101");
        server.addNotice(Notices.notice("102", 2, 0, "1", "2", 3600));
        TaskManager.getInstance().getTaskByName(NoticeTask.TASK_NAME).run(); // the timer's tick
        waitFor(() -> sNewNotices.contains("102"));
        // 101 is no longer served, so after the tick it is gone from scene 1.
        assertEquals(List.of("102"), ids(CoSDKPlatform.getNoticeData("1")));
    }
}
