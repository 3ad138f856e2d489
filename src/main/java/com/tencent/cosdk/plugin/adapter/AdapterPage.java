/*
 * Forwards page plugin calls (pause page, exit page, listener and lifecycle) by reflection to the
 * channel class named by PluginManager for the PAGE tag. The constructor loads and instantiates
 * that class once; each override looks up a public method of the same name and parameter types and
 * invokes it on that instance. The two show methods return the channel's int result, or
 * InnerPageRet.COSDK_PAGE_RET_NOT_SUPPORT when the call cannot be made. onStart and
 * onActivityResult are empty and forward nothing. Errors are caught per call and never rethrown:
 * most are printed and logged, while onStop and onDestroy pass them to ExpHandler.
 */
package com.tencent.cosdk.plugin.adapter;

import android.app.Activity;
import android.content.Intent;

import com.tencent.cosdk.plugin.PluginManager;
import com.tencent.cosdk.plugin.ePluginType;
import com.tencent.cosdk.plugin.page.InnerPageRet;
import com.tencent.cosdk.plugin.page.PageInterface;
import com.tencent.cosdk.plugin.page.PageInterfaceImp;
import com.tencent.msdk.libware.handler.ExpHandler;
import com.tencent.msdk.libware.util.Logger;

import java.lang.reflect.Method;

public class AdapterPage extends PageInterfaceImp {

    private static final String TAG = "AdapterPage";

    private Class<?> realPageClass;

    private Object realPageObj;

    public AdapterPage() {
        // The inherited name is fixed regardless of the loaded class.
        this.name = "AdapterPage";
        String className = PluginManager.getInstance().getClassNameByTag(ePluginType.PAGE);
        Logger.d(TAG, "AdapterPage:" + className);
        // There is no empty-name check here: a null or empty name makes Class.forName throw, the
        // catch runs, and realPageClass stays null.
        try {
            realPageClass = Class.forName(className);
            realPageObj = realPageClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "AdapterPage: channel has not extends PageInterfaceImp");
        }

    }

    @Override
    public void setChannelPageListener(PageInterface.ChannelPageListener channelPageListener) {
        // The listener goes only to the channel; on failure it is dropped.
        if (realPageClass != null) {
            try {
                Method setChannelPageListener = realPageClass.getMethod("setChannelPageListener", new Class[]{PageInterface.ChannelPageListener.class});
                setChannelPageListener.invoke(realPageObj, new Object[]{channelPageListener});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterPage: channel has not extends PageInterfaceImp or not implement setChannelPageListener()");
            }
        }
    }

    @Override
    public int showPuasePage() {
        // Stays the result when no class is loaded, the method is missing or throws, or it returns
        // null, since unboxing null fails before ret is assigned.
        int ret = InnerPageRet.COSDK_PAGE_RET_NOT_SUPPORT;
        if (realPageClass != null) {
            try {
                Method showPuasePage = realPageClass.getMethod("showPuasePage");
                // A channel method returning int comes back boxed from invoke, so the Integer cast
                // and unboxing work for int or Integer returns.
                ret = (Integer) showPuasePage.invoke(realPageObj);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterPage: channel has not extends PageInterfaceImp or not implement showPuasePage()");
            }
        }

        return ret;
    }

    @Override
    public int showExitPage() {
        int ret = InnerPageRet.COSDK_PAGE_RET_NOT_SUPPORT;
        try {
            // With realPageClass null, this getMethod call throws NullPointerException inside the
            // try, so the result is still COSDK_PAGE_RET_NOT_SUPPORT.
            Method showExitPage = realPageClass.getMethod("showExitPage");
            ret = (Integer) showExitPage.invoke(realPageObj);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "AdapterPage: channel has not extends PageInterfaceImp or not implement showExitPage()");
        }
        return ret;
    }

    @Override
    public void onCreate(Activity activity) {
        if (realPageClass != null) {
            try {
                // The lifecycle forwards look up a method taking exactly one Activity, on every
                // call.
                Method onCreate = realPageClass.getMethod("onCreate", new Class[]{Activity.class});
                onCreate.invoke(realPageObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterPage: channel has not extends PageInterfaceImp or not implement onCreate()");
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (realPageClass != null) {
            try {
                Method onResume = realPageClass.getMethod("onResume", new Class[]{Activity.class});
                onResume.invoke(realPageObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterPage: channel has not extends PageInterfaceImp or not implement onResume()");
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (realPageClass != null) {
            try {
                Method onPause = realPageClass.getMethod("onPause", new Class[]{Activity.class});
                onPause.invoke(realPageObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterPage: channel has not extends PageInterfaceImp or not implement onPause()");
            }
        }
    }

    /**
     * Empty: the channel's onStart is never called through this adapter.
     */
    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
        if (realPageClass != null) {
            try {
                Method onStop = realPageClass.getMethod("onStop", new Class[]{Activity.class});
                onStop.invoke(realPageObj, new Object[]{activity});
            } catch (Exception e) {
                // Errors in onStop and onDestroy go to ExpHandler instead of the printed log used
                // by the other forwards.
                ExpHandler.handleException(e);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (realPageClass != null) {
            try {
                Method onDestroy = realPageClass.getMethod("onDestroy", new Class[]{Activity.class});
                onDestroy.invoke(realPageObj, new Object[]{activity});
            } catch (Exception e) {
                ExpHandler.handleException(e);
            }
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (realPageClass != null) {
            try {
                Method onRestart = realPageClass.getMethod("onRestart", new Class[]{Activity.class});
                // onRestart keeps the print-and-log handling, unlike onStop and onDestroy.
                onRestart.invoke(realPageObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterPage: channel has not extends PageInterfaceImp or not implement onRestart()");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (realPageClass != null) {
            try {
                Method onNewIntent = realPageClass.getMethod("onNewIntent", new Class[]{Intent.class});
                onNewIntent.invoke(realPageObj, new Object[]{intent});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterPage: channel has not extends PageInterfaceImp or not implement onNewIntent()");
            }
        }
    }

    /**
     * Empty: activity results are not forwarded to the page channel.
     */
    @Override
    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
    }


}
