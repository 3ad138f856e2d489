/*
 * Parses the server reply to a cloud message poll. parseBaseJson from the base class fills ret and
 * the other common fields first. Only when ret is 0 are ticket and msgList read; otherwise both
 * stay null and the raw JSON is logged.
 */
package com.tencent.msdk.framework.cloudmsg;

import com.tencent.msdk.framework.request.HttpResponse;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.SafeJSONObject;

import org.json.JSONArray;
import org.json.JSONException;

public class CloudMsgResponse extends HttpResponse {

    private static final String TAG = "CloudMsgResponse";
    private static final String PARAM_TICKET = "ticket";
    private static final String PARAM_MSG_LIST = "msgList";

    public String ticket;
    public JSONArray msgList;

    @Override
    public void parseJson(SafeJSONObject json) {
        super.parseBaseJson(json);

        // if success, resolve return values
        if (this.ret == 0) {
            parseCloudMsgResponse(json);
        } else {
            Logger.w(TAG, json.toString());
        }

    }

    private void parseCloudMsgResponse(SafeJSONObject json) {
        try {
            // Both fields are optional: a missing key leaves the field null and only logs a
            // warning, and the manager then treats the reply as having no new ticket.
            if (json.has(PARAM_TICKET)) {
                ticket = json.getString(PARAM_TICKET);
            } else {
                Logger.w(TAG, "no ticket");
            }

            if (json.has(PARAM_MSG_LIST)) {
                msgList = json.getJSONArray(PARAM_MSG_LIST);
            } else {
                Logger.w(TAG, "no msgList");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints "ticket=null" when no ticket was parsed; msgList is printed only when present.
        sb.append("ticket=" + ticket + "\n");
        if (msgList != null) {
            sb.append("msgList=" + msgList.toString() + "\n");
        }
        return super.toString() + sb.toString();
    }

}
