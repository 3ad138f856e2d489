package com.tencent.midas.outward.tool;

import android.os.SystemClock;

/**
 * Stand-in for the pay SDK's tools: a repeat launch within a second counts as a fast click; the
 * stand-in has no headless (no UI) mode.
 */
public class APTools {
    private static final long FAST_CLICK_MS = 1000;
    private static long lastClickTime = -FAST_CLICK_MS;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    public static boolean getHeadlessmodeSafely() {
        return false;
    }
}
