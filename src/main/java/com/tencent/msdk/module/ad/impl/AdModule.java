/*
 * Implements AdInterface on top of an AdapterPage that the constructor creates and wires to a
 * PageListener. onApplicationCreate must run first, because it builds a handler on the UI looper
 * and initialises the adapter; later activity callbacks are passed on to the adapter. showAD
 * handles only the pause and exit types. When the adapter reports a closed page, the InnerPageRet
 * is converted to an AdRet, posted to the UI handler and delivered to the game's AdListener, or to
 * the native callback when none is set.
 */
package com.tencent.msdk.module.ad.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.cosdk.framework.COSDKSystem;
import com.tencent.cosdk.plugin.adapter.AdapterPage;
import com.tencent.cosdk.plugin.page.InnerPageRet;
import com.tencent.cosdk.plugin.page.PageInterface;
import com.tencent.msdk.framework.MSDKStatHelper;
import com.tencent.msdk.framework.SDKSystemInterface;
import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.libware.handler.MsgHandler;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.module.ModuleManager;
import com.tencent.msdk.module.ad.AdInterface;
import com.tencent.msdk.module.ad.AdListener;
import com.tencent.msdk.module.ad.AdNativeListener;
import com.tencent.msdk.module.ad.AdRet;

/* 广告实现类 */
public class AdModule extends com.tencent.msdk.module.Module implements AdInterface {

    /** 打印用的TAG */
    public static final String TAG = "COSDKAdModule";

    /* 广告回调 */
    private AdListener mAdListener;
    /** 适配器基类 */
    private AdapterPage mAdapterPage;

    /* 广告UI线程 */
    private Handler mUiHandler = null;
    /* 广告在UI线程中处理的Msg */
    private static final int MSG_NOTIFY_AD = 1;

    /**
     * 广告回调类,传入到库中
     *
     */
    private class PageListener implements PageInterface.ChannelPageListener {

        /**
         * Called by the adapter when a page closes, on whatever thread the adapter uses; notifyAd
         * moves delivery to the listener onto the UI looper.
         */
        @Override
        public void OnPageClosed(InnerPageRet ret) {
            notifyAd(COSDKPageRet2AdRet(ret));
        }
    }

    public AdModule() {
        super();
        // Stays null until onApplicationCreate, so a page-closed notification that arrives earlier
        // would fail in notifyAd at sendMessage.
        mUiHandler = null;
        mAdapterPage = new AdapterPage();
        PageListener listener = new PageListener();
        // The listener is attached at construction, so close events can be reported as soon as the
        // adapter raises them.
        mAdapterPage.setChannelPageListener(listener);
    }

    @Override
    public String getName() {
        // Must equal the key AdApi looks up, because ModuleManager registers this module under
        // whatever is returned here.
        return ModuleManager.MSDK_MODULE_NAME_AD;
    }

