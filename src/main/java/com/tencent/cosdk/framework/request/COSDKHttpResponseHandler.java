/*
 * Callback receiving a typed response together with a caller-supplied context object.
 */
package com.tencent.cosdk.framework.request;

public interface COSDKHttpResponseHandler<T> {

    public void onResponse(T response, Object context);
}
