/*
 * Holds the form-urlencoded content type string, the same value HttpRequest.getContentType returns
 * by default.
 */
package com.tencent.msdk.framework.request;

/********************************************************************************************
 * HttpRequest Param
 * @ClassName: HttpRequestParams
 * @Description: 存放HttpRequest的所有固定不变的参数定义
 *
 ********************************************************************************************/
public class HttpRequestParams {
    public static final String HTTP_REQ_CONTENT_TYPE =
        "application/x-www-form-urlencoded";
}
