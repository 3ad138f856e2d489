/*
 * Contract that a statistics module implements so StatApi can forward calls to it, along with
 * shared parameter keys and flag values used to build events and logs.
 */
package com.tencent.msdk.module.stat;

import java.util.Map;

public interface StatInterface {

	/**事件头*/
	public static final String MSDK_EVENT_HEADER = "MSDK_";
	/**事件接口错误码*/
	public static final String EVENT_PARAM_ERRORCODE = "param_FailCode";
	/**错误码的详细错误信息*/
	public static final String EVENT_PARAM_DETAILMSG = "msdk_detail_msg";
	/**MSDK SDK逻辑上的报错：分为0正常，1异常*/
	public static final String EVENT_PARAM_LOGICCODE = "msdk_logic_error";
	/**登录类型*/
	public static final String EVENT_PARAM_LOGIN_PLATFORM = "loginType";
	/**LOGICCODE正常*/
	public static final String LOGICCODE_SUCCESS = "0";
    /**LOGICCODE异常*/
	public static final String LOGICCODE_FAILED = "1";
    /**允许保存的最大日志长度*/
    public static final long MAX_SAVE_BUSINESS_LOG_LEN = 9 * 1024L;
    /**错误日志参数:错误信息 */
    public static final String LOG_PARAM_ERROR_MSG = "failure";
    /**错误日志参数: 平台 */
    public static final String LOG_PARAM_PLATFORM = "paltform";//参数拼写错误 paltform

    /**
     * The detailed form carries a success flag, a cost in milliseconds and a retry count alongside
     * the free-form params.
     */
    public void reportEvent(String eventName, boolean isSucceed, long costTimeMs, long retrySize,
                            Map<String, String> params, boolean isRealTimeSend);

    public void reportEvent(String eventName, Map<String, String> params, boolean isRealTimeSend);

    public void reportLog(String logContent, String logTag, boolean shouldUploadImmediate);

    /**
     * When this returns no value, StatApi reads the device ID instead.
     */
    public String getStatIMEI();

    public String getMid();

    /**
     * Receives the id passed to StatApi.setUserId unchanged.
     */
    public void setUserId(String openId);

    public void feedback(String client_info);

    /**
     * The listener gets feedback results through OnFeedbackNotify.
     */
    public void setStatListener(StatListener listener);
}
