/*
 * Singleton SQLite helper for the COSDKUser database at schema version 1, built lazily from the
 * context that COSDKSystem holds. Creating the schema runs the user table's create statement. Both
 * upgrade and downgrade drop that table and then recreate it, so any version change discards the
 * stored login rows, and a failing statement is only printed.
 */
package com.tencent.msdk.module.user.impl.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.cosdk.framework.COSDKSystem;
import com.tencent.msdk.framework.database.BaseDBHelper;

public class COSDKUserDBHelper extends BaseDBHelper {

	private static final String DB_NAME = "COSDKUser";
	private static final int DB_VERSION = 1;

	private volatile static COSDKUserDBHelper instance = null;

	public static COSDKUserDBHelper getInstance() {
		if (instance == null) {
			synchronized (COSDKUserDBHelper.class) {
				// The second null check under the class lock stops two racing threads from each
				// building a helper, and volatile makes the finished instance visible to other
				// threads.
				if (instance == null) {
					instance = new COSDKUserDBHelper(COSDKSystem.getInstance()
							.getContext(), DB_NAME, DB_VERSION);
				}
			}
		}
		return instance;
	}

	private COSDKUserDBHelper(Context context, String name, int version) {
		super(context, name, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(COSDKUserTableModel.TABLE_CREATE_SQL);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			db.execSQL(COSDKUserTableModel.TABLE_DROP_SQL);
			onCreate(db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("Override")
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			db.execSQL(COSDKUserTableModel.TABLE_DROP_SQL);
			onCreate(db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
