/*
 * Polls a remote message service and hands out what comes back. When the switch config is on, init
 * schedules a CloudMsgTask, whose runs call pollMsg. pollMsg wraps an optional outgoing message in
 * a one-element list, attaches the last known ticket and sends a CloudMsgRequest. The response
 * handler stores any new ticket in memory and in preferences, then routes each received message to
 * the built-in command handling and to the listener registered for its type. mTicket is the state
 * shared by readTicket, writeTicket and the handler, and every response is reported as a stat
 * event with the ticket before and after it.
 */
package com.tencent.msdk.framework.cloudmsg;

import android.content.Context;

import com.tencent.msdk.framework.MSDKStatHelper;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.config.ConfigHelper;
import com.tencent.msdk.framework.request.HttpResponseHandler;
import com.tencent.msdk.framework.request.MSDKServer;
import com.tencent.msdk.libware.task.TaskManager;
import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.SafeJSONObject;
import com.tencent.msdk.libware.util.T;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudMsgManager {

    private static final String KEY_CLOUDMSG_SWITCH = "CLOUDMSG_SWITCH";
    private static final String KEY_CLOUDMSG_POLL_INTERVAL = "CLOUDMSG_POLL_INTERVAL";
    private static final String TAG = "CloudMsgManager";
    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile CloudMsgManager instance = null;

    /**
     * Holds one listener per message type; a later listenMsg call for the same type replaces the
     * earlier listener. The map has no synchronization of its own.
     */
    private final HashMap<String, CloudMsgListener> mListeners = new HashMap<String, CloudMsgListener>();
    /**
     * Null means the ticket has not yet been loaded; readTicket fills it lazily from preferences
     * and the response handler overwrites it when the server sends a new one.
     */
    private String mTicket = null;

    public static CloudMsgManager getInstance() {
        if (instance == null) {
            synchronized (CloudMsgManager.class) {
                if (instance == null) {
                    instance = new CloudMsgManager();
                }
            }
        }
        return instance;
    }

    // init cloudmsg related configuration and task
    public void init(Context ctx) {
        // The switch is off when the key is missing, so no task is scheduled and polls happen only
        // when pollMsg is called directly.
        boolean enable = ConfigHelper.readBoolConfig(KEY_CLOUDMSG_SWITCH, false);
        if (enable) {
            // Falls back to CloudMsgTask.TASK_INTERVAL (30) when the config has no interval.
            int interval = ConfigHelper.readIntConfig(KEY_CLOUDMSG_POLL_INTERVAL,
                    CloudMsgTask.TASK_INTERVAL);
            TaskManager.getInstance().addTask(new CloudMsgTask(interval));
        }
    }

    // set listener of msg(cmd or cfg, etc.)
    public void listenMsg(String msgType, CloudMsgListener listener) {
        // A null or empty type is ignored without a log. A null listener can still be stored;
        // handleMsgList then skips it silently.
        if (!T.ckIsEmpty(msgType)) {
            mListeners.put(msgType, listener);
        }
    }

    // send poll request to cloudmsg server
    public void pollMsg(String msgType, SafeJSONObject msgContent) {
        // With a null or empty type this is null. The periodic task calls pollMsg(null, null), so
        // its polls send only the ticket and client info.
        JSONArray msgList = getMsgList(msgType, msgContent);
        String ticket = readTicket();
        CloudMsgResponseHandler handler = new CloudMsgResponseHandler();

        CloudMsgRequest request = new CloudMsgRequest(ticket, msgList, handler);
        MSDKServer.getInstance().doRequest(request);
    }

    // response handler
    private class CloudMsgResponseHandler implements HttpResponseHandler<CloudMsgResponse> {
        @Override
        public void onResponse(CloudMsgResponse response) {
            // Captures the ticket held before this response is applied, so the report can show old
            // and new values side by side.
            String requestTicket = mTicket;

            if (response.ret == 0) {
                String ticket = response.ticket;
                // Messages are handled only when the ticket changes. If the response repeats the
                // current ticket or has an empty one, its msgList is skipped entirely and nothing
                // is stored.
                if (!T.ckIsEmpty(ticket) && !ticket.equals(mTicket)) {
                    mTicket = ticket;
                    // Persisted so that a later process start can resume from this ticket through
                    // readTicket.
                    writeTicket(ticket);
                    if (response.msgList != null) {
                        handleMsgList(response.msgList);
                    }
                }
            } else {
                Logger.w(TAG, response.toString());
            }

            // report poll result with request and response tickets
            Map<String, String> map = new HashMap<String, String>();
            map.put("param_FailCode", "" + response.ret);
            map.put("msdk_detail_msg", response.msg);
            map.put("requestTicket", requestTicket);
            // Equals requestTicket whenever the response did not carry a new ticket, including
            // every failed response.
            map.put("responseTicket", mTicket);

            MSDKStatHelper.reportModuleEvent("MSDK_cloudMsgEvent", response.ret, map, true);
        }

    }

    // listener for cloud msgs of one type
    public interface CloudMsgListener {
        /**
         * Receives the body object of each incoming message whose type matches the key it was
         * registered under.
         */
        void onMsg(SafeJSONObject msgContent);
    }

    public static final String MSG_TYPE_CMD = "cmd";
    public static final String MSG_TYPE_CFG = "cfg";
    private static final String JSON_KEY_MSG_TYPE = "type";
    private static final String JSON_KEY_MSG_BODY = "body";
    private static final String JSON_KEY_CMD_NAME = "name";
    private static final String JSON_KEY_CMD_PARAMS = "param";
    private static final String CMD_NAME_REPORT_LOG = "reportLogFile";

    // handle msg list according body type
    private void handleMsgList(JSONArray msgList) {
        // Each entry has its own try block, so a malformed entry skips only itself. For example,
        // with [bad, {"type":"cfg","body":{...}}] the cfg message is still delivered.
        for (int i = 0; i < msgList.length(); i++) {
            try {
                JSONObject msgInfo = msgList.getJSONObject(i);
                String msgType = "";
                if (msgInfo.has(JSON_KEY_MSG_TYPE)) {
                    msgType = msgInfo.getString(JSON_KEY_MSG_TYPE);
                }
                if (!T.ckIsEmpty(msgType)) {
                    if (msgInfo.has(JSON_KEY_MSG_BODY)) {
                        JSONObject msgBody = msgInfo.getJSONObject(JSON_KEY_MSG_BODY);
                        // A "cmd" message is first run by handleCmd and then also passed to any
                        // listener registered for "cmd", in that order.
                        if (MSG_TYPE_CMD.equals(msgType)) {
                            handleCmd(new SafeJSONObject(msgBody));
                        }
                        if (mListeners.containsKey(msgType)) {
                            CloudMsgListener listener = mListeners.get(msgType);
                            if (listener != null) {
                                listener.onMsg(new SafeJSONObject(msgBody));
                            }
                        } else {
                            // Logged only when the type was never registered; a type registered
                            // with a null listener is skipped without a log.
                            Logger.w(TAG, "not find listener for " + msgType);
                        }
                    } else {
                        Logger.w(TAG, "not find msg content of " + msgType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // handle cloudmsg cmd
    private void handleCmd(SafeJSONObject cmdBody) {
        try {
            // Both fields are read before any dispatch; if either read throws, the catch swallows
            // it and no command runs.
            String cmdName = cmdBody.getString(JSON_KEY_CMD_NAME);
            String cmdParams = cmdBody.getString(JSON_KEY_CMD_PARAMS);

            // reportLogFile is the only command name acted on; any other name is ignored.
            if (CMD_NAME_REPORT_LOG.equals(cmdName)) {
                handleReportLogCmd(cmdParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int REPORT_LOG_DEFAULT_COUNT = 1000;

    private void handleReportLogCmd(String cmdParams) {
        // cmdParams holds the log line count
        int lineCount = REPORT_LOG_DEFAULT_COUNT;
        try {
            // A parameter of "500" reports 500 lines. A non-numeric or null parameter throws
            // NumberFormatException and leaves the default of 1000. Negative numbers pass through
            // unchanged.
            lineCount = Integer.parseInt(cmdParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context context = SDKSystemApi.getInstance().getContext();
        String logFile = Logger.getLogFilePath(context);
        // Nothing is reported when no log file path is available.
        if (!T.ckIsEmpty(logFile)) {
            Logger.d(TAG, "reportLogFile: " + logFile + " " + lineCount + "lines");
            MSDKStatHelper.reportLogFile(logFile, lineCount, true);
        }
    }

    /**
     * Builds [{"type": msgType, "body": msgBody}] and leaves out "body" when msgBody is null.
     * Returns null for an empty type, and also returns null if building fails, rather than a
     * partial list.
     */
    private JSONArray getMsgList(String msgType, SafeJSONObject msgBody) {
        JSONArray msgList = null;
        if (!T.ckIsEmpty(msgType)) {
            try {
                msgList = new JSONArray();
                SafeJSONObject msgInfo = new SafeJSONObject();
                msgInfo.put(JSON_KEY_MSG_TYPE, msgType);
                if (msgBody != null) {
                    msgInfo.put(JSON_KEY_MSG_BODY, msgBody);
                }
                msgList.put(msgInfo);
            } catch (Exception e) {
                e.printStackTrace();
                msgList = null;
            }
        }
        return msgList;
    }

    private static final String KEY_CLOUDMSG_TICKET = "CloudMsgTicket";

    /**
     * When no context is available this returns "" without caching it, so a later call tries
     * again. If preferences hold no value, mTicket stays as the loaded result and is reread on the
     * next call.
     */
    private String readTicket() {
        if (mTicket == null) {
            Context context = SDKSystemApi.getInstance().getContext();
            if (context != null) {
                mTicket = CommonUtils.getMSDKPreferences(context, KEY_CLOUDMSG_TICKET);
            } else {
                return "";
            }
        }
        return mTicket;
    }

    /**
     * Does nothing without a context; the in-memory mTicket has already been updated by the caller
     * either way.
     */
    private void writeTicket(String ticket) {
        Context context = SDKSystemApi.getInstance().getContext();
        if (context != null) {
            CommonUtils.putMSDKPreferences(context, KEY_CLOUDMSG_TICKET, ticket);
        }
    }

}
