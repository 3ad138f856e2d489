/*
 * Singleton front over the module registered as "misc_wx". The first getInstance call looks the
 * module up, and each public method then passes its arguments unchanged to that module, or does
 * nothing if the lookup failed. Listener registration, opening a deeplink, handling an incoming
 * Intent and adding a card all go through the same guard, so none of them reports an error to the
 * caller.
 */
package com.tencent.msdk.module.wxmisc;

import android.content.Intent;

import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

public class WXMiscApi {
    private static volatile WXMiscApi instance = null;

    private WXMiscInterface wxMiscInterfaceImp = null;

    private WXMiscApi(){}

    /**
     * This uses double-checked locking, and the lookup happens only once, so a module registered
     * later is never seen.
     */
    public static WXMiscApi getInstance() {
        if (instance == null) {
            synchronized(WXMiscApi.class) {
                WXMiscApi temp = null;
                if (instance == null) {
                    temp = new WXMiscApi();

                    ModuleManager moduleManager = ModuleManager.getInstance();
                    if (moduleManager != null) {
                        Module module = moduleManager.getModuleByName("misc_wx");
                        // If lookup fails, wxMiscInterfaceImp stays null and every call below,
                        // handleIntent included, is silently dropped.
                        if (module != null && module instanceof WXMiscInterface) {
                            temp.wxMiscInterfaceImp = (WXMiscInterface) module;
                        }
                    }
                    // Assigned last, so the volatile read never exposes an instance before
                    // wxMiscInterfaceImp is set.
                    instance = temp;
                }
            }
        }
        return instance;
    }
    /**
     * The listener interface receives DeeplinkRet and CardRet results, and without a bound module
     * the listener is never stored.
     */
    public void setListener(final WXMiscListener listener){
        if(wxMiscInterfaceImp != null){
            wxMiscInterfaceImp.setListener(listener);
        }
    }

    public void openWXDeeplink(String link) {
        if (wxMiscInterfaceImp != null) {
            wxMiscInterfaceImp.openWXDeeplink(link);
        }
    }

    public void handleIntent(Intent intent) {
        if (wxMiscInterfaceImp != null) {
            wxMiscInterfaceImp.handleIntent(intent);
        }
    }

    public void addCardToWXCardPackage(String cardId, String timestamp, String sign) {
        if (wxMiscInterfaceImp != null) {
            wxMiscInterfaceImp.addCardToWXCardPackage(cardId, timestamp, sign);
        }
    }
}
