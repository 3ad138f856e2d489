/*
 * Declares the Java entry points that hand login, logout, payment and ad-closed results to native
 * code; none of these methods has a Java body.
 */
package com.tencent.apollo.cosdk.adapter;

import com.tencent.msdk.module.ad.AdRet;
import com.tencent.msdk.module.pay.PayRet;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.UserLogoutRet;

public class ApolloObserver
{
    public static native void OnLogin(UserLoginRet loginRet);
    public static native void OnLogout(UserLogoutRet ret);
    public static native void OnPay(PayRet ret);
    public static native void OnAdClosed(AdRet ret);
}