    @Override
    public void onApplicationCreate(Application application) {
        super.onApplicationCreate(application);
        Logger.d(TAG, "onApplicationCreate");

        // Binding the handler to the UI-type looper makes notifyAdAsync, and so the listener, run
        // on that looper's thread.
        Looper looper = COSDKSystem.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_UI);
        mUiHandler = new HandlerInUI(looper);
        mAdapterPage.onApplicationCreate(application);
    }

    /**
     * Activity 的OnCreate事件,需要在宿主所有activity 的OnCreate事件中调用
     *
     * @param activity Activity对象
     */
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Logger.d(TAG, "onCreate");
        mAdapterPage.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        if (null == mAdapterPage) {
            Logger.e(TAG, "mAdapterPage == null");
            return;
        }
        mAdapterPage.onStart(activity);
    }

    /**
     * Activity 的OnResume事件,需要在宿主所有activity 的OnResume事件中调用
     *
     * @param activity Activity对象
     */
    @Override
    public void onResume(Activity activity) {
        if (null == mAdapterPage) {
            Logger.e(TAG, "mAdapterPage == null");
            return;
        }
        mAdapterPage.onResume(activity);
    }

    /**
     * Activity 的OnPause事件,需要在宿主所有activity 的OnPause事件中调用
     *
     * @param activity Activity对象
     */
    @Override
    public void onPause(Activity activity) {
        if (null == mAdapterPage) {
            Logger.e(TAG, "mAdapterPage == null");
            return;
        }
        mAdapterPage.onPause(activity);
    }

    /**
     * Activity 的Destroy事件,需要在宿主所有activity 的Destroy事件中调用
     *
     * @param activity Activity对象
     */
    @Override
    public void onDestroy(Activity activity) {
        if (null == mAdapterPage) {
            Logger.e(TAG, "mAdapterPage == null");
            return;
        }
        mAdapterPage.onDestroy(activity);
    }

    /**
     * Activity 的onRestart事件,需要在宿主所有activity 的onRestart事件中调用
     *
     * @param activity Activity对象
     */
    @Override
    public void onRestart(Activity activity) {
        if (null == mAdapterPage) {
            Logger.e(TAG, "mAdapterPage == null");
            return;
        }
        mAdapterPage.onRestart(activity);
    }

    /**
     * Activity 的onStop事件,需要在宿主所有activity 的onStop事件中调用
     *
     * @param activity Activity对象
     */
    @Override
    public void onStop(Activity activity) {
        if (null == mAdapterPage) {
            Logger.e(TAG, "mAdapterPage == null");
            return;
        }
        mAdapterPage.onStop(activity);
    }

    /**
     * Activity 的 newIntent 事件,需要在宿主所有activity 的 newIntent 事件中调用
     *
     * @param intent Intent对象
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (null == mAdapterPage) {
            Logger.e(TAG, "mAdapterPage == null");
            return;
        }
        mAdapterPage.onNewIntent(intent);
    }

    /**
     * Activity 的 onActivityResult 事件,需要在宿主所有activity 的 onActivityResult 事件中调用
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == mAdapterPage) {
            Logger.e(TAG, "mAdapterPage == null");
            return;
        }
        mAdapterPage.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 关闭广告,同步调用
     *
     * @param type 广告类型
     * @return 固定返回不支持的返回码
     */
    @Override
    public int closeAD(int type) {
        // Returns the fixed code 11000 for every type without calling the adapter, so manual
        // closing is never passed on to it.
        return 11000;
    }

    /**
     * 设置广告回调
     *
     * @param listener 广告回调
     */
    @Override
    public void setADListener(AdListener listener) {
        // Replaces any earlier listener; passing null switches delivery back to the native
        // callback in notifyAdAsync.
        mAdListener = listener;
    }

    /**
     * 显示广告,同步调用
     *
     * @param type 广告类型
     * @return 广告是否显示标识
     */
    @Override
    public int showAD(int type) {
        // Only pause (0) and exit (1) reach the adapter; e.g. AD_TYPE_BANNER_TOP (3) or
        // AD_TYPE_GIFT (5) falls through and gets 11000.
        if (type == AdInterface.AD_TYPE_PAUSE) {
            return showPuasePage();
        } else if (type == AdInterface.AD_TYPE_EXIT) {
            return showExitPage();
        }
        return 11000;
    }

    /**
     * 显示暂停页,同步调用
     *
     * @return 广告是否显示标识
     */
    private int showPuasePage() {
        // Returns Ad_Not_Support when there is no adapter, and otherwise the adapter's own return
        // code unchanged.
        if (null == mAdapterPage) {
            Logger.e(TAG, "mAdapterPage == null");
            return eFlag.Ad_Not_Support;
        }
        return mAdapterPage.showPuasePage();
    }

    /**
     * 显示退出广告,同步调用
     *
     * @return 广告是否显示标识
     */
    private int showExitPage() {
        if (null == mAdapterPage) {
            Logger.e(TAG, "mAdapterPage == null");
            return eFlag.Ad_Not_Support;
        }
        return mAdapterPage.showExitPage();
    }

    /**
     * 回调处理方法,异步执行
     *
     * @param ret 广告返回信息
     */
    private void notifyAdAsync(AdRet ret) {
        // Runs on the UI looper via HandlerInUI. A Java listener set through setADListener takes
        // priority; otherwise the static native method is tried. If no native implementation is
        // linked, the UnsatisfiedLinkError is caught, a check event is reported and the result is
        // dropped.
        Logger.d(TAG, "notifyAdAsync: " + ret.toString());
        if (null != mAdListener) {
            mAdListener.OnAdClosed(ret);
            Logger.d(TAG, "mAdListener.OnAdNotify");
        } else {
            try {
                AdNativeListener.OnAdClosed(ret);
                Logger.d(TAG, "AdNativeListener.OnAdNotify");
            } catch (UnsatisfiedLinkError error) {
                MSDKStatHelper.reportCheckEvent(false, "ERROR-AdListener not set");
            }
        }
    }

    /**
     * 发送回调处理到异步handler
     *
     * @param ret 结果回调包
     */

    private void notifyAd(AdRet ret) {
        // A null result is replaced by a placeholder with ret 1, flag -1 and the default exit
        // type, so the handler is never sent null.
        if (null == ret) {
            ret = new AdRet();
            ret.ret = 1;
            ret.flag = -1;
            ret.msg = "notify game logout ret is null";
        }

        // The AdRet travels in msg.obj under MSG_NOTIFY_AD; HandlerInUI casts it back and calls
        // notifyAdAsync on the UI thread.
        Message msg = new Message();
        msg.what = MSG_NOTIFY_AD;
        msg.obj = ret;
        mUiHandler.sendMessage(msg);
    }

    /**
     * Handles only MSG_NOTIFY_AD; any other what value is ignored.
     */
    private class HandlerInUI extends MsgHandler {

        public HandlerInUI(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMSDKMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY_AD: {
                    AdRet ret = (AdRet) msg.obj;
                    notifyAdAsync(ret);
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Maps adapter fields onto AdRet: ret to ret, page_ret to flag, page_type to type and msg to
     * msg. A null input still yields a fresh AdRet with type AD_TYPE_EXIT and BaseRet's defaults,
     * so the PageListener path never hands notifyAd a null.
     */
    AdRet COSDKPageRet2AdRet(InnerPageRet ret) {
        AdRet retAd = new AdRet();
        if (null != ret) {
            retAd.ret = ret.ret;
            retAd.flag = ret.page_ret;
            retAd.type = ret.page_type;
            retAd.msg = ret.msg;
        }
        return retAd;
    }

}
