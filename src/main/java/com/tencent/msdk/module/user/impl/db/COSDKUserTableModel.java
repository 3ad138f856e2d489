/*
 * Stores login data in the cosdk_user_info table, one row per platform openid, and reads back the
 * active row that was updated most recently. saveUserLoginRet looks for an existing row by openid
 * and then either updates it or inserts one. Both paths build their column values through
 * userLoginRet2CV and stamp update_time with the current time in milliseconds, and
 * readLastUserLoginRet orders by that column. Access tokens are written with putEnValues and read
 * with getDeStringByName, so the two must stay paired. All database access goes through the
 * COSDKUserDBHelper singleton.
 */
package com.tencent.msdk.module.user.impl.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.cosdk.plugin.auth.InnerLoginRet;
import com.tencent.msdk.framework.database.BaseTableModel;

public class COSDKUserTableModel extends BaseTableModel {

	private static final String COL_OPENID = "openid";

	private static final String COL_APPID = "appid";

	private static final String COL_ACCESSTOKEN = "atoken";
	private static final String COL_ACCESSTOKEN_EXPIRE = "atoken_expire";

	private static final String COL_NICKNAME = "nickname";
	private static final String COL_IMGURL = "img_url";

	private static final String COL_CHANNEL = "channel_id";

	private static final String COL_G_CHANNEL = "g_channel_id";

	private static final String COL_CHANNEL_OPENID = "c_openid";

	private static final String COL_CHANNEL_NICKNAME = "c_nickname";
	private static final String COL_CHANNEL_IMGURL = "c_img_url";

	private static final String COL_CHANNEL_ACCESSTOKEN = "c_atoken";
	private static final String COL_CHANNEL_ACCESSTOKEN_EXPIRE = "c_atoken_expire";

	private static final String COL_CHANNEL_INFO = "channel_info";

	private static final String COL_CREATE_TIME = "create_time";
	private static final String COL_UPDATE_TIME = "update_time";

	private static final String COL_IS_ACTIVE = "is_active";

	public static final String TABLE_NAME = "cosdk_user_info";

