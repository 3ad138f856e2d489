/*
 * Builds the JSON for one notice as the test server serves it. Its begin and end times are Unix
 * seconds written as strings: it begins a minute ago and ends endsIn seconds from now, so a
 * negative endsIn gives a notice that has already expired. Title and content both derive from
 * msgid, so the texts can be asserted.
 */
package com.tencent.msdk.module.notice;

import org.json.JSONException;
import org.json.JSONObject;

/** A notice as the server's operator gives it: type 1 alert, 2 scroll; content 0 text, 1 image. */
final class Notices {
    static JSONObject notice(String msgid, int noticeType, int contentType, String scene, String order,
            long endsIn) throws JSONException {
        // With now = 1000 and endsIn = 3600, beginTime is "940" and endTime is "4600".
        long now = System.currentTimeMillis() / 1000;
        return new JSONObject().put("msgid", msgid).put("noticeType", noticeType).put("contentType", contentType)
                .put("scene", scene).put("order", order).put("beginTime", "" + (now - 60))
                .put("endTime", "" + (now + endsIn)).put("title", "title " + msgid).put("msgContent", "content " + msgid);
    }
}
