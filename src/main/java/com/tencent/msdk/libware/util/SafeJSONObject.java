/*
 * Subclasses JSONObject so that parsed objects gain a two-argument getInt.
 */
package com.tencent.msdk.libware.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject with a getInt that falls back to a default instead of throwing.
 */
public class SafeJSONObject extends JSONObject {

	public SafeJSONObject() {
		super();
	}

	public SafeJSONObject(String json) throws JSONException {
		super(json);
	}

	public SafeJSONObject(JSONObject json) throws JSONException {
		// Copies by serializing and reparsing, so nested values become new objects. A null
		// argument throws.
		super(json.toString());
	}

	public int getInt(String key, int defaultValue) {
		// A missing key or a value that cannot become an int returns defaultValue; a string value
		// "7" gives 7.
		return optInt(key, defaultValue);
	}
}
