/*
 * Shared constants: the package names of the QQ and WeChat apps, the two SDK type tags, and
 * integer ids for QQ API capability checks.
 */
package com.tencent.msdk.framework.common;

public class Constant
{
    public static final String QQ_PKG_NAME = "com.tencent.mobileqq";
    public static final String WX_PKG_NAME = "com.tencent.mm";
    public static final String SDK_TYPE_MSDK = "msdk";
    public static final String SDK_TYPE_COSDK = "cosdk";
    
    public static class ApiName
    {
        public static final int CHECK_SEND_QQ_PHOTO_API = 0;
        public static final int CHECK_JOIN_QQ_GROUP_API = 1;
        public static final int CHECK_ADD_QQ_FRIEND_API = 2;
        public static final int CHECK_BIND_QQ_GROUP_API = 3;
        /**
         * Unlike the check ids above, these two limits are not final and can be reassigned at run
         * time.
         */
        public static int MAX_QQ_API = 10000;
        public static int MAX_WX_API = 20000;
    }

}
