/*
 * Gives callers one shared entry point to the crash-reporting module. The first getInstance call
 * looks up the module registered under the Bugly name and keeps it if it implements
 * BuglyInterface; later calls forward to it. If no such module is found, the lookup is never
 * retried and both forwarding methods do nothing.
 */
package com.tencent.msdk.module.bugly;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

public class BuglyApi {
    private BuglyInterface buglyInterfaceImp = null;

    private static volatile BuglyApi instance;

    private BuglyApi() {
    }

    public static BuglyApi getInstance() {
        if (null == instance) {
            synchronized (BuglyApi.class) {
                if (null == instance) {
                    BuglyApi temp = new BuglyApi();
                    ModuleManager moduleManager = ModuleManager.getInstance();
                    if (null != moduleManager) {
                        Module buglyModule = moduleManager.getModuleByName(ModuleManager.MSDK_MODULE_NAME_BUGLY);
                        if (null != buglyModule && buglyModule instanceof BuglyInterface) {
                            temp.buglyInterfaceImp = (BuglyInterface) buglyModule;
                        }
                    }
                    // The new object is fully set up before it is stored in the volatile field, so
                    // a thread that skips the lock never sees it without its module.
                    instance = temp;
                }
            }
        }

        return instance;
    }

    public void setBuglyListener(BuglyListener buglyListener) {
        if (null != buglyInterfaceImp)
            buglyInterfaceImp.setBuglyListener(buglyListener);
    }

    public void buglyLog(eBuglyLogLevel level, String log) {
        if (null != buglyInterfaceImp)
            buglyInterfaceImp.buglyLog(level, log);
    }

}
