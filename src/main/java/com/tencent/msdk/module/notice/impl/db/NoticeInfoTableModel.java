/*
 * Maps InnerNoticeInfo objects to and from notice_info rows through NoticeDBHelper. save upserts
 * by msg_id. getNoticeInDBBySceneAndType serves display queries filtered by app, player, scene,
 * time window and type, and getNewNoticeByTime finds rows written at or after a fetch time.
 * getRedundancyNoticeListByTime and deleteNoticeInDBByMsgList find expired rows and remove rows by
 * ID. Every value reaches SQL through bound arguments, and column names appear only in the
 * constants below.
 */
package com.tencent.msdk.module.notice.impl.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.msdk.framework.common.KVPair;
import com.tencent.msdk.framework.database.BaseTableModel;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.notice.eNoticeContent;
import com.tencent.msdk.module.notice.eNoticeType;
import com.tencent.msdk.module.notice.impl.InnerNoticeInfo;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 公告信息表notice_info（建表语句在NoticeDBHelper）的读写，一条公告一行，msg_id为主键。
 * 时间列都是秒；msg_type、content_type存枚举的val()。
 */
public class NoticeInfoTableModel extends BaseTableModel {
	public static final String TABLE_NAME = "notice_info";

	/**
	 * These names must match the table that NoticeDBHelper creates. Renaming one here without
	 * changing the schema breaks every query that uses it.
	 */
	private final static String col_msg_id = "msg_id";
	private final static String col_app_id = "app_id";
	private final static String col_open_id = "open_id";
	private final static String col_msg_url = "msg_url";
	private final static String col_msg_type = "msg_type";
	private final static String col_msg_scene = "msg_scene";
	private final static String col_start_time = "start_time";
	private final static String col_end_time = "end_time";
	private final static String col_update_time = "update_time";
	private final static String col_content_type = "content_type";
	private final static String col_msg_order = "msg_order";
	private final static String col_msg_content = "msg_content";
	private final static String col_msg_title = "msg_title";
	private final static String col_h_img_url = "h_img_url";
	private final static String col_h_img_hash = "h_img_hash";
	private final static String col_v_img_url = "v_img_url";
	private final static String col_v_img_hash = "v_img_hash";
	private final static String col_web_url = "web_url";

	/**
	 * 保存一条公告：已有同msg_id的行则更新，否则插入
	 */
	public static boolean save(InnerNoticeInfo info) {
		// An empty ID is refused because msg_id is the upsert key.
		if (info == null || T.ckIsEmpty(info.mNoticeId)) {
			Logger.w("MSDK_NOTICE", "notice or msg_id is null");
			return false;
		}
		ContentValues cv = new ContentValues();
		putValues(cv, col_msg_id, info.mNoticeId);
		putValues(cv, col_app_id, info.mAppId);
		putValues(cv, col_open_id, info.mOpenId);
		putValues(cv, col_msg_url, info.mNoticeUrl);
		// Enums are stored as their codes, and cursor2NoticeInfo maps them back through getEnum.
		putValues(cv, col_msg_type, info.mNoticeType.val());
		putValues(cv, col_msg_scene, info.mNoticeScene);
		putValues(cv, col_start_time, info.mNoticeStartTime);
		putValues(cv, col_end_time, info.mNoticeEndTime);
		// This is the fetch time passed into getBaseInfoFromJson, and getNewNoticeByTime relies on
		// it to pick out the rows that fetch wrote.
		putValues(cv, col_update_time, info.mNoticeUpdateTime);
		putValues(cv, col_content_type, info.mNoticeContentType.val());
		putValues(cv, col_msg_order, info.mNoticeOrder);
		putValues(cv, col_msg_content, info.mNoticeContent);
		putValues(cv, col_msg_title, info.mNoticeTitle);
		putValues(cv, col_h_img_url, info.mNoticeHImgUrl);
		putValues(cv, col_h_img_hash, info.mNoticeHImgHash);
		putValues(cv, col_v_img_url, info.mNoticeVImgUrl);
		putValues(cv, col_v_img_hash, info.mNoticeVImgHash);
		putValues(cv, col_web_url, info.mNoticeContentWebUrl);

		// Updates first and inserts only when no row matched, which avoids a key conflict on
		// msg_id. For example, saving notice 12 a second time updates the existing row.
		String whereClause = " " + col_msg_id + " = ? ";
		String[] whereArgs = { info.mNoticeId };
		if (NoticeDBHelper.getInstance().update(TABLE_NAME, cv, whereClause, whereArgs) > 0) {
			return true;
		}
		// A return of -1 from insert counts as failure.
		return NoticeDBHelper.getInstance().insert(TABLE_NAME, null, cv) != -1;
	}

