/*
 * Builds signed, encrypted web URLs from a caller's URL and opens them. getEncodeUrl normalises
 * the URL and appends public query parameters, including an MD5 signature of the SDK key and
 * timestamp. It then appends the hex of a BodyCipher encryption of the login token and identity.
 * openUrl hands weixin: and mqqapi: links straight to the system as intents, and routes every
 * other URL through getEncodeUrl into WebViewActivity via loadUrlInWnd. The singleton must get an
 * Activity through init before anything can start, and it keeps the last encoded URL for
 * getCurrentUrl.
 */
package com.tencent.msdk.module.webview.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;

import com.tencent.msdk.crypto.KeyDerivation;
import com.tencent.msdk.crypto.BodyCipher;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.framework.common.eScreenDir;
import com.tencent.msdk.framework.config.PermissionManager;
import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.HexUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.user.UserApi;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.UserToken;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 网页的管理，主要是加载具体url
 *
 */
public class WebViewManager {
    public final static String TAG = "WebViewManager";

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile WebViewManager instance = null;

    /**
     * Activity used to start intents; it stays null until init, and while null openUrl and
     * loadUrlInWnd start nothing.
     */
    private Activity act = null;

    /**
     * Last URL produced by openUrl for the web window; empty until the first successful open, and
     * not updated by direct getEncodeUrl calls.
     */
    private String url = "";


    public static WebViewManager getInstance() {
        if (instance == null) {
            synchronized (WebViewManager.class) {
                if (instance == null) {
                    instance = new WebViewManager();
                }
            }
        }

        return instance;
    }


    /**
     * Keeps the given Activity reference; calling again replaces it.
     */
    public void init(Activity context) {
        act = context;
    }


    /**
     * 获取当前页面的url
     */
    public String getCurrentUrl(){
        return url;
    }

