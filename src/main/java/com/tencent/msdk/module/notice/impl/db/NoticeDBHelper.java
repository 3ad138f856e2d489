/*
 * Opens the "Notice" database at version 1 through one lazily created, process-wide helper built
 * on the SDK's context. On creation it builds the notice_info table and the notice_time table,
 * whose SQL NoticeTimeTableModel holds. Upgrade and downgrade both drop these two tables and
 * recreate them, so every stored row is lost on any version change. Errors during schema work are
 * printed and swallowed.
 */
package com.tencent.msdk.module.notice.impl.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.database.BaseDBHelper;

public class NoticeDBHelper extends
    BaseDBHelper {
	private static final String DB_NAME = "Notice";
	private static final int DB_VERSION = 1;
	
	/**
	 * volatile keeps double-checked locking sound: without it, another thread could see a non-null
	 * reference to a helper whose construction is not yet visible.
	 */
	private volatile static NoticeDBHelper instance;
	
	/**
	 * 獲得单例
	 */
	public static NoticeDBHelper getInstance()
	{
		if (instance == null)
		{
			synchronized (NoticeDBHelper.class)
			{
				// Checked again under the lock so two threads that both passed the first check
				// still create only one helper.
				if (instance == null)
				{
					instance = new NoticeDBHelper(SDKSystemApi.getInstance().getContext(), DB_NAME,
					        DB_VERSION);
				}
			}
		}
		return instance;
	}
	
	private NoticeDBHelper(Context ctx, String name, int version)
	{
		super(ctx, name, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// msg_id is the primary key, so a second row with the same msg_id is rejected; IF NOT
		// EXISTS lets onUpgrade call this again safely.
		try
		{
			// 通知公告信息表创建sql语句
			db.execSQL("CREATE TABLE IF NOT EXISTS [notice_info] ([msg_id] NVARCHAR(32)  PRIMARY KEY NOT NULL,[app_id] VARCHAR(256)  NULL,[open_id] VARCHAR(256)  NULL,[msg_url] TEXT  NULL,[msg_type] VARCHAR(16)  NULL,[msg_scene] VARCHAR(16)  NULL,[start_time] TIMESTAMP  NULL,[end_time] TIMESTAMP  NULL,[update_time] TIMESTAMP  NULL,[content_type] VARCHAR(16)  NULL,[msg_order] VARCHAR(16)  NULL,[msg_content] TEXT  NULL,[msg_title] VARCHAR(256)  NULL,[h_img_url] VARCHAR(256)  NULL,[h_img_hash] VARCHAR(64)  NULL,[v_img_url] VARCHAR(256)  NULL,[v_img_hash] VARCHAR(64)  NULL,[web_url] VARCHAR(256)  NULL)");
			
			// 通知公告最后一次更新时间
			db.execSQL(NoticeTimeTableModel.TABLE_CREATE_SQL);
			
		}
		catch (Exception e)
		{
			// Failures are only printed, so a table that failed to create stays missing and no
			// caller is told.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		try
		{
			// Dropping first is required, because the IF NOT EXISTS statements in onCreate would
			// otherwise keep the old schema.
			db.execSQL("DROP TABLE IF EXISTS notice_info");
			
			db.execSQL(NoticeTimeTableModel.TABLE_DROP_SQL);
			
			onCreate(db);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	@SuppressLint("Override")
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		try
		{
			// Moving to a lower version also wipes and rebuilds both tables rather than keeping
			// data.
			db.execSQL("DROP TABLE IF EXISTS notice_info");
			
			db.execSQL(NoticeTimeTableModel.TABLE_DROP_SQL);
			
			onCreate(db);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
