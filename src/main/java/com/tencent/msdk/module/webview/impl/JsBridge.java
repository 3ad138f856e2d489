/*
 * Bridges JavaScript running in the MSDK WebView to native actions. Init stores the WebView and
 * host activity in static fields that the other methods read, so it must run first. parseMessage
 * takes a JSON string, checks its MsdkMethod name against a fixed set, and reflectively calls the
 * private static handler of that name. The share handlers capture the WebView's drawing cache as
 * bytes or as a file, copy the JSON parameters into an Intent for JumpShareActivity and start it;
 * CloseMSDKWebview finishes the host activity.
 */
package com.tencent.msdk.module.webview.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.msdk.libware.util.FileUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    /**
     * Set by Init and shared by all the static methods; parseMessage refuses to dispatch while
     * either is null, and the handlers then use them without further checks.
     */
    private static Activity mActivity = null;
    private static WebView mWebView = null;

    public static final String TAG = "JsBridge";
    /**
     * Longest side, in pixels, of the scaled image built for Weixin shares other than the photo
     * share.
     */
    private static final int THUMB_SIZE = 200;

    /**
     * JSON key naming the handler to run, and also the Intent extra JumpShareActivity reads to
     * choose its own handler; the SHARE_* names below serve both as JSON keys and as Intent extra
     * names.
     */
    public static final String JS_METHOD = "MsdkMethod";
    public static final String SHARE_SCENE = "scene";
    public static final String SHARE_TITLE = "title";
    public static final String SHARE_DESC = "desc";
    public static final String SHARE_URL = "url";
    public static final String SHARE_MUSICURL = "musicUrl";
    public static final String SHARE_MUSICDATAURL = "musicDataUrl";
    public static final String SHARE_QQ_FOPENID = "fopenid";
    public static final String SHARE_SUMMARY = "summary";
    public static final String SHARE_TARGETURL = "targetUrl";
    public static final String SHARE_PREVIEWTEXT = "previewText";
    public static final String SHARE_GAMETAG = "gameTag";
    public static final String SHARE_MEDIATAGNAME = "mediaTagName";
    public static final String SHARE_MESSAGEEXT = "messageExt";
    public static final String SHARE_MESSAGEACTION = "messageAction";
    public static final String SHARE_WX_FOPENID = "fOpenId";
    public static final String SHARE_DESCRIPTION = "description";
    public static final String SHARE_MEDIAID = "mediaId";
    public static final String SHARE_MSDKEXTINFO = "msdkExtInfo";

    /**
     * thumbImgData, thumbImgDataLen and imgFilePath are filled from the native capture, while
     * imgUrl and act are first copied from the JSON.
     */
    public static final String SHARE_THUMBIMGDATA = "thumbImgData";
    public static final String SHARE_THUMBIMGDATALEN = "thumbImgDataLen";
    public static final String SHARE_IMGURL = "imgUrl";
    public static final String SHARE_IMGURLLEN = "imgUrlLen";
    public static final String SHARE_IMGFILEPATH = "imgFilePath";
    public static final String SHARE_ACT = "act";

    // handlers that javascript may call by name
    private static final Set<String> JS_HANDLERS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "WGSendToQQ",
            "WGSendToQQWithMusic",
            "WGSendToQQWithPhoto",
            "WGSendToWeixin",
            "WGSendToWeixinWithPhoto",
            "WGSendToWeixinWithMusic",
            "WGSendToWeiXinWithUrl",
            "CloseMSDKWebview")));

    /**
     * A later call replaces both references, so the last WebView and activity passed are the ones
     * the handlers use.
     */
    public static void Init(WebView webView, Activity activity) {
        JsBridge.mWebView = webView;
        JsBridge.mActivity = activity;
    }

    /**
     * @param JsonMessage json message from javascript, for label of module
     * @return true:can be resolved; false: cannot be resolved
     **/
    public static boolean canResolved(String JsonMessage) {
        Logger.d(TAG, "the message from javescript:" + JsonMessage);
        if (T.ckIsEmpty(JsonMessage)) {
            Logger.w(TAG, "JsonMessage is empty");
            return false;
        }

        // True only needs parsable JSON with a non-empty MsdkMethod string; the name is not
        // checked against JS_HANDLERS, so true here does not mean parseMessage will dispatch. A
        // missing key makes getString throw, which the catch turns into false.
        boolean isValid = false;
        try {
            JSONObject jobject = new JSONObject(JsonMessage);
            String methodName = jobject.getString(JS_METHOD);
            if (!T.ckIsEmpty(methodName)) {
                isValid = true;
            }
        } catch (Exception e) {
            Logger.w(TAG, "parse JsonMessage error, JsonMessage:" + JsonMessage);
            Logger.w(TAG, e.getMessage());
        }

        return isValid;
    }

    /**
     * @param JsonMessage json message from javascript
     **/
    public static void parseMessage(String JsonMessage) {
        // The handlers use both statics unguarded, so dispatch stops here if Init has not run.
        if (mWebView == null) {
            Logger.e(TAG, "JsBridge error, mWebView is null");
            return;
        }

        if (mActivity == null) {
            Logger.e(TAG, "JsBridge error, mActivity is null");
            return;
        }

        try {
            JSONObject jobject = new JSONObject(JsonMessage);
            String methodName = jobject.getString(JS_METHOD);
            // Only names in JS_HANDLERS reach reflection, so a page cannot reach other declared
            // methods such as getWebViewImagePath.
            if (!JS_HANDLERS.contains(methodName)) {
                Logger.w(TAG, "unsupported method:" + methodName);
                return;
            }

            // look up the static handler of this name taking the json message
            Class<?> jsBridge = JsBridge.class;
            // Each handler is private static and takes the whole JSON string; the receiver passed
            // to invoke is ignored for static methods. Exceptions thrown inside a handler arrive
            // wrapped and are printed by the last catch.
            Method method = jsBridge.getDeclaredMethod(methodName, String.class);
            method.invoke(jsBridge, JsonMessage);
        } catch (JSONException e) {
            Logger.w(TAG, "parse JsonMessage error, JsonMessage:" + JsonMessage);
            Logger.w(TAG, e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.w(TAG, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return binary image data
     **/
    private static byte[] getWebViewImageData(boolean isBigImage) {
        // Returns null when the WebView yields no cache bitmap or the scaled bitmap cannot be
        // made; callers treat null as failure.
        byte[] imageData = null;
        mWebView.setDrawingCacheEnabled(true);
        Bitmap sourceImage = mWebView.getDrawingCache();
        if (sourceImage == null) {
            Logger.w(TAG, "get Image Data error, sourceImage is null");
            mWebView.setDrawingCacheEnabled(false);
            return imageData;
        }
        Bitmap thumbBmp = null;
        // The photo share sends the full capture as JPEG quality 90, while other shares scale it
        // first so that its longer side is THUMB_SIZE.
        if(isBigImage) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            sourceImage.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            imageData = baos.toByteArray();
            try {
                baos.close();
            } catch (IOException e) {
                Logger.w(TAG, e.getMessage());
            }
        } else {
            float w = sourceImage.getWidth();
            float h = sourceImage.getHeight();
            // Aspect ratio is kept: a 1080x1920 portrait capture gives (int)(1080/1920*200) = 112
            // by 200, and 1920x1080 gives 200 by 112; float operands stop the ratio from
            // truncating to 0.
            if (w > h) {
                thumbBmp = Bitmap.createScaledBitmap(sourceImage, THUMB_SIZE, (int) (h / w * THUMB_SIZE), true);
            } else {
                thumbBmp = Bitmap.createScaledBitmap(sourceImage, (int) (w / h * THUMB_SIZE), THUMB_SIZE, true);
            }
            if (thumbBmp == null) {
                Logger.w(TAG, "get Image Data error, thumbBmp is null");
                sourceImage.recycle();
                return imageData;
            }
            
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            imageData = baos.toByteArray();
            try {
                baos.close();
            } catch (IOException e) {
                Logger.w(TAG, e.getMessage());
            }          
            sourceImage.recycle();
            thumbBmp.recycle();
        }
        mWebView.setDrawingCacheEnabled(false);
        Logger.d(TAG, "isBigImage:" + isBigImage +";imgaeDataLegth:" + imageData.length + "Byte");
        return imageData;
    }

    /**
     * @return image file path
     **/
    static String getWebViewImagePath() {
        // Files already under msdk_webview are deleted before each capture, so only the latest one
        // remains; if deletion fails the method gives up with an empty string.
        File storeDir = new File(FileUtils.getExternalRootDir(mActivity), "msdk_webview");
        if (storeDir.exists() && storeDir.isDirectory()) {
            if (!FileUtils.delFiles(storeDir)) {
                return "";
            }
        }
        storeDir.mkdirs();

        // The millisecond timestamp keeps file names distinct between captures.
        String thumbName = "thumb" + System.currentTimeMillis() + ".png";
        File fileThumb = new File(storeDir, thumbName);
        if (fileThumb.exists()) {
            fileThumb.delete();
        }

        // The empty string signals failure to the callers, which test it with T.ckIsEmpty.
        mWebView.setDrawingCacheEnabled(true);
        Bitmap thumb = mWebView.getDrawingCache();
        if (thumb == null) {
            mWebView.setDrawingCacheEnabled(false);
            return "";
        }

        try {
            fileThumb.createNewFile();
            FileOutputStream fos = new FileOutputStream(fileThumb);
            thumb.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            thumb.recycle();
        } catch (FileNotFoundException e) {
            Logger.w(TAG, e.getMessage());
        } catch (IOException e) {
            Logger.w(TAG, e.getMessage());
        }
        mWebView.setDrawingCacheEnabled(false);
        // A capture that could not be written gives "", as the other failures do.
        return fileThumb.length() > 0 ? fileThumb.getAbsolutePath() : "";
    }
    /*-------------------------------------------------------------*/
    /** Below are social share functions **/
    /*-------------------------------------------------------------*/

    private static void WGSendToQQ(String JsonParams) {
        // The capture runs before the JSON is parsed, so a malformed message still writes a file.
        String imgUrl = JsBridge.getWebViewImagePath();
        if (T.ckIsEmpty(imgUrl)) {
            Logger.e(TAG, "get WebView Image error");
            return;
        }
        Intent intent = JsBridge.parseShareParameters(JsonParams);
        if (intent == null) {
            Logger.w(TAG, "parse JsonParams error, JsonParams:" + JsonParams);
            return;
        }
        // This overrides the imgUrl that parseShareParameters copied from the JSON with the local
        // capture path.
        intent.putExtra(JsBridge.SHARE_IMGURL, imgUrl);
        // JumpShareActivity runs the handler named by the MsdkMethod extra that
        // parseShareParameters copied from this same JSON.
        mActivity.startActivity(intent);
    }

    private static void WGSendToQQWithMusic(String JsonParams) {
        Intent intent = JsBridge.parseShareParameters(JsonParams);
        if (intent == null) {
            Logger.w(TAG, "parse JsonParams error, JsonParams:" + JsonParams);
            return;
        }
        mActivity.startActivity(intent);
    }

    private static void WGSendToQQWithPhoto(String JsonParams) {
        // The path travels in the separate imgFilePath extra, so the page's imgUrl is left as
        // sent, unlike in WGSendToQQ.
        String imgFilePath = JsBridge.getWebViewImagePath();
        if (T.ckIsEmpty(imgFilePath)) {
            Logger.e(TAG, "get WebView Image error");
            return;
        }
        Intent intent = JsBridge.parseShareParameters(JsonParams);
        if (intent == null) {
            Logger.w(TAG, "parse JsonParams error, JsonParams:" + JsonParams);
            return;
        }
        intent.putExtra(JsBridge.SHARE_IMGFILEPATH, imgFilePath);
        mActivity.startActivity(intent);
    }

    private static void WGSendToWeixin(String JsonParams) {
        // Plain, music and URL Weixin shares all pass false to get the scaled image; only the
        // photo variant passes true for the full capture.
        JsBridge.sendWeixinShareData(JsonParams, false);
    }

    private static void WGSendToWeixinWithPhoto(String JsonParams) {
        JsBridge.sendWeixinShareData(JsonParams, true);
    }

    private static void WGSendToWeixinWithMusic(String JsonParams) {
        JsBridge.sendWeixinShareData(JsonParams, false);
    }

    private static void WGSendToWeiXinWithUrl(String JsonParams) {
        JsBridge.sendWeixinShareData(JsonParams, false);
    }

    // common method to send weixin share data
    private static void sendWeixinShareData(String JsonParams, boolean isBigImage) {
        // Image bytes come first; a null result stops the share before any Intent is built.
        byte[] thumbImgData = JsBridge.getWebViewImageData(isBigImage);
        if (thumbImgData == null) {
            Logger.e(TAG, "get image data error, thumbImgData is null");
            return;
        }
        // The byte count is sent beside the bytes as a separate int extra.
        int thumbImgDataLen = thumbImgData.length;
        Intent intent = JsBridge.parseShareParameters(JsonParams);
        if (intent == null) {
            Logger.w(TAG, "parse JsonParams error, JsonParams:" + JsonParams);
            return;
        }
        intent.putExtra(JsBridge.SHARE_THUMBIMGDATA, thumbImgData);
        intent.putExtra(JsBridge.SHARE_THUMBIMGDATALEN, thumbImgDataLen);
        mActivity.startActivity(intent);
    }

    // Parse Json Params to Intent
    private static Intent parseShareParameters(String JsonParams) {
        // Explicit Intent aimed at JumpShareActivity, which turns these extras into a share
        // message.
        Intent intent = new Intent(mActivity, JumpShareActivity.class);
        JSONObject jsParams = null;
        try {
            jsParams = new JSONObject(JsonParams);
        } catch (JSONException e) {
            Logger.w(TAG, "parse JsonParams error, JsonParams:" + JsonParams);
            return null;
        }

        // optString gives an empty string for absent keys, so every string extra below is present
        // even when the page leaves it out.
        intent.putExtra(JsBridge.JS_METHOD, jsParams.optString(JsBridge.JS_METHOD));
        // scene and act are added as ints only when given, e.g. "1" becomes 1; otherwise
        // JumpShareActivity falls back to its getIntExtra defaults (-1 for scene, 0 for act).
        // Integer.valueOf throws NumberFormatException on non-numeric text, which leaves this
        // method and is caught by parseMessage's general catch.
        if (!T.ckIsEmpty(jsParams.optString(JsBridge.SHARE_SCENE))) {
            intent.putExtra(JsBridge.SHARE_SCENE, Integer.valueOf(jsParams.optString(JsBridge.SHARE_SCENE)));
        }
        intent.putExtra(JsBridge.SHARE_TITLE, jsParams.optString(JsBridge.SHARE_TITLE));
        intent.putExtra(JsBridge.SHARE_DESC, jsParams.optString(JsBridge.SHARE_DESC));
        intent.putExtra(JsBridge.SHARE_URL, jsParams.optString(JsBridge.SHARE_URL));
        intent.putExtra(JsBridge.SHARE_MUSICURL, jsParams.optString(JsBridge.SHARE_MUSICURL));
        intent.putExtra(JsBridge.SHARE_MUSICDATAURL, jsParams.optString(JsBridge.SHARE_MUSICDATAURL));
        intent.putExtra(JsBridge.SHARE_QQ_FOPENID, jsParams.optString(JsBridge.SHARE_QQ_FOPENID));
        intent.putExtra(JsBridge.SHARE_SUMMARY, jsParams.optString(JsBridge.SHARE_SUMMARY));
        intent.putExtra(JsBridge.SHARE_TARGETURL, jsParams.optString(JsBridge.SHARE_TARGETURL));
        intent.putExtra(JsBridge.SHARE_PREVIEWTEXT, jsParams.optString(JsBridge.SHARE_PREVIEWTEXT));
        intent.putExtra(JsBridge.SHARE_GAMETAG, jsParams.optString(JsBridge.SHARE_GAMETAG));
        intent.putExtra(JsBridge.SHARE_MEDIATAGNAME, jsParams.optString(JsBridge.SHARE_MEDIATAGNAME));
        intent.putExtra(JsBridge.SHARE_MESSAGEEXT, jsParams.optString(JsBridge.SHARE_MESSAGEEXT));
        intent.putExtra(JsBridge.SHARE_MESSAGEACTION, jsParams.optString(JsBridge.SHARE_MESSAGEACTION));
        intent.putExtra(JsBridge.SHARE_WX_FOPENID, jsParams.optString(JsBridge.SHARE_WX_FOPENID));
        intent.putExtra(JsBridge.SHARE_DESCRIPTION, jsParams.optString(JsBridge.SHARE_DESCRIPTION));
        intent.putExtra(JsBridge.SHARE_MEDIAID, jsParams.optString(JsBridge.SHARE_MEDIAID));
        intent.putExtra(JsBridge.SHARE_MSDKEXTINFO, jsParams.optString(JsBridge.SHARE_MSDKEXTINFO));

        if (!T.ckIsEmpty(jsParams.optString(JsBridge.SHARE_ACT))) {
            intent.putExtra(JsBridge.SHARE_ACT, Integer.valueOf(jsParams.optString(JsBridge.SHARE_ACT)));
        }
        intent.putExtra(JsBridge.SHARE_IMGURL, jsParams.optString(JsBridge.SHARE_IMGURL));

        return intent;
    }

    /*-------------------------------------------------------------*/
    /** End of social share functions **/
    /*-------------------------------------------------------------*/

    private static void CloseMSDKWebview(String JsonParams) {
        // Takes a String only to match the (String) signature that parseMessage looks up by
        // reflection.
        mActivity.finish();
    }
}
