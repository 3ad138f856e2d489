/*
 * Builds a fresh parameter map for each event and hands it to StatApi. reportGameStartEvent is the
 * one caller shown here; it sends a successful, real-time event carrying the first-start flag.
 */
package com.tencent.cosdk.framework;

import com.tencent.msdk.module.stat.StatApi;

import java.util.HashMap;
import java.util.Map;

/**
 * COSDK事件上报：事件名为"COSDK_"加事件编号，参数带上渠道号和版本。编号1为游戏启动。
 */
public class COSDKStatHelper {
	private static final String EVENT_PREFIX = "COSDK_";
	private static final String EVENT_GAME_START = "1";

	public static void reportGameStartEvent() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("first_start", String.valueOf(COSDKSystem.getInstance().isFirstStart()));
		reportEvent(EVENT_GAME_START, params, true, true);
	}

	public static void reportEvent(String eventId, Map<String, String> params, boolean isSuccess,
			boolean isRealTime) {
		// Copied into a new map, so the caller's map is left unchanged and a null params still
		// works.
		Map<String, String> eventParams = new HashMap<String, String>();
		if (params != null) {
			eventParams.putAll(params);
		}
		// Put after the caller's entries, so g_cid and version always override any values the
		// caller passed under those keys.
		eventParams.put("g_cid", COSDKSystem.getInstance().getG_cid());
		eventParams.put("version", COSDKSystem.getInstance().getVersion());
		StatApi.getInstance().reportEvent(EVENT_PREFIX + eventId, isSuccess, -1, -1, eventParams, isRealTime);
	}
}
