/*
 * Callbacks that receive the deeplink result and the card-package result objects.
 */
package com.tencent.msdk.module.wxmisc;

public interface WXMiscListener {
    public void OnGetDeeplinkNotify(DeeplinkRet ret);
    public void OnAddCardNotify(CardRet ret);
}
