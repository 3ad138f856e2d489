/*
 * Native fallback that BuglyModule calls for crash extras when no Java BuglyListener is set.
 */
package com.tencent.msdk.module.bugly;

public class BuglyNativeListener {

    public static native String OnCrashExtMessageNotify();

    public static native byte[] OnCrashExtDataNotify();
}
