/*
 * Keeps the last notice update time for each appid/openid pair in the notice_time table, using
 * static methods on the NoticeDBHelper singleton. save is the upsert entry: it asks isExisted,
 * then either updates the matching rows or calls insert. Both write paths fill values through
 * getUsableContentValues, which refuses when the appid check fails.
 * getLastUpdateTimeByAppIdAndOpenId reads back the highest update_time for the pair, falling back
 * to "0".
 */
package com.tencent.msdk.module.notice.impl.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.msdk.framework.database.BaseTableModel;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;

public class NoticeTimeTableModel extends BaseTableModel {
	/** 游戏id，毋庸置疑 */
	private final static String col_app_id = "app_id";
	/** 玩家id */
	private final static String col_open_id = "open_id";
	/** 最后一次更新时间 */
	private final static String col_update_time = "update_time";
	
	/** 表明 */
	public static final String TABLE_NAME = "notice_time";
	/** 通知公告更新时间表创建sql语句 */
	public static final String TABLE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS ["
	        + TABLE_NAME
	        + "] (["
	        + col_app_id
	        + "] VARCHAR(256)  NULL,["
	        + col_open_id
	        + "] VARCHAR(256)  NULL,["
	        + col_update_time
	        + "] TIMESTAMP  NULL" + ")";
	    
	/**
	 * Used by NoticeDBHelper before recreating the table on a version change.
	 */
	public static final String TABLE_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;
	
	/**
     * 将一条新的更新时间记录插入到 DB
     * 
     * @param appid 游戏id，毋庸置疑
     * @param openid 玩家id
     * @param updateTime 最后一次更新时间
     */
	public static boolean insert(String appid, String openid, String updateTime)
	{
		boolean result = false;
		ContentValues cv = new ContentValues();
		// When the values are refused, insert returns false without touching the database.
		if (!getUsableContentValues(cv, appid, openid, updateTime))
		{
			return result;
		}
		long id = -1;
		Logger.d("MSDK_NOTICE", "insert, cv = " + cv);
		try
		{
			// Called directly rather than through save, this adds a row even when the pair already
			// exists.
			id = NoticeDBHelper.getInstance().insert(TABLE_NAME, null, cv);
		}
		catch (Exception e)
		{
			Logger.w("MSDK_NOTICE", e.getClass().getName());
			e.printStackTrace();
		}
		// -1 counts as failure, whether the insert returned it or an exception left id at its
		// starting value.
		if (id != -1)
		{
			result = true;
		}
		return result;
	}
	
	public static boolean save(String appid, String openid, String updateTime)
	{
		boolean result = false;
		if (T.ckIsEmpty(appid))
		{
			Logger.w("MSDK_NOTICE", "appid is null");
			return false;
		}
		if (isExisted(appid, openid))
		{
			Logger.d("MSDK_NOTICE", "appid has exit!");
			ContentValues cv = new ContentValues();
			if (getUsableContentValues(cv, appid, openid, updateTime))
			{
				// Every row matching the pair gets the new time, so existing duplicates are all
				// updated.
				String whereClause = " " + col_app_id + " = ? and " + col_open_id + " = ? ";
				String[] whereArgs = { appid, openid };
				Logger.d("MSDK_NOTICE", "update, cv = " + cv);
				int rowCount = NoticeDBHelper.getInstance().update(TABLE_NAME, cv, whereClause,
				        whereArgs);
				// A count of 0 means no row matched, for example if the row was removed after
				// isExisted ran.
				if (rowCount == 0)
				{
					result = false;
				}
				else
				{
					result = true;
				}
			}
		}
		else
		{
			// No row for the pair yet, so insert adds the first one.
			result = insert(appid, openid, updateTime);
		}
		return result;
	}
	
	/**
     * 用参数填充ContentValues
     */
	private static boolean getUsableContentValues(ContentValues cv, String appid, String openid,
	        String updateTime)
	{
		// Returning false here makes both insert and save skip the write.
		if (cv == null || T.ckIsEmpty(appid))
		{
			Logger.w("MSDK_NOTICE", "cv or appid is null");
			return false;
		}
		putValues(cv, col_app_id, appid);
		putValues(cv, col_open_id, openid);
		putValues(cv, col_update_time, updateTime);
		return true;
	}
	
	/**
     * 判斷是否有该条数据
     */
	public static boolean isExisted(String appId, String openId)
	{
		boolean result = false;
		if (T.ckIsEmpty(appId))
		{
			Logger.w("MSDK_NOTICE", "appid is null");
			return false;
		}
		
		String[] columns = null;
		String selection = " " + col_app_id + " = ? and " + col_open_id + " = ? ";
		String[] selectionArgs = { appId, openId };
		String groupBy = null;
		String having = null;
		String orderBy = null;
		String limit = null;
		
		// columns is null, so all columns come back, but only the row count is used.
		Cursor cursor = NoticeDBHelper.getInstance().query(TABLE_NAME, columns, selection,
		        selectionArgs, groupBy, having, orderBy, limit);
		try
		{
			if (cursor != null && cursor.getCount() > 0)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		catch (Exception e)
		{
			Logger.w("MSDK_NOTICE", e.getClass().getName());
			e.printStackTrace();
		}
		// Closed after the try, so the cursor is released even when getCount threw, since that
		// exception is caught.
		if (cursor != null)
		{
			cursor.close();
		}
		return result;
	}
	
	/**
     * 通过appid和openid获取该条数据的上次更新时间
     */
	public static String getLastUpdateTimeByAppIdAndOpenId(String appId, String openId)
	{
		// "0" is returned when no row matches, the cursor is null, or the read throws.
		String updateTime = "0";
		
		// Sorting descending puts the highest update_time first when several rows share the pair.
		String orderby = " `" + col_update_time + "` DESC ";
		String selection = " `" + col_app_id + "` = ? AND  `" + col_open_id + "` = ?";
		String[] selectionArgs = new String[] { appId, openId };
		
		Cursor cursor = NoticeDBHelper.getInstance().query(TABLE_NAME, null, selection,
		        selectionArgs, null, null, orderby, null);
		try
		{
			if (cursor != null)
			{
				if (cursor.getCount() > 0)
				{
					// Moves to the top row, which holds the highest update_time.
					cursor.moveToFirst();
					updateTime = getStringByName(cursor, col_update_time);
				}
			}
		}
		catch (Exception e)
		{
			Logger.w("MSDK_NOTICE", e.getClass().getName());
			e.printStackTrace();
		}
		if (cursor != null)
		{
			cursor.close();
		}
		return updateTime;
	}
}
