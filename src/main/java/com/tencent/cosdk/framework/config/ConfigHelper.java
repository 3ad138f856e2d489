/*
 * Gives static access to the SDK's key-value configuration: each typed read delegates to the
 * ConfigManager singleton and passes the caller's default straight through. The key constants name
 * the entries that other code reads. readCOSDKConfig adds one rule on top: a pay-module channel
 * id, app id or app key that is not configured falls back to the matching account-module key, so
 * callers can always ask for the pay key. readConfigFromFile instead reads a named file through a
 * static ConfigManager call that needs a Context.
 */
package com.tencent.cosdk.framework.config;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.msdk.framework.config.ConfigManager;

/**
 * 配置管理辅助类，封装ConfigManager中的读取配置接口。
 */
public class ConfigHelper {
	// config模块名
	public static final String COSDK_CONFIG_MODULE_NAME = "module";
	public static final String COSDK_CONFIG_MODULE_CONFIG = "config";

	public static final String COSDK_CONFIG_CHANGED = "config_changed";

	public static final String KEY_COSDK_VERSION = "VERSION";
	public static final String KEY_ENCRYPT = "ENCRYPT";
	/** Cocos2D/Unity3D/Others */
	public static final String KEY_ENGINE_TYPE = "ENGINE_TYPE";
	public static final String KEY_IS_MDS_PAY = "IS_MDS_PAY";
	public static final String VALUE_ENGINE_TYPE_COCOS2D = "Cocos2D";
	public static final String VALUE_ENGINE_TYPE_UNITY3D = "Unity3D";
	public static final String VALUE_ENGINE_TYPE_OTHERS = "Others";

	public static final String KEY_GLOBAL_APPID = "GLOBAL_APP_ID";
	public static final String KEY_GLOBAL_APPKEY = "GLOBAL_APP_KEY";
	public static final String KEY_GLOBAL_CID = "GLOBAL_CHANNEL_ID";

	// 配置文件
	public static final String CONFIG_FILENAME = "COSDKconfig.ini";
	// info文件
	public static final String INFO_FILENAME = "COSDKinfo.ini";

	// info cfg if need local logger
	public static final String NEED_LOCAL_LOG = "localLog";

	/**
	 * Same literal that COSDKHttpRequest reads as its request domain, so this entry decides where
	 * every request is sent.
	 */
	public static final String KEY_COSDK_URL = "COSDK_URL";

	// 切屏参数
	public static final String KEY_GLOBAL_SCREENDIR = "GLOBAL_SCREENDIR";

	// 闪屏参数
	public static final String KEY_SPLASH_ON_OR_OFF = "SPLASH_ON_OR_OFF";
	public static final String KEY_SPLASH_TIME = "SPLASH_TIME";
	public static final String KEY_SPLASH_RES_NAME = "SPLASH_RES_NAME";
	public static final String KEY_SPLASH_RES_FD = "SPLASH_RES_FD";

	// account config attribute
	public static final String KEY_ACCOUNT_APPID = "ACCOUNT_APP_ID";// 账号对应的appid
	public static final String KEY_ACCOUNT_APPKEY = "ACCOUNT_APP_KEY";// 账号对应的appkey
	public static final String KEY_ACCOUNT_ID = "ACCOUNT_CHANNEL_ID";// 账号对应的渠道号

	/**
	 * Every read goes through ConfigManager.getInstance(), so the manager must be usable before
	 * any of these helpers is called; aDefaultValue is handed over unchanged.
	 */
	public static String readConfig(final String aKey,
			final String aDefaultValue) {
		return ConfigManager.getInstance().readConfig(aKey, aDefaultValue);
	}

	public static boolean readBoolConfig(final String aKey,
			final boolean aDefaultValue) {
		return ConfigManager.getInstance().readBoolConfig(aKey, aDefaultValue);
	}

	public static int readIntConfig(final String aKey, final int aDefaultValue) {
		return ConfigManager.getInstance().readIntConfig(aKey, aDefaultValue);
	}

	public static long readLongConfig(final String aKey, final long aDefaultValue) {
		return ConfigManager.getInstance().readLongConfig(aKey, aDefaultValue);
	}

	public static float readFloatConfig(final String aKey,
			final float aDefaultValue) {
		return ConfigManager.getInstance()
				.readFloatConfig(aKey, aDefaultValue);
	}

	public static boolean hasConfig(final String aKey) {
		return ConfigManager.getInstance().hasConfig(aKey);
	}

	public static String readConfigFromFile(Context context,
			String cfgFileName, String key) {
		// Passes an empty string as the default value for the file lookup.
		return ConfigManager.readConfigFromFile(context, cfgFileName, key, "");
	}

	public static String readCOSDKConfig(String key) {
		// The key is rewritten before the read, so asking for PAY_APP_ID when only ACCOUNT_APP_ID
		// is set returns the account value; any other key is read as given, with "" as the
		// default.
		key = changeKey(key);

		return readConfig(key, "");
	}

	// 当支付模块的渠道号、appid、appkey没有配置时，直接用帐号模块的
	private static String changeKey(String key) {
		// Only these three exact pay keys are rewritten, and only when hasConfig reports them
		// absent; a configured pay key always wins over the account one.
		if ("PAY_CHANNEL_ID".equals(key)) {
			if (!hasConfig("PAY_CHANNEL_ID")) {
				key = "ACCOUNT_CHANNEL_ID";
			}
		}

		else if ("PAY_APP_ID".equals(key)) {
			if (!hasConfig("PAY_APP_ID")) {
				key = "ACCOUNT_APP_ID";
			}
		}

		else if ("PAY_APP_KEY".equals(key)) {
			if (!hasConfig("PAY_APP_KEY")) {
				key = "ACCOUNT_APP_KEY";
			}
		}

		return key;
	}

	/**
	 * Same literals that changeKey compares against, but changeKey uses its own string copies, so
	 * changing a value here does not change the fallback.
	 */
	public static final String KEY_PAY_ID = "PAY_CHANNEL_ID";
	public static final String KEY_PAY_APPID = "PAY_APP_ID";
	public static final String KEY_PAY_APPKEY = "PAY_APP_KEY";

	public static boolean isMDSPay() {
		String value = readConfig(KEY_IS_MDS_PAY, "");

		// True only for the text true in any letter case, e.g. "TRUE" or "True"; a missing key,
		// "", "1" or "yes" all give false.
		if (TextUtils.isEmpty(value) || !"true".equalsIgnoreCase(value)) {
			return false;
		}

		return true;
	}

}
