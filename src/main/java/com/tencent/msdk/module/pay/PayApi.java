/*
 * Gives a lazily created singleton that forwards pay calls to the module ModuleManager registers
 * as "pay", if it implements PayInterface. The lookup runs only once, so a later registration is
 * ignored, and with no match both calls do nothing.
 */
package com.tencent.msdk.module.pay;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

public class PayApi {

	private volatile static PayApi instance;
	
	private PayInterface payInterfaceImp = null;
	
	private PayApi() {
	}
	
	public static PayApi getInstance() {
		if (instance == null) {
			synchronized (PayApi.class) {
				if (instance == null) {
					// The delegate is wired into a local first and published last, so other
					// threads never see an instance without it.
					PayApi temp = new PayApi();
                    ModuleManager moduleManager = ModuleManager.getInstance();
                    if (moduleManager != null) {
                        Module module = moduleManager.getModuleByName("pay");
                        if (module != null && module instanceof PayInterface) {
                            temp.payInterfaceImp = (PayInterface) module;
                        }
                    }
					instance = temp;
				}
			}
		}
		return instance;
	}
	
	public void pay(PayOrderInfo pay_info, Object requestTag) {
		if (payInterfaceImp != null) {
			payInterfaceImp.pay(pay_info, requestTag);
		}
	}
	
	public void setPayListener(PayListener l) {
		if (payInterfaceImp != null) {
			payInterfaceImp.setPayListener(l);
		}
	}
}
