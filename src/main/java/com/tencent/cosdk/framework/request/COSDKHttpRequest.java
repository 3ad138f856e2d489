/*
 * Base for the SDK's signed, encrypted HTTP requests on top of HttpRequest. A subclass supplies
 * the path through getReqUrl and the parameters through getReqBody, which may start from
 * getBaseBody and add addDeviceParam; getBody then turns that map into a form-encoded string
 * ending with a sig field. The domain comes from the COSDK_URL config entry, and needEncode and
 * getEncodeClass hand the body to one BodyCipher shared by all instances. App ids, the channel id
 * and the signing key are read from the COSDKSystem singleton each time a body is built.
 */
package com.tencent.cosdk.framework.request;

import android.content.Context;

import com.tencent.cosdk.framework.COSDKSystem;
import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.msdk.crypto.BodyCipher;
import com.tencent.msdk.framework.request.HttpRequest;
import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.DeviceUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.PackageUtils;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.stat.StatApi;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;

public abstract class COSDKHttpRequest extends HttpRequest {

    protected final static String LOG_TAG = "COSDKHttpRequest";

    /**
     * 用于http通信加密的key
     */
    private static final byte COSDK_REQUEST_KEY[] = {'R', 'E', 'P', 'L', 'A', 'C', 'E', '_', 'W', 'I', 'T', 'H', '_', 'K', 'E', 'Y'};

    /**
     * 编解码类。
     */
    private static BodyCipher encoder = null;

    /**
     * 使用HTTP_REQ_DOMAIN作为key，
     */
    private static final String HTTP_REQ_DOMAIN = "COSDK_URL";

    static {
        // Built once when the class loads and shared by every request, so all bodies are encoded
        // with the same key.
        encoder = new BodyCipher(COSDK_REQUEST_KEY);
    }

    /**
     * Object a caller can attach to a request; this class only stores it.
     */
    protected Object obj ;
    public void setObject(Object obj)
    {
        this.obj = obj;
    }

    @Override
    protected String getDomain() {
        // Reads the same COSDK_URL entry as ConfigHelper.KEY_COSDK_URL; a missing entry is only
        // logged, and the empty string is still returned.
        String domain = ConfigHelper.readConfig(HTTP_REQ_DOMAIN, "");
        if (T.ckIsEmpty(domain)) {
            Logger.e(LOG_TAG, "Domain is not found in config file");
        }
        return domain;
    }

    @Override
    protected boolean needEncode() {
        // Always true, so the body of every subclass goes through the shared encoder.
        return true;
    }

    @Override
    protected BodyCipher getEncodeClass() {
        return encoder;
    }

    @Override
    protected String getUrl() {

        return getReqUrl();

    }

    protected abstract Map<String, Object> getReqBody();

    protected abstract String getReqUrl();

    @Override
    protected byte[] getBody() {
        // getReqBody is called on every getBody call, so the map is rebuilt each time before
        // params2Body signs it.
        Map<String, Object> body = getReqBody();
        return params2Body(body);
    }

    protected Map<String,Object> getBaseBody(){
        // 使用TreeMap保证key按照字符顺序排序
        Map<String,Object> body = new TreeMap<String,Object>();
        // Sorted keys make the signing text deterministic, because params2Body joins pairs in
        // iteration order, e.g. c_appid before g_cid before p_appid.
        addDefaultParam(body);
        return body;

    }

