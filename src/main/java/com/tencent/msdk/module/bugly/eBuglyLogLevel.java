/*
 * Crash log levels, each carrying an int from 0 to 5 in declaration order; val() gives that int to
 * the crash logger and getEnum maps it back.
 */
package com.tencent.msdk.module.bugly;

public enum eBuglyLogLevel {
    eBuglyLogLevel_S(0), eBuglyLogLevel_E(1), eBuglyLogLevel_W(2), eBuglyLogLevel_I(3), eBuglyLogLevel_D(4), eBuglyLogLevel_V(5);

    private int value = 0;

    private eBuglyLogLevel(int value) {
        this.value = value;
    }

    public static eBuglyLogLevel getEnum(int value) {
        switch (value) {
            case 0:
                return eBuglyLogLevel_S;
            case 1:
                return eBuglyLogLevel_E;
            case 2:
                return eBuglyLogLevel_W;
            case 3:
                return eBuglyLogLevel_I;
            case 4:
                return eBuglyLogLevel_D;
            case 5:
                return eBuglyLogLevel_V;
            // Any out-of-range value, e.g. getEnum(7) or getEnum(-1), falls back to
            // eBuglyLogLevel_E rather than failing.
            default:
                return eBuglyLogLevel_E;
        }
    }

    public int val() {
        return value;
    }
}
