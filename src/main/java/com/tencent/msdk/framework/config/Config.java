/*
 * Names the configuration files and the keys read from them or from the app's meta-data, together
 * with the values defined for switches and API permissions. Every field is a string constant: five
 * file names; meta-data keys for the MSDK key, URL, offer id, QQ and WeChat app ids and keys,
 * channel and version; switch keys for encryption, whitelist, gray test, local log level, push,
 * web view process handling and HTTP DNS with its timeout and refresh delay; keys for public DNS,
 * DNS reporting and QoS reporting; and API_PERMISSION with the seven permission values defined for
 * it. ConfigHelper's readers take such a key together with a default value.
 */
package com.tencent.msdk.framework.config;

public class Config
{
    /** msdk 配置文件*/
    public final static String  MSDK_CONFIG_FILE              = "msdkconf.ini";

    /** cosdk 配置文件*/
    public final static String  COSDK_CONFIG_FILE             = "COSDKconfig.ini";

    /** msdk 拉取信息文件*/
    public final static String  MSDK_INFO_FILE                = "msdkinfo.ini";

    /** dns 配置文件*/
    public final static String  DNS_CONFIG_FILE               = "dnsconfig.ini";

    /** msdk 回包云控文件*/
    public final static String  MSDK_CLOUD_CONFIG_FILE        = "MSDKCloudConf";

    /** meta-data 中分配的msdkKey*/
    public final static String  KEY_MSDK_KEY                  = "MSDK_KEY";

    /** meta-data 中的sdk类型字段*/
    public final static String  METADATA_KEY_SDK_TYPE         = "SDK_TYPE";

    /** meta-data 中分配的msdkUrl*/
    public final static String  KEY_MSDK_URL                  = "MSDK_URL";

    /** meta-data 中分配的offerId*/
    public final static String  KEY_OFFER_ID                  = "OFFER_ID";

    /** meta-data 中分配的qqAppId*/
    public final static String  KEY_QQ_APPID                  = "QQ_APP_ID";

    /** meta-data 中分配的qqAppKey*/
    public final static String  KEY_QQ_APPKEY                 = "QQ_APP_KEY";

    /** meta-data 中分配的wxAppId*/
    public final static String  KEY_WX_APPID                  = "WX_APP_ID";

    /** meta-data 中分配的wxAppKey*/
    public final static String  KEY_WX_APPKEY                 = "WX_APP_KEY";

    /** meta-data 渠道号*/
    public final static String  KEY_CHANNEL_ID                = "CHANNEL";
    
    /** meta-data 版本号*/
    public final static String  KEY_VERSION                = "VERSION";

    /** msdk 云控申请签名开关*/
    public final static String  KEY_ENCRYPT_SWITCH            = "ENCRYPT";

    /** msdk 云控申请白名单开关*/
    public final static String  KEY_WHITELIST_SWITCH            = "WHITELIST_SWITCH";
    
    /** msdk 云控 灰度开关*/
    public final static String  KEY_GRAY_TEST            = "GRAY_TEST_SWITCH";

    /** meta-data 本地日志等级*/
    public final static String  KEY_LOCALLOG_LEVEL            = "LOCALLOG_LEVEL";

    /** meta-data 推送*/
    public final static String  KEY_PUSH_SWITCH               = "PUSH_SWITCH";

    /** meta-data 是否主动结束掉wxentryactivity中的一些进程*/
    public final static String  KEY_KILL_WEBVIEW_PROCESS      = "KILL_WEBVIEW_PROCESS";

    /** meta-data 是否需要httpDns*/
    public final static String  KEY_HTTP_DNS                  = "HTTP_DNS";
    
    /** HTTP_DNS超时时间 */
    public final static String  KEY_HTTP_DNS_TIME_OUT         = "HTTP_DNS_TIME_OUT"; 
    
    /** HTTP_DNS刷新时间间隔 */
    public final static String  KEY_HTTP_DNS_REFRESH_DELAY    = "HTTP_DNS_REFRESH_DELAY"; 

    /** 公共dns的ip列表*/
    public final static String  KEY_PUBLIC_DNS                = "PUBLIC_DNS";

    /** dns 重新上报的时间间隔*/
    public final static String  KEY_DNS_REPORT_EVENT          = "DNS_REPORT_EVENT";

    /** Lbs上报qos的domain*/
    public final static String  QOS_DOMAIN                    = "QOS_DOMAIN";

    /** Lbs上报qos的domain对应的port*/
    public final static String  QOS_DOMAIN_PORT               = "QOS_DOMAIN_PORT";

    /**
     * The key keeps its _KEY suffix, so a configuration entry must spell out CLOSE_QOS_REPORT_KEY
     * in full.
     */
    public final static String  CLOSE_QOS_REPORT_KEY          = "CLOSE_QOS_REPORT_KEY";

    /**
     * Switch values are the literal strings true and false; any other text matches neither
     * constant.
     */
    public final static String  VALUE_SWITCH_ON               = "true";

    public final static String  VALUE_SWITCH_OFF              = "false";

    /** 申请权限 开关，填WGLoginQQ表示申请授权QQ登陆，填WGLoginWX表示申请授权微信登录，填WGSendToWeixinWithPhoto表示申请授权微信分享图片，填WGSendToQQ表示申请授权手Q分享，填WGRefreshWXToken表示申请授权微信刷新token，SkipWhitelist表示申请跳过白名单*/
    public final static String  KEY_API_PERMISSION            = "API_PERMISSION";

    /** 微信登陆权限申请*/
    public final static String  API_PERMISSION_LOGIN_WX       = "WGLoginWX";

    /** 手Q登陆权限申请*/
    public final static String  API_PERMISSION_LOGIN_QQ       = "WGLoginQQ";

    /** 微信分享权限申请*/
    public final static String  API_PERMISSION_SHARE_WX       = "WGSendToWeixin";

    /** 分享图片到微信权限申请*/
    public final static String  API_PERMISSION_SHARE_WX_PHOTO = "WGSendToWeixinWithPhoto";

    /** 手Q分享权限申请*/
    public final static String  API_PERMISSION_SHARE_QQ       = "WGSendToQQ";

    /** 微信刷新token申请*/
    public final static String  API_PERMISSION_LOGIN_WX_REFRESH_TOKEN    = "WGRefreshWXToken";

    /** 跳过白名单权限申请*/
    public final static String  API_PERMISSION_LOGIN_WHITELIST    = "SkipWhitelist";

    /**
     * The class holds only static fields, so an instance carries no state.
     */
    public Config()
    {

    }
}
