/*
 * Gives games one entry point for ads. The first getInstance looks up the module registered as
 * "ad" and keeps it if it implements AdInterface, and each method forwards to that module. Without
 * such a module, showAD and closeAD return eFlag.Ad_Not_Support and setADListener does nothing.
 */
package com.tencent.msdk.module.ad;

import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

/**
 * Ad模块的外部调用接口
 *
 */
public class AdApi {
    private AdInterface adInterfaceImp = null;

    private static volatile AdApi instance = null;

    private AdApi() {
    }

    public static AdApi getInstance() {
        if (null == instance) {
            synchronized (AdApi.class) {
                if (null == instance) {
                    // Built in a local variable and published only after the lookup, so no thread
                    // sees the instance before its implementation is set. The lookup runs once: if
                    // it happens before ModuleManager.onApplicationCreate, the API stays
                    // unsupported for the whole process.
                    AdApi tmp = new AdApi();
                    ModuleManager manager = ModuleManager.getInstance();
                    if (null != manager) {
                        Module module = manager
                                .getModuleByName(ModuleManager.MSDK_MODULE_NAME_AD);
                        if (null != module && module instanceof AdInterface) {
                            tmp.adInterfaceImp = (AdInterface) module;
                        }
                    }
                    instance = tmp;
                }
            }
        }
        return instance;
    }

    /**
     * 显示广告
     *
     * @param type 广告类型
     * @return 返回码
     */
    public int showAD(int type) {
        int ret = eFlag.Ad_Not_Support;
        if (null != adInterfaceImp) {
            ret = adInterfaceImp.showAD(type);
        }
        return ret;
    }

    /**
     * 手动关闭广告
     */
    public int closeAD(int type) {
        int ret = eFlag.Ad_Not_Support;
        if (null != adInterfaceImp) {
            ret = adInterfaceImp.closeAD(type);
        }
        return ret;
    }

    /**
     * 添加广告回调事件
     */
    public void setADListener(AdListener listener) {
        if (null != adInterfaceImp) {
            adInterfaceImp.setADListener(listener);
        }
    }
}
