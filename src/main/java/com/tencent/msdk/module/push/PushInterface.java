package com.tencent.msdk.module.push;

/**
 * <b>This interface declares methods implemented by Push module.</b>
 */
public interface PushInterface {
    void deleteTag(String tag);	//删除与账号绑定的某一个标签。
    void setTag(String tag);
    /**
     * PushApi passes this value back to its caller, and uses 0 when no implementation is bound.
     */
    long addLocalNotification(LocalMessage localMsg);
    void clearLocalNotifications();
}
