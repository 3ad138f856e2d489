/*
 * Turns the notice server's JSON reply into three results: an update time, a comma-joined string
 * of invalidated message ids, and a list of InnerNoticeInfo items. parseJson first lets the base
 * class read the common fields, and it walks the body only when ret is 0. The body is read in
 * order: update time, then the reply's appid, then the invalid ids, whose stored pictures are
 * deleted on the way, then the notice list. Each notice is built with the update time and takes
 * the reply's appid when it has none of its own.
 */
package com.tencent.msdk.module.notice.impl.request;

import com.tencent.msdk.framework.request.HttpResponse;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.SafeJSONObject;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.notice.impl.InnerNoticeInfo;
import com.tencent.msdk.module.notice.impl.InnerNoticePic;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeResponse extends HttpResponse {

	/**
	 * When the reply has no send time, this falls back to the current time in whole seconds; for
	 * example, 5000 ms becomes "5".
	 */
	public String						    mUpdateTime = "";		            
	/**
	 * Each id is appended with a trailing ", ", so ids 12 and 15 give "12, 15, ".
	 */
	public String						    mInvalidMsgIdList = "";	          
	public ArrayList<InnerNoticeInfo> 	    mNoticeList = new ArrayList<InnerNoticeInfo>();
	
	@Override
	public void parseJson(SafeJSONObject json) {
		super.parseBaseJson(json);
		// ret is set by parseBaseJson; any nonzero value leaves all three fields at their empty
		// defaults.
		if (this.ret == 0) {
			parseNoticeResponse(json);
		} else {
			Logger.w("MSDK_NOTICE", json.toString());
		}
	}
	
	private void parseNoticeResponse(SafeJSONObject noticeJson) {
		try {
            Logger.d("MSDK_NOTICE","parseNoticeResponse:" + noticeJson.toString());
			// Without a "ret" key in the body, nothing is parsed and the fields stay empty.
			if (!noticeJson.has(NoticeRequestParams.NOTICE_RET)) {
				Logger.w("MSDK_NOTICE", "ret lost in the response!");
			} else {
				// 1. get update time
				if (noticeJson.has(NoticeRequestParams.NOTICE_SEND_TIME)) {
					mUpdateTime = noticeJson.getString(NoticeRequestParams.NOTICE_SEND_TIME);
				} else {
                    // 1 获取不到服务器返回的时间，那就用当前时间作为更新时间
					mUpdateTime = String.valueOf(System.currentTimeMillis()/1000);
					Logger.w("MSDK_NOTICE", "mUpdateTime lost in the response!");
				}
				// 2. get appid
				String requestAppid = "";
				// requestAppid stays "" when the reply carries no appid.
				if (noticeJson.has(NoticeRequestParams.APP_ID)) {
					requestAppid = noticeJson.getString(NoticeRequestParams.APP_ID);
				} else {
					Logger.w("MSDK_NOTICE", "appid lost in the response!");
				}
				Logger.d("MSDK_NOTICE", "requestAppid:" + requestAppid +";updateTime:"+ mUpdateTime);
				
				// 3. parse invalid response 
				if (noticeJson.has(NoticeRequestParams.NOTICE_INVALID_LIST)){
					JSONArray array = noticeJson.getJSONArray(NoticeRequestParams.NOTICE_INVALID_LIST);
					for (int i = 0; i < array.length(); i++) {
						JSONObject subJson = array.getJSONObject(i);
						if (subJson.has(NoticeRequestParams.NOTICE_INVALID_ID)) {
							String msgId = subJson.getString(NoticeRequestParams.NOTICE_INVALID_ID);
							// delete the pics of the invalid notice
                            InnerNoticePic.deleteNoticePicByNoticeId(Integer.parseInt(msgId));
							
							// The id's pictures are deleted before the id is recorded.
							mInvalidMsgIdList += msgId + ", ";
						}
					}
					Logger.d("MSDK_NOTICE", "invalidMsgIdList:" + mInvalidMsgIdList);
				} else {
					Logger.d("MSDK_NOTICE", "notice response INVALID_LIST is empty");
				}
				
				// 4. parse valid notice
				if (noticeJson.has(NoticeRequestParams.NOTICE_LIST)){
					JSONArray array = noticeJson.getJSONArray(NoticeRequestParams.NOTICE_LIST);
					for (int i = 0; i < array.length(); i++) {
						JSONObject subJson = array.getJSONObject(i);
						// Elements without a noticeType key are skipped without a log entry.
						if (subJson.has(NoticeRequestParams.NOTICE_TYPE)) {
							InnerNoticeInfo noticeItem = new InnerNoticeInfo();
							// Each notice receives mUpdateTime, which is why the update time is
							// resolved first, in step 1.
							noticeItem.getBaseInfoFromJson(subJson, mUpdateTime);
							
							if (T.ckIsEmpty(noticeItem.mAppId)) { 
								noticeItem.mAppId = requestAppid;
								Logger.w("MSDK_NOTICE", "notice do not have its own appid");
							}
							
							mNoticeList.add(noticeItem);
							Logger.d("MSDK_NOTICE", "add a notice to list. msg_id:" + noticeItem.mNoticeId);
						}
					}
				} else {
					Logger.d("MSDK_NOTICE", "notice response NOTICE_MSG is empty");
				}
			}
		} catch (JSONException e) {
			// A JSONException stops parsing at that point; any ids and notices gathered before it
			// stay in the fields.
			e.printStackTrace();
		}
	}
}
