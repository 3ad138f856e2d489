package com.tencent.cosdk.plugin.splash;

import com.tencent.cosdk.plugin.Plugin;

/**
 * 闪屏接口，子渠道的splash请继承此类
 */
public abstract class SplashInterfaceImp extends Plugin implements SplashInterface {
}
