/*
 * Base for parsed HTTP results, where ret starts as 1 (failure). parseSuccessResponse turns the
 * bytes into a SafeJSONObject and hands it to the subclass's parseJson, and subclasses can call
 * parseBaseJson to read the common ret, msg and error_code fields. parseFailureResponse fills flag
 * and msg from the status code and the exception. ret becomes 0 only through parseBaseJson, the
 * three-argument constructor or a subclass.
 */
package com.tencent.msdk.framework.request;

import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.SafeJSONObject;

import org.apache.http.Header;
import org.json.JSONException;

/********************************************************************************************
 * @ClassName: HttpResponse 
 * @Description: 请求结果类，记录请求错误信息（可能由于网络错误或服务器返回错误）
 * 使用ret+flag+msg + json（子类需要实现parseJson,针对不同业务逻辑会解析json的不同字段）
 * 该类是基类，需要继承进行实现具体业务逻辑
 *******************************************************************************************/
public abstract class HttpResponse {
    private static final String TAG = "HttpResponse";

    /* 网络请求返回的ret字段 */
    public int ret = 1;

    /* 具体错误原因标志 */
    public int flag;

    /* JSON解析或者网络请求返回的msg对应对应msg字段 */
    public String msg;

    /* MSDK服务后台返回的错误码 errCode : 0成功 */
    public int errorCode;

    /**
     * Null or zero-length bytes set HttpRespNull without calling parseJson, with a message such as
     * "msg body is null, statusCode:200"; malformed JSON sets HttpRespParseError.
     */
    public void parseSuccessResponse(int statusCode, Header[] headers, byte[] response) {
        if (response == null || response.length == 0) {
            ret = 1;
            flag = eFlag.HttpRespNull;
            msg = "msg body is null, statusCode:" + statusCode;
            return;
        }
        SafeJSONObject json;
        String netContent = CommonUtils.stringFromBytes(response);
        Logger.d(TAG, "parseSuccessResponse: " + netContent);
        try {
            json = new SafeJSONObject(netContent);
            // Only a JSONException is caught here, and whatever parseJson sets stays as the
            // result.
            parseJson(json);
        } catch (JSONException e) {
            Logger.d(TAG, "JSONException json: " + netContent);
            ret = 1;
            flag = eFlag.HttpRespParseError;
            msg = "JsonException:" + e.getMessage() + " statusCode:" + statusCode;
        }
        return;
    }

    public void parseFailureResponse(int statusCode, Header[] headers, byte[] errorResponse,
            Throwable e) {
        // MSDK请求失败，自定义ret失败码
        ret = 1;
        // flag comes from the status code, and msg records the code, the throwable's message and
        // the body.
        flag = processNetErrorCode(statusCode, e);
        msg = processNetErrorMsg(statusCode, headers, errorResponse, e);
    }

    public HttpResponse() {

    }

    /*
     * 各个请求JSON解析不同，由子类进行进行；但MSDK请求返回的基类分字段请基类解析
     */
    public abstract void parseJson(SafeJSONObject json);

    public HttpResponse(int ret, int flag, String msg) {
        this.ret = ret;
        this.flag = flag;
        this.msg = msg;
    }

    /**
     * 分析MSDK请求返回的基类字段
     * 
     */
    protected void parseBaseJson(SafeJSONObject json) {
        try {
            int tempRet = json.getInt(HTTP_RESP_PARAM_RET);
            // Any ret other than 0, including -1, becomes 1 with MSDKServerError; the server's
            // value is not kept.
            if (tempRet == HTTP_RESP_ERRORCODE_SUCC) {
                this.ret = HTTP_RESP_ERRORCODE_SUCC;
                this.flag = eFlag.Succ;
            } else {
                // 这里MSDK服务后台默认0表示成功,所以其他值都表示失败
                this.ret = 1;
                this.flag = eFlag.MSDKServerError;
            }
            // If reading msg or error_code throws JSONException, the catch below replaces the ret
            // and flag just set with a parse error.
            this.msg = json.getString(HTTP_RESP_PARAM_MSG);
            this.errorCode = json.getInt(HTTP_RESP_PARAM_ERRCODE, HTTP_RESP_ERRORCODE_SUCC);

        } catch (JSONException e) {
            Logger.d(TAG, "Response JSONException : " + json.toString());
            this.ret = 1;
            this.flag = eFlag.HttpRespParseError;
            this.msg = "Response JsonException:" + e.getMessage();
        }
    }

    /* 请求异常时，具体错误类型 */
    protected int processNetErrorCode(int statusCode, Throwable throwable) {
        // Example: 0 gives NetWorkException, 404 gives HttpSatutsError, and 200 or 300 fall
        // through to NetWorkException.
        int errFlag = eFlag.NetWorkException;
        if (statusCode == 0) {
            errFlag = eFlag.NetWorkException;
        } else if (statusCode > 300) {
            errFlag = eFlag.HttpSatutsError;
        }
        return errFlag;
    }

    /* 请求异常时，自定义异常信息 */
    protected String processNetErrorMsg(int statusCode, Header[] headers, byte[] errorResponse,
            Throwable e) {
        // Example: code 500, a throwable with message "timeout" and no body give "statusCode:500,
        // throwable:timeout,response:null".
        return new StringBuilder().append("statusCode:").append(statusCode).append(", throwable:")
                .append(e == null ? "null" : e.getMessage()).append(",response:")
                .append(errorResponse == null ? "null" : CommonUtils.stringFromBytes(errorResponse))
                .toString();
    }

    @Override
    public String toString() {
        // Example: a freshly built instance prints "ret=1&flag=0&errorCode=0&msg=null".
        return new StringBuilder().append("ret=").append(this.ret)
                .append("&flag=").append(this.flag)
                .append("&errorCode=").append(this.errorCode)
                .append("&msg=").append(this.msg).toString();
    }

    public static final int HTTP_RESP_ERRORCODE_SUCC = 0;
    public static final int HTTP_RESP_ERRORCODE_FAIL = -1;

    public static final String HTTP_RESP_PARAM_RET = "ret";
    public static final String HTTP_RESP_PARAM_ERRCODE = "error_code";
    public static final String HTTP_RESP_PARAM_MSG = "msg";

}
