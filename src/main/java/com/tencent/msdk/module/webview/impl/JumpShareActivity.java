/*
 * Turns the extras that JsBridge put on its Intent into a QQ or Weixin message for ShareApi.
 * onCreate checks the MsdkMethod extra against a fixed set, copies the string extras into fields
 * with getShareParameters, then reflectively runs the no-argument handler of that name. Each
 * handler picks the fields and extras its message type needs, and handlers that need a scene stop
 * when the scene extra maps to no enum value.
 */
package com.tencent.msdk.module.webview.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.share.QQMusicMessage;
import com.tencent.msdk.module.share.QQPhotoMessage;
import com.tencent.msdk.module.share.QQStructureMessage;
import com.tencent.msdk.module.share.ShareApi;
import com.tencent.msdk.module.share.WXMusicMessage;
import com.tencent.msdk.module.share.WXPhotoMessage;
import com.tencent.msdk.module.share.WXStructureMessage;
import com.tencent.msdk.module.share.WXWebpageMessage;
import com.tencent.msdk.module.share.eQQScene;
import com.tencent.msdk.module.share.eWXScene;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class is responsible for QQ and Weixin share: a UI-less activity launched by JsBridge,
 * whose onCreate runs one share handler chosen by the JS_METHOD extra, then finishes.
 */
public class JumpShareActivity extends Activity {
    public final static String TAG = "JumpShareActivity";