	/**
	 * openid is UNIQUE NOT NULL, so a second insert with the same openid fails, and it is
	 * saveUserLoginRet's existence check that sends repeats to an update instead. No method in
	 * this class writes the expire columns.
	 */
	public static final String TABLE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS ["
			+ TABLE_NAME
			+ "] ("
			+ "["
			+ COL_OPENID
			+ "] VARCHAR(128)  UNIQUE NOT NULL,"
			+ "["
			+ COL_APPID
			+ "] VARCHAR(128) NULL,"
			+ "["
			+ COL_ACCESSTOKEN
			+ "] VARCHAR(256)  NULL,"
			+ "["
			+ COL_ACCESSTOKEN_EXPIRE
			+ "] REAL  NULL,"
			+ "["
			+ COL_NICKNAME
			+ "] VARCHAR(256)  NULL,"
			+ "["
			+ COL_IMGURL
			+ "] VARCHAR(256)  NULL,"
			+ "["
			+ COL_CHANNEL
			+ "] REAL  NULL,"
			+ "["
			+ COL_G_CHANNEL
			+ "] REAL  NULL,"
			+ "["
			+ COL_CHANNEL_OPENID
			+ "]  VARCHAR(128)  NULL,"
			+ "["
			+ COL_CHANNEL_ACCESSTOKEN
			+ "]  VARCHAR(256)  NULL,"
			+ "["
			+ COL_CHANNEL_ACCESSTOKEN_EXPIRE
			+ "] REAL  NULL,"
			+ "["
			+ COL_CHANNEL_NICKNAME
			+ "]  VARCHAR(256)  NULL,"
			+ "["
			+ COL_CHANNEL_IMGURL
			+ "]  VARCHAR(256)  NULL,"
			+ "["
			+ COL_CHANNEL_INFO
			+ "] VARCHAR(2048)  NULL,"
			+ "["
			+ COL_CREATE_TIME
			+ "] TIMESTAMP DEFAULT CURRENT_TIMESTAMP NULL,"
			+ "["
			+ COL_UPDATE_TIME
			+ "] TIMESTAMP DEFAULT CURRENT_TIMESTAMP NULL,"
			+ "["
			+ COL_IS_ACTIVE
			+ "] BOOLEAN  NULL"
			+ ")";

	/**
	 * The helper runs this on every schema version change, which discards every stored login.
	 */
	public static final String TABLE_DROP_SQL = "DROP TABLE IF EXISTS "
			+ TABLE_NAME;

	public static int deleteAll() {
		return COSDKUserDBHelper.getInstance().deleteAll(TABLE_NAME);
	}

	/**
	 * Builds the column values that insert and update share, and the callers add the timestamps
	 * and is_active. Both channel columns receive g_cid. loginRet must be non-null, which
	 * saveUserLoginRet checks before calling.
	 */
	private static ContentValues userLoginRet2CV(InnerLoginRet loginRet) {

		ContentValues contentValues = new ContentValues();

		putValues(contentValues, COL_OPENID, loginRet.p_openid);

		putValues(contentValues, COL_APPID, loginRet.p_appid);

		putEnValues(contentValues, COL_ACCESSTOKEN, loginRet.p_accesstoken);

		putValues(contentValues, COL_NICKNAME, loginRet.p_nickname);
		putValues(contentValues, COL_IMGURL, loginRet.p_avatar);
		putValues(contentValues, COL_G_CHANNEL, loginRet.g_cid);

		putValues(contentValues, COL_CHANNEL, loginRet.g_cid);

		putValues(contentValues, COL_CHANNEL_OPENID, loginRet.c_openid);
		putEnValues(contentValues, COL_CHANNEL_ACCESSTOKEN,
				loginRet.c_accesstoken);
		putValues(contentValues, COL_CHANNEL_NICKNAME, loginRet.c_nickname);
		putValues(contentValues, COL_CHANNEL_IMGURL, loginRet.c_avatar);
		putValues(contentValues, COL_CHANNEL_INFO, loginRet.c_extinfo);

		return contentValues;

	}

	/**
	 * Returns a new InnerLoginRet in every case. Only when the cursor has a row are fields copied
	 * from its first row and ret and flag set to 0, so an empty table yields an object whose ret
	 * and flag keep their defaults. A read failure is printed and the partly filled object is
	 * still returned. The cursor stays open for the caller to close.
	 */
	private static InnerLoginRet cursor2UserLoginRet(Cursor cursor) {

		InnerLoginRet ret = new InnerLoginRet();

		try {
			if (cursor != null && cursor.getCount() > 0) {
				
				cursor.moveToFirst();

				ret.ret = 0;
				ret.flag = 0;

				ret.p_appid = getStringByName(cursor, COL_APPID);

				ret.p_openid = getStringByName(cursor, COL_OPENID);

				ret.p_accesstoken = getDeStringByName(cursor, COL_ACCESSTOKEN);

				ret.p_nickname = getStringByName(cursor, COL_NICKNAME);

				ret.p_avatar = getStringByName(cursor, COL_IMGURL);

				ret.g_cid = getStringByName(cursor, COL_G_CHANNEL);

				ret.c_extinfo = getStringByName(cursor, COL_CHANNEL_INFO);

				// stored encrypted by putEnValues, so it is read back decrypted
				ret.c_accesstoken = getDeStringByName(cursor,
						COL_CHANNEL_ACCESSTOKEN);

				ret.c_openid = getStringByName(cursor, COL_CHANNEL_OPENID);

				ret.c_avatar = getStringByName(cursor, COL_CHANNEL_IMGURL);

				ret.c_nickname = getStringByName(cursor, COL_CHANNEL_NICKNAME);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return ret;
	}

	private static boolean insertUserLoginRet(InnerLoginRet loginRet) {
		ContentValues values = userLoginRet2CV(loginRet);
		long curTime = System.currentTimeMillis();
		// Sets create_time and update_time to the same millisecond value, which replaces the
		// columns' CURRENT_TIMESTAMP default.
		values.put(COL_CREATE_TIME, curTime);
		values.put(COL_UPDATE_TIME, curTime);
		values.put(COL_IS_ACTIVE, 1);

		long rowid = COSDKUserDBHelper.getInstance().insert(TABLE_NAME, null,
				values);

		// A row id of -1 counts as a failed insert.
		return rowid != -1L;
	}

	private static boolean updateUserLoginRet(InnerLoginRet loginRet) {

		ContentValues values = userLoginRet2CV(loginRet);
		// create_time is not touched here, so it keeps the value from the first insert while
		// update_time moves forward.
		values.put(COL_UPDATE_TIME, System.currentTimeMillis());
		values.put(COL_IS_ACTIVE, 1);

		String whereClause = " `" + COL_OPENID + "` = ? ";
		String[] whereArgs = new String[] { loginRet.p_openid };

		int changedRows = COSDKUserDBHelper.getInstance().update(TABLE_NAME,
				values, whereClause, whereArgs);
		// True when at least one row matched the openid.
		return 0 != changedRows;
	}

	private static boolean hasUserLoginRet(String openid) {

		String[] selectionColumns = null;

		String selection = " " + COL_OPENID + " = ? ";

		String[] selectionArgs = new String[] { openid };

		String groupBy = null;
		String having = null;
		String orderBy = null;
		String limit = null;
		boolean hasLoginRet = false;

		Cursor cursor = COSDKUserDBHelper.getInstance().query(TABLE_NAME,
				selectionColumns, selection, selectionArgs, groupBy, having,
				orderBy, limit);

		try {
			if (cursor != null && cursor.getCount() > 0) {
				hasLoginRet = true;
			} else {
				hasLoginRet = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The cursor is closed even when counting it throws, and in that case the method reports
		// false.
		if (cursor != null) {
			cursor.close();
		}

		return hasLoginRet;
	}

	public static InnerLoginRet readLastUserLoginRet() {
		String[] selectionColumns = null;

		String selection = " " + COL_IS_ACTIVE + " = 1 ";

		String[] selectionArgs = null;

		String groupBy = null;
		String having = null;
		// The newest update_time wins: with rows updated at 1000 and 2000 ms, the limit of 1
		// returns only the 2000 row.
		String orderBy = " `" + COL_UPDATE_TIME + "` DESC ";
		String limit = " 1 ";

		Cursor cursor = COSDKUserDBHelper.getInstance().query(TABLE_NAME,
				selectionColumns, selection, selectionArgs, groupBy, having,
				orderBy, limit);

		InnerLoginRet loginRet = cursor2UserLoginRet(cursor);
		if (cursor != null) {
			cursor.close();
		}
		return loginRet;
	}

	public static boolean saveUserLoginRet(InnerLoginRet loginRet) {
		// A null openid is rejected up front because both the lookup and the NOT NULL column
		// depend on it. An empty string still passes.
		if (loginRet == null || loginRet.p_openid == null) {
			return false;
		}

		if (hasUserLoginRet(loginRet.p_openid)) {
			return updateUserLoginRet(loginRet);
		} else {
			return insertUserLoginRet(loginRet);
		}
	}

	public static int clearUserLoginRet() {
		return deleteAll();
	}
}
