package com.tencent.msdk.module.ad;

/**
 * Implemented in native code. Calling it before the native library is loaded throws
 * UnsatisfiedLinkError.
 */
public class AdNativeListener {

    /**
     * 广告关闭时 的回调
     *
     * @param adRet       广告的返回码
     */
    public native static void OnAdClosed(AdRet adRet);
}
