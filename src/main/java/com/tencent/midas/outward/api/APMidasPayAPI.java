/*
 * Static entry points that prepare the SDK before each network or payment call. launchNet and
 * launchPay run the same steps in order: apply the stored environment, load the domain IP list,
 * apply the log flag, and clear in-memory report data while sending cached reports. They then hand
 * off to the APAndroidPay singleton. Values passed to setEnv and setLogEnable only take effect at
 * the next launch call, so they must be set before it.
 */
package com.tencent.midas.outward.api;

import android.app.Activity;
import android.content.Context;

import com.tencent.midas.outward.APAndroidPay;
import com.tencent.midas.outward.api.request.APBaseRequest;
import com.tencent.midas.outward.api.request.APNetRequest;
import com.tencent.midas.outward.buyManager.APPayManager;
import com.tencent.midas.outward.common.tool.APLog;
import com.tencent.midas.outward.network.http.APIPList;
import com.tencent.midas.outward.tool.APDataReportCache;
import com.tencent.midas.outward.tool.APDataReportManager;
import com.tencent.midas.outward.tool.APTools;

public class APMidasPayAPI {

    // 环境：debug，release
    private static String env = "release";

    // 是否打印日志：true，false
    private static boolean logEnable = true;

    /**
     * 初始化
     *
     * @param activity
     */
    public static void init(Activity activity) {

        // Only forwards the activity to the APAndroidPay singleton; the environment and log
        // settings are applied later, inside each launch call.
        APAndroidPay.singleton().Initialize(activity);
    }

    /**
     * 网络服务：通用网络服务接口。
     *
     * @param context
     * @param request
     * @param netCallback
     */
    public static void launchNet(Context context, APNetRequest request, IAPNetCallBack netCallback) {
        // All three arguments are required; if one is missing, it is reported through the error
        // callback with code 3 and nothing else runs.
        if (null == context || null == request || null == netCallback) {
            APLog.e("launchNet", "Parameters error!");

            APAndroidPay.payErrorCallBack(3, "Parameters error!");
            return;
        }
        APLog.e("launchNet request=", request.toString());

        // The field itself is overwritten with "custom", so after the first debug launch later
        // calls skip this branch and only pass "custom" to setEnv.
        if (env.equals("debug")) {
            env = "custom";
            APAndroidPay.setCustomUrlParam("dev");
        }
        APAndroidPay.setEnv(env);

        // 初始化域名IP列表
        APIPList.initIPList(context.getApplicationContext());

        APAndroidPay.setLogEnable(logEnable);

        clearAndSendReport(context.getApplicationContext());

        APAndroidPay.singleton().net(context, request, netCallback);
    }

    /**
     * 支付拉起：
     *
     * @param activity         Activity
     * @param request          传入的参数，根据不同的渠道选择不同的数据类型
     * @param midasPayCallback 支付结果回调接口
     */
    public static void launchPay(final Activity activity, final APBaseRequest request, IAPPayCallBack midasPayCallback) {
        // A rapid repeat tap returns at once without any callback, so the caller's IAPPayCallBack
        // is not invoked for the ignored click.
        if (APTools.isFastClick()) {
            return;
        }

        // Resetting the pay manager singleton first means each launch starts from fresh purchase
        // state.
        APPayManager.clearSingleton();

        APDataReportManager.getInstance().insertDataForWF("sdk.outward.launchpay");

        APLog.d("APMidasPayAPI", "env:" + env);
        APLog.d("APMidasPayAPI", "logEnable:" + logEnable);

        if (env.equals("debug")) {
            env = "custom";
            APAndroidPay.setCustomUrlParam("dev");
        }
        APAndroidPay.setEnv(env);

        // 初始化域名IP列表
        APIPList.initIPList(activity);

        APAndroidPay.setLogEnable(logEnable);

        clearAndSendReport(activity.getApplicationContext());

        APAndroidPay.singleton().pay(activity, request, midasPayCallback);
    }

    /**
     * 设置环境
     *
     * @param env
     */
    public static void setEnv(String env) {
        APMidasPayAPI.env = env;
    }

    /**
     * 设置是否开启日志
     *
     * @param logEnable
     */
    public static void setLogEnable(boolean logEnable) {
        APMidasPayAPI.logEnable = logEnable;
    }

    /**
     * 预支付回调注册
     *
     * @param iAPPreChannelPayCallback
     */
    public static void setPreChannelPayCallback(IAPPreChannelPayCallback iAPPreChannelPayCallback) {
        APAndroidPay.singleton().setPreChannelPayCallback(iAPPreChannelPayCallback);
    }

    /**
     * 获取SDK版本号
     *
     * @return 版本号
     */
    public static String getMidasSDKVersion() {
        return "android_wf_1.0.4";
    }

    /**
     * Called once per launch: empties the report manager's current data, then asks a cache built
     * on the given context to send its stored reports once.
     */
    private static void clearAndSendReport(Context context) {
        APDataReportManager.getInstance().clearData();
        APDataReportCache cache = new APDataReportCache(context);
        cache.sendReportOnce();
    }
}