    // share handlers that may be called by name
    private static final Set<String> SHARE_HANDLERS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "WGSendToQQ",
            "WGSendToQQWithMusic",
            "WGSendToQQWithPhoto",
            "WGSendToWeixin",
            "WGSendToWeixinWithMusic",
            "WGSendToWeixinWithPhoto",
            "WGSendToWeiXinWithUrl",
            "WGSendToWeixinWithUrl")));

    /**
     * The Intent that started this activity; handlers read the scene, image bytes and file path
     * from it directly rather than from fields.
     */
    private Intent mIntent = null;

    // some parameters to share
    private String title = "";
    /**
     * These "" defaults are overwritten by getShareParameters, which stores null for any extra
     * missing from the Intent.
     */
    private String desc = "";
    private String url = "";
    private String musicUrl = "";
    private String musicDataUrl = "";
    private String fopenid = "";
    private String summary = "";
    private String targetUrl = "";
    private String previewText = "";
    private String gameTag = "";
    private String mediaTagName = "";
    private String messageExt = "";
    private String messageAction = "";
    private String fOpenId = "";
    private String description = "";
    private String mediaId = "";
    private String msdkExtInfo = "";
    private String imgUrl = "";
    private int act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIntent = getIntent();
        Logger.d(TAG, mIntent);
        if (mIntent == null) {
            finish();
            return;
        }

        String methodName = mIntent.getStringExtra(JsBridge.JS_METHOD);
        // Both spellings of the Weixin URL handler are accepted; the WeiXin spelling that JsBridge
        // dispatches delegates to the other one.
        if (T.ckIsEmpty(methodName) || !SHARE_HANDLERS.contains(methodName)) {
            finish();
            return;
        }

        try {
            // Fields must be filled before the handler runs because the handlers read them; any
            // exception, including one from inside the handler, is printed and the activity still
            // finishes.
            getShareParameters();
            Method method = JumpShareActivity.class.getDeclaredMethod(methodName);
            method.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /*
     * send data to QQ, without big photo data
     */
    private void WGSendToQQ() {
        // -1 is what arrives when JsBridge added no scene; the share goes on only if getEnum
        // returns a non-null scene.
        eQQScene scene = eQQScene.getEnum(mIntent.getIntExtra(JsBridge.SHARE_SCENE, -1));
        if (scene == null) {
            Logger.e(TAG, "Share parameter error, scene is invalid");
            return;
        }
        // This is the same extra as this.imgUrl; for shares from JsBridge.WGSendToQQ it holds the
        // local capture path that replaced the page's imgUrl.
        String imgUrl = mIntent.getStringExtra(JsBridge.SHARE_IMGURL);

        QQStructureMessage shareMsg = new QQStructureMessage();
        shareMsg.scene = scene;
        shareMsg.title = this.title;
        shareMsg.description = this.desc;
        shareMsg.targetUrl = this.url;
        shareMsg.imgUrl = imgUrl;

        ShareApi.getInstance().share(shareMsg);
    }

    /*
     * send data to QQ, with music
     */
    private void WGSendToQQWithMusic() {
        eQQScene scene = eQQScene.getEnum(mIntent.getIntExtra(JsBridge.SHARE_SCENE, -1));
        if (scene == null) {
            Logger.e(TAG, "Share parameter error, scene is invalid");
            return;
        }

        QQMusicMessage shareMsg = new QQMusicMessage();
        shareMsg.scene = scene;
        shareMsg.title = this.title;
        shareMsg.description = this.desc;
        // The QQ music message points targetUrl at musicUrl rather than url.
        shareMsg.targetUrl = this.musicUrl;
        shareMsg.musicDataUrl = this.musicDataUrl;
        shareMsg.imgUrl = this.imgUrl;

        ShareApi.getInstance().share(shareMsg);
    }

    /*
     * send data to QQ, with big photo data
     */
    private void WGSendToQQWithPhoto() {
        eQQScene scene = eQQScene.getEnum(mIntent.getIntExtra(JsBridge.SHARE_SCENE, -1));
        if (scene == null) {
            Logger.e(TAG, "Share parameter error, scene is invalid");
            return;
        }

        // Path of the JPEG file written by JsBridge.getWebViewImagePath.
        String imgFilePath = mIntent.getStringExtra(JsBridge.SHARE_IMGFILEPATH);

        QQPhotoMessage shareMsg = new QQPhotoMessage();
        shareMsg.scene = scene;
        shareMsg.imgUrl = imgFilePath;

        ShareApi.getInstance().share(shareMsg);
    }

    /*
     * send data to weixin, with thumb image
     */
    private void WGSendToWeixin() {
        // Bytes from JsBridge.sendWeixinShareData, scaled so the longer side is 200 pixels.
        byte[] thumbImgData = mIntent.getByteArrayExtra(JsBridge.SHARE_THUMBIMGDATA);

        WXStructureMessage shareMsg = new WXStructureMessage();
        shareMsg.title = this.title;
        shareMsg.description = this.desc;
        shareMsg.mediaTagName = this.mediaTagName;
        shareMsg.imgUrl = this.imgUrl;
        shareMsg.imgData = thumbImgData;

        ShareApi.getInstance().share(shareMsg);
    }

    /*
     * send data to weixin, with music
     */
    private void WGSendToWeixinWithMusic() {
        eWXScene scene = eWXScene.getEnum(mIntent.getIntExtra(JsBridge.SHARE_SCENE, -1));
        if (scene == null) {
            Logger.e(TAG, "Share parameter error, scene is invalid");
            return;
        }

        WXMusicMessage shareMsg = new WXMusicMessage();
        shareMsg.scene = scene;
        shareMsg.title = this.title;
        shareMsg.description = this.desc;
        shareMsg.targetUrl = this.musicUrl;
        shareMsg.musicDataUrl = this.musicDataUrl;
        shareMsg.mediaTagName = this.mediaTagName;
        shareMsg.imgUrl = this.imgUrl;

        shareMsg.imgData = mIntent.getByteArrayExtra(JsBridge.SHARE_THUMBIMGDATA);

        shareMsg.messageExt = this.messageExt;
        shareMsg.messageAction = this.messageAction;

        ShareApi.getInstance().share(shareMsg);
    }

    /*
     * send data to weixin, with big photo
     */
    private void WGSendToWeixinWithPhoto() {
        eWXScene scene = eWXScene.getEnum(mIntent.getIntExtra(JsBridge.SHARE_SCENE, -1));
        if (scene == null) {
            Logger.e(TAG, "Share parameter error, scene is invalid");
            return;
        }

        WXPhotoMessage shareMsg = new WXPhotoMessage();
        shareMsg.scene = scene;
        shareMsg.mediaTagName = this.mediaTagName;
        shareMsg.imgUrl = this.imgUrl;

        // For photo shares these bytes are the full-size capture, not a scaled thumbnail.
        shareMsg.imgData = mIntent.getByteArrayExtra(JsBridge.SHARE_THUMBIMGDATA);

        shareMsg.messageExt = this.messageExt;
        shareMsg.messageAction = this.messageAction;

        ShareApi.getInstance().share(shareMsg);
    }

    /*
     * send data to weixin, with photo and url
     */
    private void WGSendToWeiXinWithUrl() {
        // Lets the name JsBridge sends (WeiXin) reach the same handler as the WeixinWithUrl
        // spelling.
        WGSendToWeixinWithUrl();
    }
    
    private void WGSendToWeixinWithUrl() {
        eWXScene scene = eWXScene.getEnum(mIntent.getIntExtra(JsBridge.SHARE_SCENE, -1));
        if (scene == null) {
            Logger.e(TAG, "Share parameter error, scene is invalid");
            return;
        }

        WXWebpageMessage shareMsg = new WXWebpageMessage();
        shareMsg.scene = scene;
        shareMsg.title = this.title;
        shareMsg.description = this.desc;
        shareMsg.targetUrl = this.url;
        shareMsg.mediaTagName = this.mediaTagName;
        shareMsg.imgUrl = this.imgUrl;

        shareMsg.imgData = mIntent.getByteArrayExtra(JsBridge.SHARE_THUMBIMGDATA);

        shareMsg.messageExt = this.messageExt;

        ShareApi.getInstance().share(shareMsg);
    }
    /**
     * Copies act and each shared string extra; act defaults to 0 when JsBridge added none.
     */
    private void getShareParameters() {
        this.act = mIntent.getIntExtra(JsBridge.SHARE_ACT, 0);
        this.title = mIntent.getStringExtra(JsBridge.SHARE_TITLE);
        this.desc = mIntent.getStringExtra(JsBridge.SHARE_DESC);
        this.url = mIntent.getStringExtra(JsBridge.SHARE_URL);
        this.musicUrl = mIntent.getStringExtra(JsBridge.SHARE_MUSICURL);
        this.musicDataUrl = mIntent.getStringExtra(JsBridge.SHARE_MUSICDATAURL);
        this.fopenid = mIntent.getStringExtra(JsBridge.SHARE_QQ_FOPENID);
        this.summary = mIntent.getStringExtra(JsBridge.SHARE_SUMMARY);
        this.targetUrl = mIntent.getStringExtra(JsBridge.SHARE_TARGETURL);
        this.previewText = mIntent.getStringExtra(JsBridge.SHARE_PREVIEWTEXT);
        this.gameTag = mIntent.getStringExtra(JsBridge.SHARE_GAMETAG);
        this.mediaTagName = mIntent.getStringExtra(JsBridge.SHARE_MEDIATAGNAME);
        this.messageExt = mIntent.getStringExtra(JsBridge.SHARE_MESSAGEEXT);
        this.messageAction = mIntent.getStringExtra(JsBridge.SHARE_MESSAGEACTION);
        this.fOpenId = mIntent.getStringExtra(JsBridge.SHARE_WX_FOPENID);
        this.description = mIntent.getStringExtra(JsBridge.SHARE_DESCRIPTION);
        this.mediaId = mIntent.getStringExtra(JsBridge.SHARE_MEDIAID);
        this.msdkExtInfo = mIntent.getStringExtra(JsBridge.SHARE_MSDKEXTINFO);
        this.imgUrl = mIntent.getStringExtra(JsBridge.SHARE_IMGURL);
    }
}
