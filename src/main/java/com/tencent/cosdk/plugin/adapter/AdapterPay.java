/*
 * Forwards pay plugin calls by reflection to a channel class chosen in the constructor: the MDSPAY
 * class name when ConfigHelper.isMDSPay() is true, otherwise the PAY name. Only onCreate, pay and
 * onActivityResult are overridden here, each looking up a public method of the same name and exact
 * parameter types. pay also reports a failure to the callback whenever the result is not zero.
 */
package com.tencent.cosdk.plugin.adapter;

import android.app.Activity;
import android.content.Intent;

import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.cosdk.plugin.PluginManager;
import com.tencent.cosdk.plugin.ePluginType;
import com.tencent.cosdk.plugin.pay.InnerPayRet;
import com.tencent.cosdk.plugin.pay.PayInterface;
import com.tencent.cosdk.plugin.pay.PayInterfaceImp;
import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.module.pay.PayOrderInfo;

import java.lang.reflect.Method;

/**
 * 用于渠道调用适配 所有类和方法都有可能为null
 */
public class AdapterPay extends PayInterfaceImp {

    private static final String TAG = "AdapterPay";
    /**
     * 真实渠道Adapter
     */
    private Class<?> realPayClass;
    /**
     * 真实Adapterobject
     */
    private Object realPayObj;

    /**
     * 拿到本地的渠道插件 获取其Class 和 realPayObj对象
     */
    public AdapterPay() {
        // The inherited name is fixed regardless of which class loads.
        this.name = "dummy_pay";
        String className;
        // The flag is read only here, so it picks the tag once for the life of this instance.
        if(ConfigHelper.isMDSPay()){
            className = PluginManager.getInstance().getClassNameByTag(ePluginType.MDSPAY);
        } else {
            className = PluginManager.getInstance().getClassNameByTag(ePluginType.PAY);
        }
        Logger.d(TAG, "AdapterPay:" + className);
        // No empty check: a null or empty name makes Class.forName throw, the catch leaves
        // realPayClass null, and pay then reports failure.
        try {
            realPayClass = Class.forName(className);
            realPayObj = realPayClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "AdapterPay: channel has not extends PayInterfaceImp");
        }
    }

    @Override
    public void onCreate(Activity activity) {
        if (realPayClass != null) {
            try {
                // onCreate is the only lifecycle call overridden in this adapter.
                Method onCreate = realPayClass.getMethod("onCreate", new Class[]{Activity.class});
                onCreate.invoke(realPayObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterPay: channel has not extends AuthInterfaceImp or not implement onCreate()");
            }
        }
    }

    @Override
    public int pay(PayOrderInfo orderInfo, PayInterface.PayCallback callback) {
        // The channel's return value is passed on. With no channel class, a failed call or an error
        // code, the payment never started: the callback gets a failure (flag 10002).
        int ret = -1;
        if(realPayClass != null){
            try {

                Method method = realPayClass.getMethod("pay", new Class[]{PayOrderInfo.class,PayInterface.PayCallback.class});
                // A null return fails unboxing before ret is assigned, so ret stays -1.
                ret = (Integer) method.invoke(realPayObj,new Object[]{orderInfo,callback});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterPay: channel has not extends PayInterfaceImp or not implement pay()");
            }
        }
        if (ret != 0) {
            // This line is outside the try, so a null callback with a nonzero ret throws
            // NullPointerException to the caller.
            callback.onPayFinished(new InnerPayRet(1, eFlag.Pay_channel_pay_failed, "AdapterPay: channel pay not started, ret:" + ret));
        }
        return ret;
    }

    @Override
    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {

        if(realPayClass != null){
            try {

                // The parameter types are boxed Integer, so the channel method must declare
                // Integer, not int, to be found.
                Method method = realPayClass.getMethod("onActivityResult", new Class[]{Integer.class,Integer.class, Intent.class});
                method.invoke(realPayObj,new Object[]{requestCode,resultCode,data});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterPay: channel has not extends PayInterfaceImp or not implement onActivityResult()");
            }
        }
    }
}
