/*
 * Gives callers one shared entry point for host name lookup. The first getInstance call looks up
 * the module registered as dns and keeps it if it implements DNSInterface; getHostByName then
 * forwards to it. Without such a module, lookups return an empty Vector rather than null, and the
 * module is never looked up again.
 */
package com.tencent.msdk.module.dns;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

import java.util.Vector;

public class DNSApi {
    private DNSInterface dnsInterfaceImp;

    private static volatile DNSApi instance;

    private DNSApi() {
        dnsInterfaceImp = null;
    }

    public static DNSApi getInstance() {
        if (null == instance) {
            synchronized (DNSApi.class) {
                if (null == instance) {
                    DNSApi temp = new DNSApi();
                    ModuleManager moduleManager = ModuleManager.getInstance();
                    if (null != moduleManager) {
                        Module dnsModule = moduleManager.getModuleByName("dns");
                        if (null != dnsModule && dnsModule instanceof DNSInterface) {
                            temp.dnsInterfaceImp = (DNSInterface) dnsModule;
                        }
                    }
                    // Stored only after the module field is set, so threads reading the volatile
                    // field without the lock see it complete.
                    instance = temp;
                }
            }
        }

        return instance;
    }

    public Vector<String> getHostByName(String name) {
        if (null != this.dnsInterfaceImp)
            return this.dnsInterfaceImp.getHostByName(name);

        return new Vector<String>();
    }

}
