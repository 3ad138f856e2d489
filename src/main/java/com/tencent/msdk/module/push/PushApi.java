package com.tencent.msdk.module.push;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

/**
 * <b>This class encapsulates Push module api.</b>
 */
public class PushApi {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PushApi instance = null;
    private PushInterface pushInterfaceImp = null;

    private PushApi() {

    }

    /**
     * @return PushApi instance
     */
    public static PushApi getInstance() {
        if (instance == null) {
            synchronized (PushApi.class) {
                if (instance == null) {
                    // The instance is filled in through temp before it is assigned. This way no
                    // thread sees instance before pushInterfaceImp is set.
                    PushApi temp = new PushApi();
                    ModuleManager moduleMgr = ModuleManager.getInstance();
                    if (moduleMgr != null) {
                        Module module = moduleMgr.getModuleByName(ModuleManager.MSDK_MODULE_NAME_PUSH);
                        // The module is looked up only once. If "push" is missing or is not a
                        // PushInterface at that moment, every method stays a no-op for the life of
                        // the process.
                        if (module != null && module instanceof PushInterface) {
                            temp.pushInterfaceImp = (PushInterface) module;
                        }
                    }
                    instance = temp;
                }
            }
        }
        return instance;
    }

    // //////////////////////////////////////////
    // Push related API functions
    // //////////////////////////////////////////

    /**
     * <b>Add one tag.</b>
     * @param tag
     */
    public void setTag(String tag) {
        if (this.pushInterfaceImp != null) {
            this.pushInterfaceImp.setTag(tag);
        }
    }

    /**
     * <b>Delete the tag in user's account.</b>
     * @param tag tag to delete
     */
    public void deleteTag(String tag) {
        if (this.pushInterfaceImp != null) {
            this.pushInterfaceImp.deleteTag(tag);
        }
    }

    /**
     * <b>Clear local notifications.</b>
     */
    public void clearLocalNotifications() {
        if (this.pushInterfaceImp != null) {
            this.pushInterfaceImp.clearLocalNotifications();
        }
    }

    /**
     * <b>To schedule local notifications.</b>
     * @param message, the specific message to configure notification style.
     */
    public long addLocalNotification(LocalMessage message) {
        // Returns 0 when no push module is bound. A caller cannot tell this apart from a module
        // that itself returns 0.
        long result = 0;
        if (this.pushInterfaceImp != null) {
            result = this.pushInterfaceImp.addLocalNotification(message);
        }
        return result;
    }
}
