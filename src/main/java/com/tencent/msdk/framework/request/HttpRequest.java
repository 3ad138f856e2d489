/*
 * Base for SDK HTTP requests: a subclass supplies the body, the URL, the cipher choice and the
 * result handlers, and execute posts the body through an AsyncHttpClient. When needEncode returns
 * true and getEncodeClass gives a cipher, the body is encrypted and both Content-Encrypt and
 * Accept-Encrypt are set to "msdktea". Replies go through the shared handler, which applies the
 * same test to decrypt before passing the bytes to onRequestSuccess or onRequestFailure.
 * Exceptions thrown while sending or handling a reply go to ExpHandler instead of propagating.
 */
package com.tencent.msdk.framework.request;

import android.content.Context;

import com.tencent.msdk.crypto.BodyCipher;
import com.tencent.msdk.libware.handler.ExpHandler;
import com.tencent.msdk.libware.net.AsyncHttpClient;
import com.tencent.msdk.libware.net.AsyncHttpResponseHandler;
import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.Logger;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

/********************************************************************************************
 * *
 * @ClassName: HttpRequest * @Description: 所有Http请求都需要继承此类，并需要实现请求体、请求地址以及请求结果的处理
 *             (可选择对请求体和返回内容进行加解密) *
 ********************************************************************************************/

public abstract class HttpRequest {
    protected static final String LOG_TAG = "HttpRequest";
    public static final int msdkEncodeType = 2;
    private static boolean use_https = true;

    protected static final String HTTP_REQ_ENTITY_JOIN = "&";
    protected static final String HTTP_REQ_ENTITY_MERGE = "=";

    /**
     * One handler per request object, so both callbacks reach this subclass's hooks.
     */
    protected AsyncHttpResponseHandler mAsyncHttpResponseHandler = new AsyncHttpResponseHandler() {

        private void handleSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            byte[] processedData = null;

            // An empty reply skips decryption and reaches onRequestSuccess as null.
            if (responseBody == null) {
                Logger.d(LOG_TAG, "responseBody is null");
                onRequestSuccess(statusCode, headers, processedData);
                return;
            }
            // needEncode and getEncodeClass are asked again at reply time, so they must give the
            // same answer as when the body was sent, or the reply is passed on without the
            // matching decryption.
            final boolean isNeedEncode = needEncode();
            final BodyCipher cipher = getEncodeClass();
            if (isNeedEncode && cipher != null) {
                processedData = cipher.decrypt(responseBody);
            } else {
                processedData = responseBody;
            }
            onRequestSuccess(statusCode, headers, processedData);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Catching here keeps an exception from the cipher or onRequestSuccess out of the
            // client's callback code.
            try {
                handleSuccess(statusCode, headers, responseBody);
            } catch (Exception e) {
                ExpHandler.handleException(e);
            }
        }

        private void handleFailure(int statusCode, Header[] headers, byte[] responseBody,
                Throwable error) {
            byte[] processedData = null;
            Logger.d(LOG_TAG, "onFailure : statusCode " + statusCode + " error " + error);

            // Only SSL failures go through reportStatEvent, and this happens before the subclass
            // sees the failure.
            if (SSLException.class.isInstance(error)) {
                reportStatEvent(statusCode, headers, responseBody, error);
            }

            if (responseBody == null) {
                onRequestFailure(statusCode, headers, processedData, error);
                return;
            } else {
                final boolean isNeedEncode = needEncode();
                final BodyCipher cipher = getEncodeClass();

                if (isNeedEncode && cipher != null) {
                    processedData = cipher.decrypt(responseBody);
                } else {
                    processedData = responseBody;
                }
            }
            onRequestFailure(statusCode, headers, processedData, error);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            try {
                handleFailure(statusCode, headers, responseBody, error);
            } catch (Exception e) {
                ExpHandler.handleException(e);
            }
        }
    };
    
    /**
     * Sent as the Content-Type header; a subclass overrides it for other body formats.
     */
    protected String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    /**
     * 处理最终真正执行HTTP请求的操作
     * 
     * @param client
     */
    private void handleExecute(Context context, AsyncHttpClient client) {
        ByteArrayEntity entity = null;
        String contentEncrypt = "";
        String acceptEncrypt = "";
        final byte[] data = getBody();
        // A null body is logged and posted with a null entity, and both encryption headers stay
        // empty strings.
        if (data != null) {
            Logger.d(LOG_TAG, "req body:" + CommonUtils.stringFromBytes(data));
            final boolean isNeedEncode = needEncode();
            final BodyCipher cipher = getEncodeClass();
            if (isNeedEncode && cipher != null) {
                contentEncrypt = "msdktea";
                acceptEncrypt = "msdktea";
                entity = new ByteArrayEntity(cipher.encrypt(data));
            } else {
                entity = new ByteArrayEntity(data);
            }
        } else {
            Logger.d(LOG_TAG, "execute body is null");
        }
        String reqUrl = getUrl();
        if (!use_https) {
            reqUrl = reqUrl.replaceFirst("^https://ssl.", "http://");
        }
        Logger.d(LOG_TAG, "req url:" + reqUrl);

        final Header headers[] = { new BasicHeader("Content-Type", getContentType()),
                new BasicHeader("Content-Encrypt", contentEncrypt),
                new BasicHeader("Accept-Encrypt", acceptEncrypt), };
        // The reply arrives through mAsyncHttpResponseHandler.
        client.post(context, reqUrl, headers, entity, null, mAsyncHttpResponseHandler);
        return;
    }

    /**
     * 执行HTTP请求的入口，由HttpRequestManager调用
     * 
     * @param client
     */
    protected void execute(Context context, AsyncHttpClient client) {
        // Any exception from the subclass hooks or the client call goes to ExpHandler, so execute
        // does not throw an Exception.
        try {
            handleExecute(context, client);
        } catch (Exception e) {
            ExpHandler.handleException(e);
        }
        return;
    }

    /**
     * 通过MSDKServer发送该请求
     */
    public void post() {
        // Hands the request to MSDKServer instead of calling execute directly.
        MSDKServer.getInstance().doRequest(this);
    }

    /* 获取发送请求的http entity */
    protected abstract byte[] getBody();

    /* 获取请求url */
    protected abstract String getUrl();

    /* 获取请求dommain */
    protected abstract String getDomain();

    /* 用于处理请求成功返回，子类必须需要实现 */
    protected abstract void onRequestSuccess(int statusCode, Header[] headers, byte[] responseBody);

    /* 用于处理请求异常返回，子类必须需要实现 */
    protected abstract void onRequestFailure(int statusCode, Header[] headers,
            byte[] errorResponse, Throwable e);

    /* 该请求是否需要加密，子类必须需要实现 */
    protected abstract boolean needEncode();

    /* 获取该请求的 加密方法，子类必须需要实现 */
	protected abstract BodyCipher getEncodeClass();

    /* 请求异常上报接口，子类必须需要实现 */
    protected abstract void reportStatEvent(int statusCode, Header[] headers, byte[] errorResponse,
            Throwable e);
    
}