	/**
	 * 取某游戏某场景下当前有效的公告（开始时间<=现在<=结束时间），按msg_order排序。
	 * 公告的open_id为空时对所有玩家有效，否则只对该玩家有效；类型为ALL时不限类型。
	 */
	public static Vector<InnerNoticeInfo> getNoticeInDBBySceneAndType(String appId, String openId, eNoticeType noticeType, String scene) {
		Vector<InnerNoticeInfo> notices = new Vector<InnerNoticeInfo>();
		// The current second since the epoch, as text, to match how start and end times are
		// stored.
		String now = String.valueOf(System.currentTimeMillis() / 1000);
		String selection = " " + col_app_id + " = ? and (" + col_open_id + " = ? or " + col_open_id + " = ?) and "
				+ col_msg_scene + " = ? and " + col_start_time + " <= ? and " + col_end_time + " >= ? ";
		ArrayList<String> args = new ArrayList<String>();
		args.add(appId);
		// A null openId binds "", so it matches only notices meant for all players.
		args.add(openId == null ? "" : openId);
		args.add("");
		args.add(scene);
		// now is bound twice, once for each edge of the window. A notice with start 100 and end
		// 200 shows for every now from 100 through 200 inclusive.
		args.add(now);
		args.add(now);
		// The type clause is appended last so its argument lines up with the final placeholder.
		if (noticeType != eNoticeType.ALL) {
			selection += "and " + col_msg_type + " = ? ";
			args.add(String.valueOf(noticeType.val()));
		}
		// The cast makes order 10 sort after 2; a text sort would put "10" first.
		String orderBy = " CAST(" + col_msg_order + " AS INTEGER) ";
		Cursor cursor = NoticeDBHelper.getInstance().query(TABLE_NAME, null, selection,
				args.toArray(new String[0]), null, null, orderBy, null);
		try {
			// A null cursor yields an empty result.
			while (cursor != null && cursor.moveToNext()) {
				notices.add(cursor2NoticeInfo(cursor));
			}
		} catch (Exception e) {
			Logger.w("MSDK_NOTICE", e.getClass().getName());
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		return notices;
	}

	/**
	 * Reads every column by name, which works here because the display query passes null columns
	 * and so selects them all.
	 */
	private static InnerNoticeInfo cursor2NoticeInfo(Cursor cursor) {
		InnerNoticeInfo info = new InnerNoticeInfo();
		info.mNoticeId = getStringByName(cursor, col_msg_id);
		info.mAppId = getStringByName(cursor, col_app_id);
		info.mOpenId = getStringByName(cursor, col_open_id);
		info.mNoticeUrl = getStringByName(cursor, col_msg_url);
		// Stored codes that are unknown map to ALL and TEXT through getEnum.
		info.mNoticeType = eNoticeType.getEnum(getIntByName(cursor, col_msg_type));
		info.mNoticeScene = getStringByName(cursor, col_msg_scene);
		info.mNoticeStartTime = getStringByName(cursor, col_start_time);
		info.mNoticeEndTime = getStringByName(cursor, col_end_time);
		info.mNoticeUpdateTime = getStringByName(cursor, col_update_time);
		info.mNoticeContentType = eNoticeContent.getEnum(getIntByName(cursor, col_content_type));
		info.mNoticeOrder = getStringByName(cursor, col_msg_order);
		info.mNoticeContent = getStringByName(cursor, col_msg_content);
		info.mNoticeTitle = getStringByName(cursor, col_msg_title);
		info.mNoticeHImgUrl = getStringByName(cursor, col_h_img_url);
		info.mNoticeHImgHash = getStringByName(cursor, col_h_img_hash);
		info.mNoticeVImgUrl = getStringByName(cursor, col_v_img_url);
		info.mNoticeVImgHash = getStringByName(cursor, col_v_img_hash);
		info.mNoticeContentWebUrl = getStringByName(cursor, col_web_url);
		return info;
	}

	/**
	 * 更新时间不早于time（秒）的公告，即本次拉取写入的公告；key为场景，value为公告ID
	 */
	public static Vector<KVPair> getNewNoticeByTime(long time) {
		Vector<KVPair> notices = new Vector<KVPair>();
		String[] columns = { col_msg_id, col_msg_scene };
		// Uses >= so rows written in the same second as time are included; time 1000 selects rows
		// with update_time 1000 or later.
		String selection = " " + col_update_time + " >= ? ";
		String[] selectionArgs = { String.valueOf(time) };
		Cursor cursor = NoticeDBHelper.getInstance().query(TABLE_NAME, columns, selection,
				selectionArgs, null, null, null, null);
		try {
			while (cursor != null && cursor.moveToNext()) {
				KVPair pair = new KVPair();
				// A scene can appear in several pairs, one for each of its notices.
				pair.key = getStringByName(cursor, col_msg_scene);
				pair.value = getStringByName(cursor, col_msg_id);
				notices.add(pair);
			}
		} catch (Exception e) {
			Logger.w("MSDK_NOTICE", e.getClass().getName());
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		return notices;
	}

	/**
	 * 结束时间早于time（秒）的公告ID，格式与服务器下发的无效ID列表相同，如"12, 34, "
	 */
	public static String getRedundancyNoticeListByTime(String time) {
		String msgList = "";
		String[] columns = { col_msg_id };
		// Strictly earlier, so a notice whose end time equals time is kept.
		String selection = " " + col_end_time + " < ? ";
		String[] selectionArgs = { time };
		Cursor cursor = NoticeDBHelper.getInstance().query(TABLE_NAME, columns, selection,
				selectionArgs, null, null, null, null);
		try {
			while (cursor != null && cursor.moveToNext()) {
				// With no matching rows the result stays empty, which deleteNoticeInDBByMsgList
				// turns into zero deletions.
				msgList += getStringByName(cursor, col_msg_id) + ", ";
			}
		} catch (Exception e) {
			Logger.w("MSDK_NOTICE", e.getClass().getName());
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		return msgList;
	}

	/**
	 * 按ID列表（逗号分隔，可带结尾分隔符）删除公告，返回删除的行数
	 */
	public static int deleteNoticeInDBByMsgList(String msgList) {
		ArrayList<String> ids = new ArrayList<String>();
		String placeholders = "";
		// Splitting "12, 34, " yields "12", " 34" and " ". Trimming removes the spaces and drops
		// the blank tail.
		for (String id : msgList.split(",")) {
			if (!T.ckIsEmpty(id.trim())) {
				ids.add(id.trim());
				// Adds one placeholder per kept ID, so "12, 34, " builds "?, ?" with the arguments
				// 12 and 34.
				placeholders += (placeholders.length() == 0 ? "?" : ", ?");
			}
		}
		// Returning early avoids sending an empty in () clause when the list holds only
		// separators.
		if (ids.isEmpty()) {
			return 0;
		}
		String whereClause = " " + col_msg_id + " in (" + placeholders + ") ";
		return NoticeDBHelper.getInstance().delete(TABLE_NAME, whereClause, ids.toArray(new String[0]));
	}
}
