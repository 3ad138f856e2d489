/*
 * Short static helpers. Most delegate to CommonUtils, and mergeJsonObjectString performs a shallow
 * merge of two JSON object strings.
 */
package com.tencent.msdk.libware.util;

import android.content.Context;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 常用小工具
 */
public class T {

	public static boolean ckIsEmpty(String str) {
		// Only null and zero length count as empty; a string of spaces does not.
		return str == null || str.length() == 0;
	}

	public static String getMSDKPreferences(Context ctx, String key) {
		return CommonUtils.getMSDKPreferences(ctx, key);
	}

	public static void putMSDKPreferences(Context ctx, String key, String value) {
		CommonUtils.putMSDKPreferences(ctx, key, value);
	}

	public static String getUrlEncodeValue(String value) {
		return CommonUtils.getUrlEncodeValue(value);
	}

	/**
	 * 合并两个JSON对象串，同名字段以second为准；一方为空或不是JSON对象时返回另一方
	 */
	public static String mergeJsonObjectString(String first, String second) {
		JSONObject merged;
		try {
			// Null or non-object text in first makes the constructor throw, so second is returned
			// unchanged.
			merged = new JSONObject(first);
		} catch (Exception e) {
			return second;
		}
		try {
			JSONObject other = new JSONObject(second);
			for (Iterator<String> itr = other.keys(); itr.hasNext();) {
				String key = itr.next();
				// The merge is shallow, so a nested object in second replaces the whole value. For
				// example, {"a":1,"b":{"x":1}} merged with {"b":{"y":2}} gives b={"y":2}.
				merged.put(key, other.get(key));
			}
		} catch (Exception e) {
			// When second does not parse, first is returned as given rather than reserialized.
			return first;
		}
		return merged.toString();
	}
}
