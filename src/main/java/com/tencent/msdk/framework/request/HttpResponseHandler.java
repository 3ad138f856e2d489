/*
 * Callback through which a module receives a finished response object of its chosen type T.
 */
package com.tencent.msdk.framework.request;

/*******************************************************************************************
 * @ClassName: HttpResponseHandler 
 * @Description: 上层回调的接口。不同模块根据需求实现此接口即可。
 *******************************************************************************************/
public interface HttpResponseHandler<T> {

    public abstract void onResponse(T response);
    
}
