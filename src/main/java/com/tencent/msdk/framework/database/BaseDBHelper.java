/*
 * Extends SQLiteOpenHelper so subclasses get insert, delete, update and query calls that do not
 * rethrow. Each call logs a warning when run on the main thread, then catches any exception and
 * returns a failure value: -1 for insert, 0 rows for delete and update, and a null cursor for
 * queries. Subclasses still supply the schema callbacks.
 */
package com.tencent.msdk.framework.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.Logger;

public abstract class BaseDBHelper extends SQLiteOpenHelper {

	public BaseDBHelper(Context context, String name, int version) {
		// A null cursor factory makes SQLite use its default cursor.
		super(context, name, null, version);
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {

		// Stays -1 on an exception, the same value SQLiteDatabase.insert reports for a failed
		// insert.
		long row = -1;
		
		checkAndWarningDBOperationInMainThread();
		
		try {
			row = getWritableDatabase().insert(table, nullColumnHack, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	public int delete(String table, String whereClause, String[] whereArgs) {

		int ret = 0;
		
		checkAndWarningDBOperationInMainThread();
		
		try {
			ret = getWritableDatabase().delete(table, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
	
	public int deleteAll(String table) {

		int ret = 0;
		
		checkAndWarningDBOperationInMainThread();
		
		try {
			// A null whereClause deletes every row, and the return value is how many rows were
			// removed.
			ret = getWritableDatabase().delete(table, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		int row = 0;
		
		checkAndWarningDBOperationInMainThread();
		
		try {
			row = getWritableDatabase().update(table, values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		// The caller owns a non-null cursor and must close it, and must check for null after any
		// failure.
		Cursor cursor = null;
		
		checkAndWarningDBOperationInMainThread();
		
		try {
			SQLiteDatabase db = getReadableDatabase();
			cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		} catch (Exception e) {
			e.printStackTrace();
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return cursor;
	}
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		Cursor cursor = null;
		
		checkAndWarningDBOperationInMainThread();
		
		try {
			// selectionArgs bind to the "?" placeholders in sql, in order.
			cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
		} catch (Exception e) {
			e.printStackTrace();
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return cursor;
	}
	
	/**
	 * Only warns and does not block the operation, so main-thread access still goes ahead.
	 */
	private void checkAndWarningDBOperationInMainThread() {
		if (CommonUtils.isInMainThread()) {
			Logger.w("MSDK_DOCTOR","Do database operation in mainthread");
		}
	}
}
