/*
 * Sends notice events to the stat module: reportNoticeEvent puts a message id and an action code
 * into a map and reports it under one event name.
 */
package com.tencent.msdk.module.notice.impl;

import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.module.stat.StatApi;

import java.util.HashMap;

public class NoticeStat {
    private static final String NOTICE_EVENT = "Notice";

    /**
     * Action code for a notice being shown.
     */
    public static final int SHOW_NOTICE = 0;

    /*选择了查看详情*/
    public static final int CLOSE_MORE = 1;

    /*选择了确定*/
    public static final int CLOSE_CONFIRM = 2;

    /*选择了暂不查看*/
    public static final int CLOSE_BACK = 3;


    /**
     * 公告事件统计
     *
     * @param action 0:展示公告；1：选择了查看详情；2：选择了确定；3：选择了取消
     */
    public static void reportNoticeEvent(String msgid, int action) {
        // Gives the event name "MSDK_Notice".
        String event = "MSDK_" + NOTICE_EVENT;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("msgid", msgid);
        // Stored as a decimal string, so CLOSE_BACK is sent as "3".
        map.put("action", "" + action);
        Logger.d("MSDK_NOTICE", "Report:event:" + event + ";msgid:" + msgid + ";action:" + action);
        StatApi.getInstance().reportEvent(event, map, true);
    }

}
