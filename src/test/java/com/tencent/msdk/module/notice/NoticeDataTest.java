/*
 * Serves two image notices for scene 4 whose pictures come from the test server, then checks the
 * data handed to the game. 402's landscape entry points at a picture URL with an extra "x" that
 * the server does not have, so 402 is never reported. 401's two pictures both download, and their
 * mPicUrl values become local file paths.
 */
package com.tencent.msdk.module.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.apollo.cosdk.adapter.CoSDKPlatform;
import com.tencent.msdk.api.SdkTestBase;

import java.io.File;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notice data for the game's UI; an image notice only once its pictures are on disk. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDataTest extends SdkTestBase {

    @BeforeClass
    public static void giveNotices() throws Exception {
        // Registers the landscape and portrait pictures, with 3 bytes and 2 bytes of content.
        JSONObject landscape = server.addPicture("401h", new byte[] { 1, 2, 3 }, 2);
        JSONObject portrait = server.addPicture("401v", new byte[] { 4, 5 }, 1);
        // A copy of the landscape entry whose picUrl has an extra "x", so the server has no
        // picture for it.
        JSONObject missing = new JSONObject(landscape.toString()).put("picUrl", landscape.getString("picUrl") + "x");
        // 402 first: its pictures are fetched before those of 401
        server.addNotice(Notices.notice("402", 1, 1, "4", "1", 3600).put("picUrlList", new JSONArray().put(missing).put(portrait)));
        server.addNotice(Notices.notice("401", 1, 1, "4", "2", 3600).put("picUrlList", new JSONArray().put(landscape).put(portrait)));
    }

    @Test
    public void imageNoticeComesWithItsLocalPictures() throws Exception {
        // Exactly one notice is expected, because 402 stays out while one of its pictures cannot
        // be fetched.
        waitFor(() -> CoSDKPlatform.getNoticeData("4").size() == 1);
        Vector<MSDKNoticeInfo> data = CoSDKPlatform.getNoticeData("4");
        assertEquals("401", data.get(0).mNoticeId);
        assertEquals(eNoticeContent.IMAGE, data.get(0).mNoticeContentType);
        assertEquals(2, data.get(0).mNoticePics.size());
        // The first picture's path holds the 3 bytes served for 401h, so mPicUrl now names the
        // downloaded file, not the server URL.
        assertEquals(3, new File(data.get(0).mNoticePics.get(0).mPicUrl).length());
        assertTrue(new File(data.get(0).mNoticePics.get(1).mPicUrl).isFile());
    }
}
