/*
 * Holds the string constants used by the notice request and response code: a content type, the key
 * names that NoticeRequest writes into the request body, and the key names that NoticeResponse
 * reads from the server reply. Keeping them here lets the sending and parsing sides use the same
 * spelling for each field.
 */
package com.tencent.msdk.module.notice.impl.request;

public class NoticeRequestParams {
    
    public static final String HTTP_REQ_CONTENT_TYPE = "application/x-www-form-urlencoded";
    public static final String DEVICE_TOKEN = "";
    //请求参数的key
    public static final String APP_ID = "appid";
    /**
     * These request keys map one-to-one to the NoticeParams fields written in
     * NoticeRequest.getReqBody.
     */
    public static final String MAT_ID = "matid";
    public static final String OPEN_ID = "openid";
    public static final String OS = "os";
    public static final String OS_VERSION = "osVersion";
    public static final String TRADEMARK = "tradeMark";
    public static final String RESOLUTION = "resolution";
    public static final String APN = "apn";
    public static final String MSDK_VERSION = "msdkVersion";
    public static final String PROTOCOL_VERSION = "protocolVer";
    public static final String NOTICE_LAST_TIME = "lastTime";
    public static final String NOTICE_VERSION = "noticeVersion";
    public static final String GAME_VERSION = "gameVersion";
    public static final String NOTICE_SCREEN_DIR = "screenDir";
    public static final String NOTICE_SCREEN_DPI = "screenDpi";
    
    //公告响应的key
    public static final String NOTICE_LIST = "list";
    /**
     * From this point on, the keys name fields in the server's reply.
     */
    public static final String NOTICE_RET = "ret";
    public static final String NOTICE_SEND_TIME = "sendTime";
    public static final String NOTICE_INVALID_LIST = "invalidMsgid";
    /**
     * This is the same string as the invalid-list key. The parser reads the array stored under
     * that key, then reads this same key inside each element of the array.
     */
    public static final String NOTICE_INVALID_ID = "invalidMsgid";
    public static final String NOTICE_SCENE = "scene";
    public static final String NOTICE_TYPE = "noticeType";
    public static final String NOTICE_URL = "msgUrl";
    public static final String NOTICE_ORDER = "order";
    public static final String NOTICE_START_TIME = "beginTime";
    public static final String NOTICE_END_TIME = "endTime";
    public static final String NOTICE_TITLE = "title";
    public static final String NOTICE_CONTENT = "msgContent";
    public static final String NOTICE_PIC_LIST = "picUrlList";
    public static final String NOTICE_PIC_URL = "picUrl";
    public static final String NOTICE_PIC_HASH = "hashValue";
    public static final String NOTICE_CONTENT_TYPE = "contentType";
    public static final String NOTICE_CONTENT_WEB_URL = "contentUrl";
    public static final String NOTICE_ID = "msgid";
}
