/*
 * Contract for showing a splash screen on an activity and reporting its end through a callback.
 */
package com.tencent.msdk.module.splash;

import android.app.Activity;

public interface SplashInterface {

    public void splash(Activity activity, OnSplashCallBack onSplashCallBack);

    public interface OnSplashCallBack {
        void onSplashComplete();
    }

}
