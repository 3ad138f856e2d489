/*
 * Sends the collected notice parameters to the notice gather-data endpoint and passes the parsed
 * reply to a handler supplied by the caller. It overrides the MSDKHttpRequest hooks that supply
 * the URL and the JSON body and that receive the outcome. Success and failure are both wrapped in
 * a NoticeResponse, so the handler receives one type either way.
 */
package com.tencent.msdk.module.notice.impl.request;

import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.framework.request.HttpResponseHandler;
import com.tencent.msdk.framework.request.MSDKHttpRequest;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.SafeJSONObject;

import org.apache.http.Header;
import org.json.JSONException;

public class NoticeRequest extends MSDKHttpRequest {

    private static final String PATH = "/notice/gather_data/";
    private NoticeParams mNoticeParams;
    /**
     * This handler may be null; both callbacks then parse the reply but deliver it nowhere.
     */
    private HttpResponseHandler<NoticeResponse> mResponseHandler;

    public NoticeRequest(NoticeParams params, HttpResponseHandler<NoticeResponse> handler) {
        mNoticeParams = params;
        mResponseHandler = handler;
    }

    @Override
    protected String getReqUrl() {
        // The query part is built from the COSDK platform value, that platform's app id and the
        // MSDK key; only the open id comes from the params.
        int platform = ePlatform.COSDK.val();
        String appId = SDKSystemApi.getInstance().getAppId(ePlatform.COSDK);
        String appKey = SDKSystemApi.getInstance().getMSDKKey();
        // The URL is the domain, then "/notice/gather_data/", then the query built by getBaseUrl.
        return getDomain() + PATH + getBaseUrl(platform, appId, appKey, mNoticeParams.mOpenId);
    }

    @Override
    protected SafeJSONObject getReqBody() {
        // Each key comes from NoticeRequestParams. String fields are put as strings, and the os,
        // notice version, screen direction and dpi are put as numbers.
        SafeJSONObject params = new SafeJSONObject();
        try {
            params.put(NoticeRequestParams.APP_ID, mNoticeParams.mAppId);
            params.put(NoticeRequestParams.MAT_ID, mNoticeParams.mMatid);
            params.put(NoticeRequestParams.OPEN_ID, mNoticeParams.mOpenId);
            params.put(NoticeRequestParams.OS, mNoticeParams.mOs);
            params.put(NoticeRequestParams.OS_VERSION, mNoticeParams.mOsVersion);
            params.put(NoticeRequestParams.TRADEMARK, mNoticeParams.mTradeMark);
            params.put(NoticeRequestParams.RESOLUTION, mNoticeParams.mResolution);
            params.put(NoticeRequestParams.APN, mNoticeParams.mApn);
            params.put(NoticeRequestParams.MSDK_VERSION, mNoticeParams.mMsdkVersion);
            params.put(NoticeRequestParams.PROTOCOL_VERSION, mNoticeParams.mProtocolVer);
            params.put(NoticeRequestParams.NOTICE_LAST_TIME, mNoticeParams.mLastTime);
            params.put(NoticeRequestParams.NOTICE_VERSION, mNoticeParams.mNoticeVersion);
            params.put(NoticeRequestParams.NOTICE_SCREEN_DIR, mNoticeParams.mScreenDir);
            params.put(NoticeRequestParams.NOTICE_SCREEN_DPI, mNoticeParams.mScreenDpi);

        } catch (JSONException e) {
            // If a put throws, the object is still returned, holding only the keys added before
            // the failure.
            Logger.d("MSDK_NOTICE","JSONException : " + params.toString());
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected void onRequestSuccess(int statusCode, Header[] headers, byte[] response) {
        // A fresh response object is made for each callback, so no parsed state carries over
        // between requests.
        NoticeResponse noticeResponse = new NoticeResponse();
        noticeResponse.parseSuccessResponse(statusCode, headers, response);
        if (mResponseHandler != null) {
            mResponseHandler.onResponse(noticeResponse);
        }
    }

    @Override
    protected void onRequestFailure(int statusCode, Header[] headers,
            byte[] errorResponse, Throwable error) {

        // The failure details are parsed into the same response type, so the handler must tell
        // success from failure by the response contents.
        NoticeResponse noticeResponse = new NoticeResponse();
        noticeResponse.parseFailureResponse(statusCode, headers, errorResponse, error);
        if (mResponseHandler != null) {
            mResponseHandler.onResponse(noticeResponse);
        }
    }
}