    protected void addDefaultParam(Map<String,Object> params){
        // A null map is ignored; values come straight from COSDKSystem and may be null, in which
        // case params2Body sends them as empty strings.
        if(params!=null){
            params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_G_CID, COSDKSystem.getInstance().getG_cid());
            params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_C_APPID, COSDKSystem.getInstance().getAccountAppID());
            params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_P_APPID, COSDKSystem.getInstance().getP_appid());
        }

    }

    protected void addDeviceParam(Map<String,Object> params){
        if(params!=null){
            Context context = COSDKSystem.getInstance().getContext();
            // Without a Context none of the device fields are added, not even those that do not
            // need one.
            if(context!=null){
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_APP_VER, PackageUtils.getAppVersionName(context));
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_CPU, DeviceUtils.getCpuInfo());
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_DPI, DeviceUtils.getScreenDpi(context));
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_MAC, DeviceUtils.getMac(context));
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_MANUFACTURER, DeviceUtils.getManufacturer());
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_MEM, DeviceUtils.getRAMInfo(context));
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_MODEL, DeviceUtils.getModel());
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_NET, DeviceUtils.getNetwork(context));
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_OS, DeviceUtils.getOS(context));
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_SP, DeviceUtils.getApn(context));
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_SYS_VER, DeviceUtils.getSystemVersion());
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEVID, StatApi.getInstance().getMid());
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_DEV_IMEI, StatApi.getInstance().getStatIMEI());
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_SCREEN_HEIGHT, DeviceUtils.getScreenHeight(context));
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_SCREEN_WIDTH, DeviceUtils.getScreenWidth(context));
                params.put(COSDKHttpRequestParams.HTTP_REQ_PARAM_SDK_VER, COSDKSystem.getInstance().getVersion());
            }

        }

    }

    @Override
    protected void reportStatEvent(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
        // do nothing
    }

    /**
     * Name under which the app key is appended to the signing text only; it never appears in the
     * body that is returned.
     */
    private static final String KEY_PRIVATE_KEY = "p_appkey"; // App key字段

    /**
     * Same literal as COSDKHttpRequestParams.HTTP_REQ_PARAM_P_CSECRET.
     */
    private static final String KEY_SIG = "sig"; // 签名字段


    /**
     * Each sent pair is key=urlEncodedValue&, while the signing text uses raw values; the MD5 of
     * that raw text plus p_appkey=<appKey> becomes sig. Example: {a=1, b=x y} with app key k signs
     * "a=1&b=x y&p_appkey=k" and sends a=1&b=<encoded "x y">&sig=<md5>.
     */
    private byte[] params2Body(Map<String, Object> params) {

        if (params == null) {
            return null;
        }

        //把sig去除掉
        if (params.containsKey(KEY_SIG)) {
            // Dropping a caller-supplied sig keeps it out of both the signing text and the body;
            // this modifies the caller's map.
            params.remove(KEY_SIG);
        }

        // Checked after the removal, so a map holding only sig also yields a null body.
        if (params.isEmpty()) {
            return null;
        }

        // 拼装所有参数
        StringBuilder params_builder = new StringBuilder();
        StringBuilder params_secret_builder = new StringBuilder();

        // 拼装所有参数
        Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
        Map.Entry<String, Object> entry = null;
        String key = null;
        String value = null;

        while (iter.hasNext()) {
            entry = iter.next();
            key = entry.getKey();

            // A null value is signed and sent as an empty string, e.g. c_appid=&.
            if (entry.getValue() == null) {
                value = "";
                Logger.d(LOG_TAG, key + " in param value is null");
            } else {
                value = entry.getValue().toString();
            }

            // Only values are URL-encoded, never keys; each pair ends with &, so the trailing &
            // joins directly onto p_appkey or sig below.
            String pair = key + "=" + CommonUtils.getUrlEncodeValue(value) + "&";
            String secretpair = key + "=" + value + "&";
            params_builder.append(pair);
            params_secret_builder.append(secretpair);
        }

        String head_params = params_builder.toString();
        String head_params_secret = params_secret_builder.toString();



        // If this returns null, Java string concatenation makes the signing text end in
        // p_appkey=null.
        String appKey = COSDKSystem.getInstance().getP_appkey();

        // 签名原文：所有参数后追加p_appkey
        String secretEntity = head_params_secret + KEY_PRIVATE_KEY + "=" + appKey;


        String pCSecretValue = CommonUtils.md5String(secretEntity);
        Logger.d(LOG_TAG, "pCSecretValue:" + pCSecretValue);
        String params_whole = head_params + KEY_SIG + "=" + pCSecretValue;
        Logger.d(LOG_TAG, "body:" + params_whole);


        // The text returned here is unencrypted; the cipher is supplied separately through
        // getEncodeClass.
        return CommonUtils.bytesFromString(params_whole);
    }

}
