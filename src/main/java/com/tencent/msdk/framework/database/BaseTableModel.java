/*
 * Helpers for table models that put values into ContentValues and read them back from a Cursor,
 * with optional encryption of string columns. Encryption uses one process-wide cipher whose key is
 * derived from a random id that is generated once and saved in MSDK preferences. Because the id is
 * reused, encrypted rows stay readable across restarts for as long as that preference survives.
 * When no cipher can be built or encryption gives nothing, strings are stored and returned as
 * plain text.
 */
package com.tencent.msdk.framework.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tencent.msdk.crypto.BodyCipher;
import com.tencent.msdk.crypto.KeyDerivation;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.T;

import java.util.UUID;

public abstract class BaseTableModel {
	protected static final String MSDK_UUID = "msdk_res_id";
	private static BodyCipher cipher = null;
	
	/**
	 * Null or empty strings are stored as "", so the column never receives SQL NULL from this
	 * helper.
	 */
	protected static void putValues(ContentValues cv, String key,String value){
		if(!T.ckIsEmpty(value)){
			cv.put(key, value);
		}else {
			cv.put(key, "");
		}
	}
	
	protected static void putValues(ContentValues cv, String key,int value){
		cv.put(key, value);
	}
	
	protected static void putValues(ContentValues cv, String key,long value){
		cv.put(key, value);
	} 
	
	/**
	 * 数据插入加密
	 */
	protected static void putEnValues(ContentValues cv, String key, String value) {
		if (!T.ckIsEmpty(value)) {
			String encrypted = null;
			BodyCipher cipher = getCipher();
			if (null != cipher) {
				encrypted = cipher.encryptToString(CommonUtils.bytesFromString(value));
			}
			
			// Falls back to the plain value when there is no cipher or encryption returns empty,
			// so a column may hold a mix of plain and encrypted rows.
			if (!T.ckIsEmpty(encrypted)) {
				cv.put(key, encrypted);
			} else {
				cv.put(key, value);
			}
		} else {
			cv.put(key, "");
		}
	}
	
	protected static String getStringByName(Cursor c, String columnName) {
		return c.getString(c.getColumnIndex(columnName));
	}
	
	protected static int getIntByName(Cursor c, String columnName) {
		return c.getInt(c.getColumnIndex(columnName));
	}
	
	protected static long getLongByName(Cursor c, String columnName) {
		return c.getLong(c.getColumnIndex(columnName));
	}
	
	/**
	 * 数据读取解密
	 */
	protected static String getDeStringByName(Cursor c, String columnName) {
		// If decryption gives null, the raw column value is returned unchanged, which is what lets
		// plain rows written by the fallback still be read.
		String value = c.getString(c.getColumnIndex(columnName));
		if (!T.ckIsEmpty(value)) {
			byte[] decrypted = null;
			BodyCipher cipher = getCipher();
			if (null != cipher) {
				decrypted = cipher.decryptFromString(value);
			}
			if (null != decrypted) {
				// 解密返回的是字节，先转换成String
				value = CommonUtils.stringFromBytes(decrypted);
			}
		}
		return value;
	}
	
    /**
     * 获取密钥
     */
    protected static byte[]  getKeyBytes(){
		String secStr = "";
		try {
			Context ctx = SDKSystemApi.getInstance().getContext();
			// 先读，如果有就返回，没有就新生成 （uuid）
			String uid = T.getMSDKPreferences(ctx, MSDK_UUID);
			// On the first call a random UUID loses its four dashes to become a 32-character hex
			// id, which is saved. Later calls reuse the saved id, so the derived key stays the
			// same across restarts.
			if (T.ckIsEmpty(uid)) {
					uid = UUID.randomUUID().toString().replaceAll("-", "");
					T.putMSDKPreferences(ctx, MSDK_UUID, uid);
			}
			secStr = uid;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//由uuid生成密钥
		return KeyDerivation.deriveStorageKey(secStr);
	}
	
    /**
     * 获取加密对象
     */
	protected static synchronized BodyCipher getCipher(){
		// A built cipher is cached for the process, and one thread at a time builds it. If
		// construction fails, it stays null and is retried on the next call, while callers fall
		// back to plaintext.
		if (null == cipher) {
			try {
				cipher = new BodyCipher(getKeyBytes());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return cipher;
		
	}
}
