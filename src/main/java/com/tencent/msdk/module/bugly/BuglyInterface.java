/*
 * Contract BuglyApi forwards to: registering the crash listener and writing log lines.
 */
package com.tencent.msdk.module.bugly;

public interface BuglyInterface {
    void setBuglyListener(BuglyListener buglyListener);

    void buglyLog(eBuglyLogLevel level, String log);
}
