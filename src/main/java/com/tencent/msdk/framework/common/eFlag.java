/*
 * Integer result codes for SDK operations, grouped by feature into numeric bands: 0 for success,
 * -1 for generic failure, 1 to 6 for network errors, the 1000s for QQ login, the 2000s for WeChat
 * login, the 3000s for shared account states, the 4000s for groups, the 5000s for sharing, then
 * 6000 to 11000 for web view, notices, location, MyApp, payment and ads. Every value in the class
 * is distinct, so one int names one outcome; a new code needs an unused value in its band.
 */
package com.tencent.msdk.framework.common;

public class eFlag
{
    /**
     * Fail and Succ are the two general outcomes; every other value names a specific cause.
     */
    public static final int Fail                              = -1;
    public static final int Succ                              = 0;

    // 网络错误相关
    public static final int NetWorkException                  = 1;     // 网络错误
    /**
     * Codes 1 to 6 cover transport failure, timeout, a non-200 HTTP status, an empty response, a
     * response missing required fields, and an error reported by the MSDK server.
     */
    public static final int NetWorkTimeout                    = 2;     // 网络超时
    public static final int HttpSatutsError                   = 3;     // 网络请求http返回码不是200
    public static final int HttpRespNull                      = 4;     // 服务器返回为空
    public static final int HttpRespParseError                = 5;     // 返回结果缺少必须的字段
    public static final int MSDKServerError                   = 6;     // MSDK服务端返回错误

    // Lbs相关
    public static final int Lbs_LocationServiceDisabled       = -4;
    public static final int Lbs_LocateFail                    = -5;

    // 微信登录相关
    public static final int User_WX_NotInstall                = 2000;
    public static final int User_WX_NotSupportApi             = 2001;
    public static final int User_WX_UserCancel                = 2002;
    public static final int User_WX_UserDeny                  = 2003;
    public static final int User_WX_LoginFail                 = 2004;
    public static final int User_WX_RefreshTokenSucc          = 2005;
    public static final int User_WX_RefreshTokenFail          = 2006;
    public static final int User_WX_AccessTokenExpired        = 2007;
    public static final int User_WX_RefreshTokenExpired       = 2008;
    public static final int User_WX_ParseJasonError           = 2009;
    public static final int User_WX_AddCardFailed             = 2100;

    // QQ登录相关
    public static final int User_QQ_NoAccessToken             = 1000;
    public static final int User_QQ_UserCancel                = 1001;
    public static final int User_QQ_LoginFail                 = 1002;
    public static final int User_QQ_NetworkErr                = 1003;
    public static final int User_QQ_NotInstall                = 1004;
    public static final int User_QQ_NotSupportApi             = 1005;
    public static final int User_QQ_AccessTokenExpired        = 1006;
    public static final int User_QQ_PayTokenExpired           = 1007;
    public static final int User_QQ_ParseJasonError           = 1008;

    // 公共flag
    public static final int User_NeedLogin                    = 3001;      // 需要登录
    /**
     * This is the one account-state code outside the 3000 band.
     */
    public static final int User_LocalTokenInvalid            = -2;        // 本地token无效
    public static final int User_UrlLogin                     = 3002;      // 手Q Url触发登录
    public static final int User_NeedSelectAccount            = 3003;      // 需要用户选择帐号
    public static final int User_LocalLogin                   = 3004;      // 本地登录
    public static final int User_NotInWhiteList               = 3005;      // 后台白名单限制
    public static final int User_RelationNoPerson             = 3007;      // 好友关系链没有数据
    public static final int User_NotWhiteListModule           = 3008;      // 后台白名单未勾选此功能
    public static final int User_UserCancel                   = 3009;      // 用户取消登录
    public static final int User_UserSwitched                 = 3010;      // 用户切换了帐号
    public static final int User_TokenExpired                 = 3011;      // token过期
    public static final int User_LoginFail                    = 3012;      // 登录失败
    public static final int User_LogoutNotSupport             = 3013;      // 不支持登出接口
    public static final int User_AccountInvalid               = 3014;      // 帐号信息无效
    public static final int User_LogoutFailed                 = 3015;      // 登出失败


    // 分享相关
    public static final int Share_QQ_NotInstall               = 5002;
    public static final int Share_QQ_NotSupportApi            = 5003;
    public static final int Share_WX_UserCancel               = 5004;
    public static final int Share_WX_NotInstall               = 5005;
    public static final int Share_WX_NotSupportApi            = 5006;
    public static final int Share_QQ_UserCancel               = 5007;


    /**
     * These two take 5000 and 5001 in the share band, although User_CheckingToken concerns login.
     */
    public static final int Share_NeedLogin                   = 5000;
    public static final int User_CheckingToken                = 5001;

    // 米大师支付相关
    public static final int Pay_MissToken                     = 10000;
    public static final int Pay_create_order_failed           = 10001;
    public static final int Pay_channel_pay_failed            = 10002;
    public static final int Pay_channel_pay_cancelled         = 10003;

    // 论坛相关
    public static final int WebView_NeedLogin                 = 6000;

    // 消息相关
    public static final int Notice_NeedLogin                  = 7000;

    // Lbs相关
    public static final int Lbs_NeedLogin                     = 8000;

    // MyApp登录相关flag
    public static final int MyApp_NeedLogin                   = 9000;   // Myapp拖回平台，需要登录

    /**
     * Group codes use the 4000 band.
     */
    public static final int Group_NoQQGroupKey                = 4000; // QQ的群key为空
    public static final int Group_ParaError                   = 4001; // 还有为空的参数

    
    /**
     * Ad codes 11000 to 11005 report what happened on an ad page, from being shown to exiting or
     * restarting.
     */
    public static final int   Ad_Page_Shown                   = 11000;
    public static final int   Ad_Not_Support                  = 11001;
    public static final int   Ad_Continue_Game                = 11002;
    public static final int   Ad_Exit_Game                    = 11003;
    public static final int   Ad_Exit_Process                 = 11004;
    public static final int   Ad_Restart_Round                = 11005;    
}
