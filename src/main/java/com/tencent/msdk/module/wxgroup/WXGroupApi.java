/*
 * Gives callers one entry point to the WeChat group module. A lazily built singleton looks up the
 * module registered as "group_wx" once, then forwards listener registration, group creation,
 * joining and info queries to it. If that lookup fails, every forwarding method does nothing, so
 * callers get no error and no callback.
 */
package com.tencent.msdk.module.wxgroup;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

public class WXGroupApi {

    private static volatile WXGroupApi instance = null;

    private WXGroupInterface groupInterfaceImp = null;

    private WXGroupApi() {}
    
    /**
     * This uses double-checked locking: the volatile instance is assigned only after the module
     * field is set. The lookup runs once, so a module registered after the first call is never
     * picked up.
     */
    public static WXGroupApi getInstance () {
        if (instance == null) {
            synchronized(WXGroupApi.class) {
                WXGroupApi temp = null;
                if (instance == null) {
                    temp = new WXGroupApi();

                    ModuleManager moduleManager = ModuleManager.getInstance();
                    if (moduleManager != null) {
                        Module module = moduleManager.getModuleByName("group_wx");

                        if (module != null && module instanceof WXGroupInterface) {
                            temp.groupInterfaceImp = (WXGroupInterface) module;
                        }
                    }

                    instance = temp;
                }
            }
        }

        return instance;
    }

    public void setWXGroupListener (WXGroupListener listener) {
        if (groupInterfaceImp != null) {
            groupInterfaceImp.setWXGroupListener(listener);
        }
    }

    /**
     * Arguments pass through in order, and the interface calls the first one openIdList.
     */
    public void createWXGroup(String unionid, String chatRoomName,
            String chatRoomNickName) {

        if (groupInterfaceImp != null) {
            groupInterfaceImp.createWXGroup(
                    unionid, chatRoomName, chatRoomNickName);
        }
    }

    public void joinWXGroup(String unionid, String chatRoomNickName) {

        if (groupInterfaceImp != null) {
            groupInterfaceImp.joinWXGroup(
                    unionid, chatRoomNickName);
        }
    }

    public void queryWXGroupInfo(String unionid, String openIdList) {

        if (groupInterfaceImp != null) {
            groupInterfaceImp.queryWXGroupInfo(
                    unionid, openIdList);
        }
    }
}
