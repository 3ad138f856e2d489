/*
 * Static helpers for UTF-8 string and byte conversion, SharedPreferences access, URL encoding,
 * main-thread checks, map-to-JSON and MD5 hashing. The MSDK preference getter and setter share the
 * private MSDKPreferences file, and md5String builds on bytesFromString and HexUtils.
 */
package com.tencent.msdk.libware.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONObject;

public class CommonUtils {
	/** MSDK自己的SharedPreferences文件 */
	private static final String MSDK_PREFERENCES = "MSDKPreferences";

	public static String stringFromBytes(byte[] data) {
		// A null argument comes back as null in both directions instead of throwing.
		return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}

	public static byte[] bytesFromString(String str) {
		return str == null ? null : str.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * 读取MSDK配置，没有时返回""
	 */
	public static String getMSDKPreferences(Context ctx, String key) {
		// A missing key reads the same as a key stored with an empty value, so callers cannot tell
		// them apart.
		return ctx.getSharedPreferences(MSDK_PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putMSDKPreferences(Context ctx, String key, String value) {
		putPreferences(ctx, MSDK_PREFERENCES, key, value);
	}

	public static void putPreferences(Context ctx, String fileName, String key, String value) {
		// commit() writes before returning, so a read straight afterwards sees the new value, but
		// the calling thread blocks until the write finishes.
		ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void erasePreferences(Context ctx, String fileName, String key) {
		ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	public static void clearPreferences(Context ctx, String fileName) {
		SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		sp.edit().clear().commit();
	}

	public static String getUrlEncodeValue(String value) {
		if (value == null) {
			// A null value yields the empty string rather than the text "null".
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always available on Java, so in practice this fallback to the raw value
			// never runs.
			return value;
		}
	}

	public static boolean isInMainThread() {
		// A thread without a looper gets null here, which never equals the main looper, so such a
		// thread reports false.
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static String map2String(Map<String, String> params) {
		// Values stay strings; for example, a map holding a=1 becomes {"a":"1"}.
		return new JSONObject(params).toString();
	}

	/**
	 * MD5的小写十六进制串
	 */
	public static String md5String(String str) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// HexUtils produces uppercase, so toLowerCase is what makes the result lowercase. Each
			// 16-byte digest becomes 32 hex characters.
			return HexUtils.bytes2HexStr(md5.digest(bytesFromString(str))).toLowerCase();
		} catch (Exception e) {
			Logger.w("CommonUtils", "md5 failed: " + e.getMessage());
			// Any exception, such as one raised for a null input, is logged and turned into the
			// empty string.
			return "";
		}
	}
}
