/*
 * Static shortcuts that forward each typed config read to the ConfigManager singleton, so callers
 * never fetch the instance themselves; each result comes back from ConfigManager unchanged.
 */
package com.tencent.msdk.framework.config;

import android.content.Context;

public class ConfigHelper
{
    /**
     * The default is passed through as given; ConfigManager alone decides when it is returned.
     */
    public static String readConfig(String key, String defValue)
    {
        return ConfigManager.getInstance().readConfig(key, defValue);
    }

    public static boolean readBoolConfig(String key, boolean defValue)
    {
        return ConfigManager.getInstance().readBoolConfig(key, defValue);
    }

    public static int readIntConfig(String key, int defValue)
    {
        return ConfigManager.getInstance().readIntConfig(key, defValue);
    }

    public static long readLongConfig(String key, long defValue)
    {
        return ConfigManager.getInstance().readLongConfig(key, defValue);
    }

    public static float readFloatConfig(String key, float defValue)
    {
        return ConfigManager.getInstance().readFloatConfig(key, defValue);
    }

    public static boolean hasConfig(String key)
    {
        return ConfigManager.getInstance().hasConfig(key);
    }

    /**
     * Unlike the other readers, this calls a static ConfigManager method with an explicit Context
     * and file name instead of going through the singleton.
     */
    public static String readConfigFromFile(Context ctx, String file, String key, String defValue)
    {
        return ConfigManager.readConfigFromFile(ctx, file, key, defValue);
    }
}
