/*
 * Gives callers one shared entry point for location services. The first getInstance call looks up
 * the module registered as lbs and keeps it if it implements LbsInterface. Every method forwards
 * to that module and silently does nothing if none was found. Because the instance is cached, a
 * module registered after that first call is never picked up. The methods return nothing;
 * LbsListener declares the notify callbacks that carry location and nearby-user results.
 */
package com.tencent.msdk.module.lbs;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

public class LbsApi {

    private LbsInterface lbsInterfaceImp;

    private static volatile LbsApi instance;

    private LbsApi() {
        lbsInterfaceImp = null;
    }

    public static LbsApi getInstance() {
        if (null == instance) {
            synchronized (LbsApi.class) {
                if (null == instance) {
                    LbsApi temp = new LbsApi();
                    ModuleManager moduleManager = ModuleManager.getInstance();
                    if (null != moduleManager) {
                        Module lbsModule = moduleManager.getModuleByName("lbs");
                        if (null != lbsModule && lbsModule instanceof LbsInterface) {
                            temp.lbsInterfaceImp = (LbsInterface) lbsModule;
                        }
                    }
                    // Stored only after the field is filled, so threads reading the volatile field
                    // without the lock see it complete.
                    instance = temp;
                }
            }
        }

        return instance;
    }

    public void setLbsListener(LbsListener lbsListener) {
        if (null != lbsInterfaceImp)
            lbsInterfaceImp.setLbsListener(lbsListener);
    }

    public void getLocationInfo() {
        if (null != lbsInterfaceImp)
            lbsInterfaceImp.getLocationInfo();
    }

    public void getNearbyUsers() {
        if (null != lbsInterfaceImp)
            lbsInterfaceImp.getNearbyUsers();
    }

    public void cleanLocation() {
        if (null != lbsInterfaceImp)
            lbsInterfaceImp.cleanLocation();
    }

}
