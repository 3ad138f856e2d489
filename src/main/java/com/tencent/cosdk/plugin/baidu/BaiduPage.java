/*
 * Maps Baidu's ad page and exit dialog onto the COSDK page plugin. onCreate builds the ad page and
 * a handler on the UI looper, and the ad page follows the activity's resume and stop. When the ad
 * page closes, it is reported as a paused page that continues the game. showExitPage posts to the
 * handler, which opens the SDK exit dialog and reports an exit result to the listener.
 */
package com.tencent.cosdk.plugin.baidu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.OnGameExitListener;
import com.tencent.cosdk.framework.COSDKSystem;
import com.tencent.cosdk.plugin.page.InnerPageRet;
import com.tencent.cosdk.plugin.page.PageInterface;
import com.tencent.cosdk.plugin.page.PageInterfaceImp;
import com.tencent.msdk.framework.SDKSystemInterface;

/**
 * 渠道-百度-暂停页和退出页
 */
public class BaiduPage extends PageInterfaceImp {

    private Activity mActivity;
    private ActivityAdPage mActivityAdPage;
    private PageInterface.ChannelPageListener mChannelPageListener;
    private CallHandler mUiHandler;

    /**
     * Created when the field is initialized but handed to the ad page only in onCreate. It reports
     * nothing if no listener is set yet.
     */
    private ActivityAdPage.Listener mAdListener = new ActivityAdPage.Listener() {
        @Override
        public void onClose() {
            if (mChannelPageListener != null) {
                InnerPageRet innerPageRet = new InnerPageRet();
                innerPageRet.ret = 0;
                innerPageRet.msg = "";
                innerPageRet.page_ret = InnerPageRet.COSDK_PAGE_RET_CONTINUE_GAME;
                innerPageRet.page_type = InnerPageRet.COSDK_PAGE_TYPE_PAUSE;
                mChannelPageListener.OnPageClosed(innerPageRet);
            }
        }
    };

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        mActivityAdPage = new ActivityAdPage(activity, mAdListener);

        Looper mainLooper = COSDKSystem.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_UI);
        mUiHandler = new CallHandler(mainLooper);
    }

    @Override
    public void onResume(Activity activity) {
        mActivityAdPage.onResume();
    }

    @Override
    public void onStop(Activity activity) {
        mActivityAdPage.onStop();
    }

    @Override
    public int showPuasePage() {
        // Returns not-supported, so this call shows no pause page.
        return InnerPageRet.COSDK_PAGE_RET_NOT_SUPPORT;
    }

    @Override
    public int showExitPage() {
        // CallHandler ignores the message content. The shown result is returned at once, before
        // the dialog runs on the UI thread.
        mUiHandler.sendEmptyMessage(0);
        return InnerPageRet.COSDK_PAGE_RET_PAGE_SHOWN;
    }

    @Override
    public void setChannelPageListener(PageInterface.ChannelPageListener channelPageListener) {
        mChannelPageListener = channelPageListener;
    }

    private class CallHandler extends Handler {
        public CallHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the UI looper. When the SDK calls onGameExit, the listener gets page type
            // EXIT with result EXIT_PROCESS.
            BDGameSDK.gameExit(mActivity, new OnGameExitListener() {
                @Override
                public void onGameExit() {
                    InnerPageRet innerPageRet = new InnerPageRet();
                    innerPageRet.ret = 0;
                    innerPageRet.msg = "";
                    innerPageRet.page_type = InnerPageRet.COSDK_PAGE_TYPE_EXIT;
                    innerPageRet.page_ret = InnerPageRet.COSDK_PAGE_RET_EXIT_PROCESS;
                    mChannelPageListener.OnPageClosed(innerPageRet);
                }
            });
        }
    }
}
