package com.tencent.midas.outward.network.http;

/**
 * Stand-in for the pay SDK's answer observer.
 */
public interface IAPHttpAnsObserver {
    void onError(APBaseHttpAns ans);

    void onFinish(APBaseHttpAns ans);

    void onStop(APBaseHttpAns ans);
}
