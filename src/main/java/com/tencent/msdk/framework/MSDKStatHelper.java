/*
 * Builds and sends statistics and diagnostic log events for the SDK. Most report methods fill a
 * string map with call details, may add login fields (appId, openId, platform) and device fields,
 * and pass it to reportLogEvent. That method flattens everything into one '#'-separated record
 * between a fixed header and tail and hands it to StatApi.reportLog. The game-duration and login
 * reporters skip that record and call StatApi.reportEvent directly. Two static fields carry state
 * between calls: the last game start time and the last reported openid.
 */
package com.tencent.msdk.framework;

import android.content.Context;

import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.DeviceUtils;
import com.tencent.msdk.libware.util.FileUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.PackageUtils;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.stat.StatApi;
import com.tencent.msdk.module.user.UserApi;
import com.tencent.msdk.module.user.UserLoginRet;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MSDKStatHelper {
	public static final int GameEventOnCreate = 1, GameEventOnRestart = 2, GameEventOnStop = 3,
			GameEventOnDestroy = 4;
	/**
	 * Set on create or restart events; the other event types measure elapsed seconds from it.
	 */
	private static long sGameStartTime = 0;

	/**
	 * Last openid reported by reportOpenIDEvent, used to skip repeating the same login.
	 */
	private static String sOpenid = "";

	public static final int CHECK_RESULT_OK = 0;
	public static final int CHECK_RESULT_FAIL = CHECK_RESULT_OK + 1;
	public static final int LOG_FILE_REPORT_MAX_LINES = 1000;
	private static final String LOG_SPLIT = "#", LOG_HEADER = "LogReportStart", LOG_TAIL = "LogReportEnd";

	public static void reportLogFile(String logPath, int lastLineCount, boolean needInstantFlush) {
		if (logPath != null) {
			File f = new File(logPath);
			// The line count is capped at LOG_FILE_REPORT_MAX_LINES, so 5000 becomes 1000. Nothing
			// is sent if the path is null or the read returns null.
			String lastLog = FileUtils.readLastLines(f, (lastLineCount > LOG_FILE_REPORT_MAX_LINES) ? LOG_FILE_REPORT_MAX_LINES : lastLineCount, "UTF-8");
			if (lastLog != null) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("lastLog", lastLog);
				reportLogEvent("MSDK_LastLog", params, needInstantFlush);
			}
		}
	}

	/**
	 * Appends '#' plus the value, with any '#' inside it turned into '*' so the separator stays
	 * unambiguous. Null or empty values become the text "null"; for example, "a#b" appends "#a*b".
	 */
	private static StringBuilder addLogParam(StringBuilder sb, String param) {
		String p = "null";
		if (!T.ckIsEmpty(param)) {
			p = param.replace(LOG_SPLIT, "*");
		}
		sb.append(LOG_SPLIT + p);
		return sb;
	}

	public static void reportLogEvent(String eventName, Map<String, String> params, boolean needInstantFlush) {
		// Falls back to the COSDK appId when no QQ appId is configured.
		String appId = SDKSystemApi.getInstance().getAppId(ePlatform.QQ);
		if (T.ckIsEmpty(appId)) {
			appId = SDKSystemApi.getInstance().getAppId(ePlatform.COSDK);
		}
		UserLoginRet ret = UserApi.getInstance().getLoginRecord();
		String openID = ret == null ? "" : ret.openId;
		// If formatting fails, the time stays empty and addLogParam writes "null" in its place.
		String strTime = "";
		try {
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date curDate = new Date(System.currentTimeMillis());
			strTime = sDateFormat.format(curDate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 目前固定为2
		String logVersion = "2";
		// A null params map is sent as "{}".
		String strParams = params == null ? "{}" : CommonUtils.map2String(params);
		// Field order is fixed: header, time, log version, SDK version, appId, openId, mid, IMEI,
		// event name, params, tail, e.g.
		// LogReportStart#<time>#2#...#<event>#<params>#LogReportEnd.
		StringBuilder sb = new StringBuilder(LOG_HEADER);
		sb = addLogParam(sb, strTime);
		sb = addLogParam(sb, logVersion);
		sb = addLogParam(sb, SDKSystemApi.getInstance().getVersion());
		sb = addLogParam(sb, appId);
		sb = addLogParam(sb, openID);
		sb = addLogParam(sb, StatApi.getInstance().getMid());
		sb = addLogParam(sb, StatApi.getInstance().getStatIMEI());
		sb = addLogParam(sb, eventName);
		sb = addLogParam(sb, strParams);
		sb.append(LOG_SPLIT + LOG_TAIL);
		StatApi.getInstance().reportLog(sb.toString(), null, needInstantFlush);
	}

	/**
	 * Adds appId (QQ, else COSDK), openId and platform name. With no login record or platform
	 * None, openId is empty and platform is "desktop". A platform value that getEnum does not
	 * resolve keeps "desktop" but still sets openId.
	 */
	private static void addLoginParams(Map<String, String> map) {
		if (null != map) {
			String appId = SDKSystemApi.getInstance().getAppId(ePlatform.QQ);
			if (T.ckIsEmpty(appId)) {
				appId = SDKSystemApi.getInstance().getAppId(ePlatform.COSDK);
			}
			map.put("appId", appId);
			UserLoginRet ret = UserApi.getInstance().getLoginRecord();

			String openId = "", platformStr = "desktop";
			if (ret != null && ret.platform != ePlatform.None.val()) {
				openId = ret.openId;
				ePlatform plat = ePlatform.getEnum(ret.platform);
				if (plat != null) {
					platformStr = plat.platformStr();
				}
			}
			map.put("openId", openId);
			map.put("platform", platformStr);
		}
	}

	/**
	 * Adds fields only when SDKSystemApi has a context, which init sets; otherwise the map is
	 * unchanged. Its appId is the QQ one with no COSDK fallback. Because this runs after
	 * addLoginParams in reportModuleEvent and reportExpEvent, it replaces the appId put there.
	 */
	private static void addDeviceParams(Map<String, String> map) {
		if (map != null) {
			Context context = SDKSystemApi.getInstance().getContext();
			if (context != null) {
				map.put("os", DeviceUtils.getOS(context));
				map.put("systemVersion", DeviceUtils.getSystemVersion());
				map.put("msdkVersion", SDKSystemApi.getInstance().getVersion());
				map.put("appId", SDKSystemApi.getInstance().getAppId(ePlatform.QQ));
				map.put("appVersion", PackageUtils.getAppVersionName(context));
				map.put("manufacturer", DeviceUtils.getManufacturer());
				map.put("model", DeviceUtils.getModel());
				map.put("network", DeviceUtils.getNetwork(context));
				map.put("provider", DeviceUtils.getProvidersName(context));
				map.put("imei", StatApi.getInstance().getStatIMEI());
			}
		}
	}

	/**
	 * Records elapsed milliseconds since startTime, or -1 when startTime is not positive, then the
	 * return code, message and login fields. A caller-supplied map is modified in place; startTime
	 * 250 ms ago gives elapse "250".
	 */
	public static void reportApiEvent(
		String eventName, 
		int retCode, 
		String retMsg, 
		Map<String, String> map, 
		long startTime, 
		boolean needInstantFlush) {
		long elapse = -1;
		if (startTime > 0) {
			elapse = System.currentTimeMillis() - startTime;
		}
		if (map == null) {
			map = new HashMap<String, String>();
		}
		map.put("elapse", elapse + "");
		map.put("param_FailCode", retCode + "");
		map.put("msdk_detail_msg", retMsg);
		addLoginParams(map);
		reportLogEvent(eventName, map, needInstantFlush);
	}

	/**
	 * Creates a map if null, then adds login and then device fields before sending under
	 * eventName.
	 */
	public static void reportModuleEvent(String eventName, int code, Map<String, String> map, boolean needInstantFlush) {
		if (null == map) {
			map = new HashMap<String, String>();
		}
		addLoginParams(map);
		addDeviceParams(map);
		reportLogEvent(eventName, map, needInstantFlush);
	}

	/**
	 * Flushed immediately, with device fields but no login fields.
	 */
	public static void reportHttpsFailEvent(String errorMessage) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("detail", errorMessage);
		addDeviceParams(map);

		reportLogEvent("MSDK_httpsFail", map, true);

	}

	public static void reportExpEvent(String expDetail) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("detail", expDetail);
		addLoginParams(map);
		addDeviceParams(map);
		reportLogEvent("MSDK_exception", map, true);
	}

	/**
	 * Passing checks are only logged at debug level. Failures are logged as warnings and, outside
	 * the release environment, also uploaded as MSDK_doctor with the result code and message.
	 */
	public static void reportCheckEvent(int result, String msg) {
		if (result == CHECK_RESULT_OK) {
			Logger.d("MSDK_DOCTOR", msg);
		} else {
			Logger.w("MSDK_DOCTOR", msg);
			if (SDKSystemInterface.ENV_TYPE_RELEASE != SDKSystemApi.getInstance().getEnvType()) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("result", "" + result);
				map.put("detail", msg);
				addDeviceParams(map);
				reportLogEvent("MSDK_doctor", map, true);
			}
		}
	}

	/**
	 * @param result false 表示失败，其他值表示成功
	 * @param msg 报告消息
	 */
	public static void reportCheckEvent(boolean result, String msg) {
		reportCheckEvent(result ? CHECK_RESULT_OK : CHECK_RESULT_FAIL, msg);
	}

	/**
	 * Create and restart reset the start time and report gameTime 0. Other event types report
	 * whole seconds since that time, so 125400 ms gives 125. appid is filled only for WX or QQ
	 * logins.
	 */
	public static void reportGameDurationEvent(int eventType) {
		long duration = 0;
		long curt = System.currentTimeMillis();
		if (eventType == GameEventOnCreate || eventType == GameEventOnRestart) {
			sGameStartTime = curt;
		} else {
			duration = (curt - sGameStartTime) / 1000;
		}

		String openId = "";
		String appId = "";
		UserLoginRet ret = UserApi.getInstance().getLoginRecord();
		if (ret != null && ret.platform != ePlatform.None.val()) {
			openId = ret.openId;
			if (ret.platform == ePlatform.WX.val())
				appId = SDKSystemApi.getInstance().getAppId(ePlatform.WX);
			else if (ret.platform == ePlatform.QQ.val()) {
				appId = SDKSystemApi.getInstance().getAppId(ePlatform.QQ);
			}
		}
		String imei = StatApi.getInstance().getStatIMEI();
		HashMap<String, String> properties = new HashMap<String, String>();
		properties.put("EventType", String.valueOf(eventType));
		properties.put("devid", imei);
		properties.put("gameTime", String.valueOf(duration));
		properties.put("localTime", String.valueOf(curt));
		properties.put("appid", appId);
		properties.put("openid", openId);
		StatApi.getInstance().reportEvent("MSDK_GAME_14", true, 0, -1, properties, true);
	}

	/**
	 * Reports wgLogin once per new openid: a null or empty openid, or a repeat of the previous
	 * one, returns without reporting. sOpenid is updated before the event is built.
	 */
	public static void reportOpenIDEvent(String openid, String userRegisterChannel, int platForm) {
		if (openid == null || "".equals(openid) || openid.equals(sOpenid)) {
			return;
		}
		sOpenid = openid;
		HashMap<String, String> properties = new HashMap<String, String>();
		properties.put("loginType", ePlatform.getEnum(platForm).platformStr());
		properties.put("msdkVersion", SDKSystemApi.getInstance().getVersion());
		properties.put("regChannel", userRegisterChannel);
		properties.put("openId", openid);
		StatApi.getInstance().reportEvent("wgLogin", true, 0, -1, properties, true);
	}
}
