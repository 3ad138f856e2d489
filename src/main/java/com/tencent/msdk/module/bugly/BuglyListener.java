/*
 * Supplies the extra text and bytes that BuglyModule attaches to crash reports.
 */
package com.tencent.msdk.module.bugly;

public interface BuglyListener {

    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();

}