    /**
     * 从url 加密生成新的url
     *
     * @param urlStrInput 原始url
     * @return 加密后的url，url无效时返回null
     */
    public String getEncodeUrl(String urlStrInput) {
        Logger.d(TAG, urlStrInput);
        String urlStr = "";

        String openId = "";
        String accessToken = "";
        String appid = "";

        UserLoginRet rec = UserApi.getInstance().getLoginRecord();

        if (urlStrInput == null) {
            Logger.w(TAG, "this url is null");
            return null;
        } else {
            if (!(urlStrInput.startsWith("http://") || urlStrInput.startsWith("https://")
                    || urlStrInput.startsWith("file://") || urlStrInput.startsWith("ftp://"))) {
                Logger.w(TAG,
						"you had better use a valid url start with http:// or https:// or ftp:// or file://");
				urlStrInput = "http://" + urlStrInput;
			}
            URL url;
            try {
                urlStr = urlStrInput;
				url = new URL(urlStr);
                if (T.ckIsEmpty(url.getQuery())) {
					urlStr += "?";
				} else if (!urlStr.endsWith("&")) {
					urlStr += "&";
				}
			} catch (MalformedURLException e1) {
				Logger.e(TAG, "Url format error, please check!");
				return null;
			}
		}

        urlStr += "algorithm=" + "v2";
        urlStr += "&version=" + SDKSystemApi.getInstance().getVersion();

		// The same millisecond timestamp goes into the URL and into getSig, so the signature can
		// be recomputed from the visible parameters.
		String timestamp = System.currentTimeMillis() + "";
        urlStr += "&timestamp=" + timestamp;

		// plainText collects the fields sent only in encrypted form, in the order acctype,
		// access_token, appid, openid, platid.
		String plainText = "";
        appid = SDKSystemApi.getInstance().getAppId(ePlatform.COSDK);
        plainText += "acctype=" + "cosdk";
        UserToken userToken = rec.getTokenByType(UserToken.TOKEN_TYPE_COSDK_ACCESS);

        // Without a COSDK access token the access_token value is sent empty and the call still
        // proceeds.
        accessToken = "";
        if (userToken != null) {
            accessToken = userToken.value;
        }
        plainText += "&access_token=" + accessToken;

        String sig =  getSig(SDKSystemApi.getInstance().getMSDKKey(), timestamp);

		urlStr += "&appid=" + appid;

		openId = rec.openId;
		urlStr += "&openid=" + openId;

		urlStr += "&sig=" + sig;

        String encryType = "2";
		urlStr += "&encode=" + encryType;

		plainText += "&appid=" + appid;

		plainText += "&openid=" + openId;

		plainText += "&platid=" + "1";

        // plainText is encrypted with a BodyCipher keyed by KeyDerivation.deriveKey and
        // hex-encoded into msdkEncodeParam, which is always the last parameter appended.
        String protectKey = KeyDerivation.deriveKey("");
        BodyCipher authEncryer = new BodyCipher(protectKey);
        byte[] enc = null;
        try {
            enc = authEncryer.encrypt(plainText.getBytes("ISO-8859-1"));
            String encode = HexUtils.bytes2HexStr(enc);
            urlStr += "&msdkEncodeParam=" + encode;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Logger.d(TAG, "encode open url = " + urlStr);
        return urlStr;
    }

    /**
     * 微信、手Q的scheme直接跳转，其它url加密后在内置网页窗口中打开
     *
     * @param urlStrInput 要打开的url
     */
    @SuppressLint("NewApi")
    public void openUrl(String urlStrInput, eScreenDir orient) {

        // Only the weixin: and mqqapi: prefixes bypass encoding; they are parsed as intent URIs.
        if (urlStrInput.startsWith("weixin:") || urlStrInput.startsWith("mqqapi:")) {
            Intent i = new Intent();
            try {
                i = Intent.parseUri(urlStrInput, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing the component and selector drops any explicit
                // target carried in the URI, so the system resolves it like a browser link;
                // setSelector exists from API 15, hence the version check.
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setComponent(null);
                if (Build.VERSION.SDK_INT >= 15) {
                    i.setSelector(null);
                }

                // act is checked only after parsing; any parse or start failure is caught and
                // printed, so this branch never throws to the caller.
                if (act == null) {
                    Logger.e(TAG, "error! WebViewModule isn't init complete");
                    return;
                }

                act.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            String url = getEncodeUrl(urlStrInput);
            // getEncodeUrl returns null for null or malformed input; then nothing is opened and
            // the stored url keeps its previous value.
            if (T.ckIsEmpty(url)) {
                return;
            }

            this.url = url;

            // -1 means no orientation; a null orient or any other eScreenDir value leaves it, and
            // loadUrlInWnd then omits the screen_orientation extra.
            int orientation = -1;
            if (orient != null) {
                switch (orient) {
                    case PORTRAIT:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case LANDSCAPE:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case SENSOR:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                        break;
                    default:
                        break;
                }
            }
            loadUrlInWnd(this.url, orientation);
        }

    }

    /**
     * 新建一个窗口，并加载url
     *
     * @param url 要加载的url
     */
    private void loadUrlInWnd(String url, int orient) {
        // Extras for WebViewActivity: favUrl and adIds are always empty strings, and the share
        // flags reflect whether the WGSendToQQ and WGSendToWeixin APIs are permitted.
        Intent intent = new Intent();
        intent.putExtra("url", url);
        String favUrl = "";
        String adIds = "";
        intent.putExtra("favUrl", favUrl);
        intent.putExtra("adIds", adIds);

        boolean shareQQ = PermissionManager.getInstance().hasApiPermission("WGSendToQQ");
        boolean shareWX = PermissionManager.getInstance().hasApiPermission("WGSendToWeixin");
        intent.putExtra("sendToQQ", shareQQ);
        intent.putExtra("sendToWX", shareWX);

        if (orient == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orient == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orient == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            intent.putExtra("screen_orientation", orient);
        }

        try {
            // With no Activity nothing is started and nothing is logged; a missing activity
            // registration only logs a warning.
            if (this.act != null) {
                intent.setClass(this.act, WebViewActivity.class);
                this.act.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "cann't start WebViewActivit, Are you sure to register activity?");
            return;
        }
    }

    /**
     * 返回sig
     *
     * @param app_key MSDK key
     * @param timeStamp 时间戳
     * @return app_key与时间戳拼接后的MD5小写十六进制串
     */
    private static String getSig(String app_key, String timeStamp) {
        // Returns MD5(app_key + timeStamp) as a 32-character lower-case hex string; if MD5 is
        // unavailable the empty string is returned and sent as sig.
        String signature = "";

        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");

			String plainText = app_key + timeStamp;
            algorithm.update(CommonUtils.bytesFromString(plainText));
            byte[] messageDigest = algorithm.digest();
			signature = HexUtils.bytes2HexStr(messageDigest).toLowerCase(Locale.CHINA);
		} catch (NoSuchAlgorithmException e) {

            Logger.w(TAG, e.getMessage());

        }

        return signature;
    }
}
