package com.tencent.midas.outward.common.tool;

/**
 * Stand-in for the pay SDK's number parsing: 0 for an empty or bad value.
 */
public class APTypeChange {
    public static long StringToLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int StringToInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
