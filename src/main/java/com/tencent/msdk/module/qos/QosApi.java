/*
 * Lazily creates one shared facade that looks up the module registered under "qos" and forwards
 * startQos to it, but only if that module implements QosInterface; otherwise startQos does
 * nothing.
 */
package com.tencent.msdk.module.qos;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

public class QosApi {
  private static volatile QosApi instance = null;
  private QosInterface qosInterfaceImp = null;
  private QosApi() {}
  public static QosApi getInstance() {
    if (instance == null) {
      synchronized (QosApi.class){
        if (instance == null) {
          QosApi i = new QosApi();
          ModuleManager moduleManager = ModuleManager.getInstance();
          if (moduleManager != null) {
        	  Module module = moduleManager.getModuleByName("qos");
        	  if (module != null && module instanceof QosInterface) {
        	    i.qosInterfaceImp = (QosInterface)module;
          	  }
          }
          // Assigned last, so other threads never see a half-built facade; the lookup runs once,
          // and a module registered after the first call is never picked up.
          instance = i;
        }
      }
    }
    return instance;
  }
  
  public void startQos()
  {
	  if(null != qosInterfaceImp)
	  {
		  qosInterfaceImp.startQos();
	  }
  }
}
