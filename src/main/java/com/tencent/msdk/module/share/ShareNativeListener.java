package com.tencent.msdk.module.share;

/**
 * Static native mirror of ShareListener. The name and signature must match the native side for JNI
 * linking.
 */
public class ShareNativeListener {

  /**
   * 分享回调
   * @param msdkRet 该参数内包含了分享结果信息
   */
  public native static void OnShareNotify(ShareRet msdkRet);
}
