/*
 * Sends one poll to the cloud message endpoint and passes the outcome to a response handler. The
 * constructor snapshots the ticket, the outgoing message list and the current login record.
 * getReqUrl and getReqBody, overrides of MSDKHttpRequest, turn these into the request URL and a
 * JSON body. The body holds the ticket, a clientInfo object of app, user and device fields, and
 * msgList. Success and failure are both parsed into a CloudMsgResponse and delivered to the same
 * handler, so the receiver tells them apart only by the parsed fields, such as ret.
 */
package com.tencent.msdk.framework.cloudmsg;

import android.content.Context;

import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.framework.request.HttpResponseHandler;
import com.tencent.msdk.framework.request.MSDKHttpRequest;
import com.tencent.msdk.libware.util.DeviceUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.PackageUtils;
import com.tencent.msdk.libware.util.SafeJSONObject;
import com.tencent.msdk.module.user.UserApi;
import com.tencent.msdk.module.user.UserLoginRet;

import org.apache.http.Header;
import org.json.JSONArray;

public class CloudMsgRequest extends MSDKHttpRequest {

    private static final String REQUEST_PATH = "/comm/cloud_center_ctl/";
    private static final String PARAM_TICKET = "ticket";
    private static final String PARAM_CLIENT_INFO = "clientInfo";
    private static final String PARAM_MSG_LIST = "msgList";

    private static final String PARAM_GAME_VERSION = "gameVersion";
    private static final String PARAM_MSDK_VERSION = "msdkVersion";
    private static final String PARAM_OS_VERSION = "osVersion";
    private static final String PARAM_APPID = "appId";
    private static final String PARAM_LOGIN_PLATFORM = "loginPlatform";
    private static final String PARAM_LAUNCH_PLATFORM = "launchPlatform";
    private static final String PARAM_OPENID = "openId";
    private static final String PARAM_CHANNELID = "channelId";
    private static final String PARAM_REG_CHANNELID = "regChannelId";
    private static final String PARAM_NETWORK_TYPE = "networkType";
    private static final String PARAM_SERVICE_PROVIDER = "serviceProvider";
    private static final String PARAM_DEVICE_MODEL = "deviceModel";
    private static final String PARAM_DEVICE_CPU = "deviceCPU";
    private static final String PARAM_DEVICE_RAM = "deviceRAM";
    private static final String PARAM_DEVICE_ROM = "deviceROM";
    private static final String PARAM_DEVICE_GPU = "deviceGPU";
    private static final String PARAM_DEVICE_SCREEN = "deviceScreen";

    private HttpResponseHandler<CloudMsgResponse> mHandler;
    private String mTicket;
    /**
     * Taken once, when the request is built. getReqUrl uses this snapshot, while the openId in the
     * body is fetched again when the body is built.
     */
    private UserLoginRet mLoginRet;
    private JSONArray mMsgList;

    public CloudMsgRequest(String ticket, JSONArray msgList,
            HttpResponseHandler<CloudMsgResponse> handler) {
        mTicket = ticket;
        mMsgList = msgList;
        mHandler = handler;
        // getReqUrl dereferences this record without a null check, so building the URL needs
        // getLoginRecord to return an object even when no user is logged in.
        mLoginRet = UserApi.getInstance().getLoginRecord();
    }

    @Override
    protected String getReqUrl() {
        String baseUrl = getBaseUrl(mLoginRet.platform, mLoginRet.openId);
        String domain = getDomain();
        // Results in domain + "/comm/cloud_center_ctl/" + baseUrl, where baseUrl is derived from
        // the login platform and openId.
        return domain + REQUEST_PATH + baseUrl;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected SafeJSONObject getReqBody() {

        Context context = SDKSystemApi.getInstance().getContext();
        SafeJSONObject body = new SafeJSONObject();
        SafeJSONObject clientInfo = new SafeJSONObject();
        try {
            // The ticket may be "" when readTicket had no context, or null when nothing was stored
            // yet.
            body.put(PARAM_TICKET, mTicket);

            clientInfo.put(PARAM_GAME_VERSION, PackageUtils.getAppVersionName(context));
            clientInfo.put(PARAM_MSDK_VERSION, SDKSystemApi.getInstance().getVersion());
            // Concatenated with no separator, so the value is "android" followed directly by the
            // system version string.
            clientInfo.put(PARAM_OS_VERSION, "android" + DeviceUtils.getSystemVersion());
            clientInfo.put(PARAM_APPID, SDKSystemApi.getInstance().getAppId(ePlatform.None));

            clientInfo.put(PARAM_LOGIN_PLATFORM, UserApi.getInstance().getLoginPlatform());
            clientInfo.put(PARAM_LAUNCH_PLATFORM, UserApi.getInstance().getLaunchPlatform());
            clientInfo.put(PARAM_OPENID, UserApi.getInstance().getLoginRecord().openId);
            clientInfo.put(PARAM_CHANNELID, SDKSystemApi.getInstance().getChannelId());
            clientInfo.put(PARAM_REG_CHANNELID, UserApi.getInstance().getRegChannelId());

            clientInfo.put(PARAM_NETWORK_TYPE, DeviceUtils.getNetwork(context));
            clientInfo.put(PARAM_SERVICE_PROVIDER, DeviceUtils.getProvidersName(context));
            clientInfo.put(PARAM_DEVICE_MODEL, DeviceUtils.getModel());
            clientInfo.put(PARAM_DEVICE_CPU, DeviceUtils.getCpuInfo());
            clientInfo.put(PARAM_DEVICE_RAM, DeviceUtils.getRAMInfo(context));
            clientInfo.put(PARAM_DEVICE_ROM, DeviceUtils.getROMInfo());
            clientInfo.put(PARAM_DEVICE_SCREEN, DeviceUtils.getResolution(context));

            // A single try block covers every put, so an exception partway through returns the
            // body with only the fields added before it, possibly without clientInfo and msgList.
            body.put(PARAM_CLIENT_INFO, clientInfo);
            // Periodic polls pass a null list, so their bodies carry no outgoing messages.
            body.put(PARAM_MSG_LIST, mMsgList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    protected void onRequestSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        CloudMsgResponse response = new CloudMsgResponse();
        response.parseSuccessResponse(statusCode, headers, responseBody);
        Logger.d("CloudMsgRequest", response.toString());
        // A null handler is allowed; the response is then only logged.
        if (mHandler != null) {
            mHandler.onResponse(response);
        }
    }

    @Override
    protected void onRequestFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable error) {
        CloudMsgResponse response = new CloudMsgResponse();
        response.parseFailureResponse(statusCode, headers, responseBody, error);
        Logger.d("CloudMsgRequest", response.toString());
        if (mHandler != null) {
            // Failures reach the same handler as successes, so the manager's stat report also runs
            // for network errors.
            mHandler.onResponse(response);
        }
    }

}
