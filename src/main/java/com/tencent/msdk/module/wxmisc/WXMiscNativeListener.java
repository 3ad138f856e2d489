/*
 * The same two callbacks as WXMiscListener, declared as static native methods implemented outside
 * Java.
 */
package com.tencent.msdk.module.wxmisc;

public class WXMiscNativeListener {
    // 拉取deeplink的结果
    public static native void OnGetDeeplinkNotify(DeeplinkRet ret);
    // 添加微信卡包的结果
    public static native void OnAddCardNotify(CardRet ret);
}
