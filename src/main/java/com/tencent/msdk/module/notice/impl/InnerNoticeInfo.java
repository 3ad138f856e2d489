/*
 * Holds one notice. It is filled either from a server JSON item by getBaseInfoFromJson or from a
 * notice_info row by NoticeInfoTableModel, and getNoticeInfo converts it to the outward-facing
 * type. String fields start as "" so none is null after construction, and the type and content
 * type are enums. The per-orientation image URLs and hashes later drive InnerNoticePic downloads,
 * while mNoticePics is filled separately before display.
 */
package com.tencent.msdk.module.notice.impl;

import com.tencent.msdk.module.notice.MSDKNoticeInfo;
import com.tencent.msdk.module.notice.eNoticeContent;
import com.tencent.msdk.module.notice.eNoticeScreenDir;
import com.tencent.msdk.module.notice.eNoticeType;
import com.tencent.msdk.module.notice.impl.request.NoticeRequestParams;

import java.io.Serializable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告模块内部使用的公告信息：一条notice_info记录，或服务器下发的一条公告。
 * 横屏图片(H)和竖屏图片(V)各占一组url/hash，弹窗公告通过Intent传递，所以要可序列化。
 */
public class InnerNoticeInfo implements Serializable {
	/**
	 * Fixed so that a serialized instance passed through an Intent still matches the class when it
	 * is read back.
	 */
	private static final long serialVersionUID = 1L;

	public String mNoticeId = "";
	public String mAppId = "";
	public String mOpenId = "";
	public String mNoticeUrl = "";

	public String mNoticeScene = "";
	/**
	 * Start, end and update times are second counts held as decimal text. NoticeInfoTableModel
	 * compares them with the current second when it selects notices.
	 */
	public String mNoticeStartTime = "";
	public String mNoticeEndTime = "";
	public String mNoticeUpdateTime = "";
	/**
	 * Order is also held as text; the display query sorts it by casting it to an integer.
	 */
	public String mNoticeOrder = "";

	public String mNoticeTitle = "";
	public String mNoticeContent = "";
	/**
	 * Stays ALL until parsed, and unknown server codes also land here.
	 */
	public eNoticeType mNoticeType = eNoticeType.ALL;
	public eNoticeContent mNoticeContentType = eNoticeContent.TEXT;
	public String mNoticeContentWebUrl = "";

	public String mNoticeHImgUrl = "";
	public String mNoticeHImgHash = "";
	public String mNoticeVImgUrl = "";
	public String mNoticeVImgHash = "";
	/**
	 * 本地图片，展示前由NoticeModule按已下载的图片填入
	 */
	public Vector<InnerNoticePic> mNoticePics = new Vector<InnerNoticePic>();

	/**
	 * 从服务器下发的一条公告中读取信息，msgid和noticeType必须有，其余字段缺省为空
	 * 
	 * @param json
	 *            公告json
	 * @param updateTime
	 *            本次下发的时间（秒）
	 */
	public void getBaseInfoFromJson(JSONObject json, String updateTime) throws JSONException {
		// getString and getInt throw JSONException when msgid or noticeType is missing. If
		// noticeType is the missing one, mNoticeId has already been overwritten when the exception
		// propagates.
		mNoticeId = json.getString(NoticeRequestParams.NOTICE_ID);
		mNoticeType = eNoticeType.getEnum(json.getInt(NoticeRequestParams.NOTICE_TYPE));
		// optString returns "" for an absent key, which keeps the rule that fields are never null.
		mAppId = json.optString(NoticeRequestParams.APP_ID);
		mOpenId = json.optString(NoticeRequestParams.OPEN_ID);
		mNoticeUrl = json.optString(NoticeRequestParams.NOTICE_URL);
		mNoticeScene = json.optString(NoticeRequestParams.NOTICE_SCENE);
		mNoticeOrder = json.optString(NoticeRequestParams.NOTICE_ORDER);
		mNoticeStartTime = json.optString(NoticeRequestParams.NOTICE_START_TIME);
		mNoticeEndTime = json.optString(NoticeRequestParams.NOTICE_END_TIME);
		mNoticeUpdateTime = updateTime;
		mNoticeTitle = json.optString(NoticeRequestParams.NOTICE_TITLE);
		mNoticeContent = json.optString(NoticeRequestParams.NOTICE_CONTENT);
		// A missing contentType falls back to TEXT's code, 0, and unknown codes also become TEXT.
		mNoticeContentType = eNoticeContent.getEnum(json.optInt(NoticeRequestParams.NOTICE_CONTENT_TYPE, eNoticeContent.TEXT.val()));
		mNoticeContentWebUrl = json.optString(NoticeRequestParams.NOTICE_CONTENT_WEB_URL);

		// 每张图片带自己的screenDir：横屏图片存入H，竖屏图片存入V
		JSONArray pics = json.optJSONArray(NoticeRequestParams.NOTICE_PIC_LIST);
		// A missing list leaves all four image fields untouched. When several pictures share an
		// orientation, the last one wins.
		for (int i = 0; pics != null && i < pics.length(); i++) {
			// An element that is not an object throws JSONException out of the method.
			JSONObject pic = pics.getJSONObject(i);
			// optInt falls back to 0, so a picture without a screenDir becomes SENSOR and is
			// skipped by both branches.
			eNoticeScreenDir dir = eNoticeScreenDir.getEnum(pic.optInt(NoticeRequestParams.NOTICE_SCREEN_DIR));
			if (dir == eNoticeScreenDir.LANDSCAPE) {
				mNoticeHImgUrl = pic.optString(NoticeRequestParams.NOTICE_PIC_URL);
				mNoticeHImgHash = pic.optString(NoticeRequestParams.NOTICE_PIC_HASH);
			} else if (dir == eNoticeScreenDir.PORTRAIT) {
				mNoticeVImgUrl = pic.optString(NoticeRequestParams.NOTICE_PIC_URL);
				mNoticeVImgHash = pic.optString(NoticeRequestParams.NOTICE_PIC_HASH);
			}
		}
	}

	/**
	 * 转换成对外的公告信息，图片列表留空
	 */
	public MSDKNoticeInfo getNoticeInfo() {
		// The image URL and hash fields are not copied either.
		MSDKNoticeInfo info = new MSDKNoticeInfo();
		info.mNoticeId = mNoticeId;
		info.mAppId = mAppId;
		info.mOpenId = mOpenId;
		info.mNoticeUrl = mNoticeUrl;
		info.mNoticeScene = mNoticeScene;
		info.mNoticeStartTime = mNoticeStartTime;
		info.mNoticeEndTime = mNoticeEndTime;
		info.mNoticeUpdateTime = mNoticeUpdateTime;
		info.mNoticeOrder = mNoticeOrder;
		info.mNoticeTitle = mNoticeTitle;
		info.mNoticeContent = mNoticeContent;
		info.mNoticeType = mNoticeType;
		info.mNoticeContentType = mNoticeContentType;
		info.mNoticeContentWebUrl = mNoticeContentWebUrl;
		return info;
	}
}
