/*
 * Result object for group operations: BaseRet plus an error code, a platform that defaults to
 * WeChat, and a WXGroupInfo that starts non-null and is read through getWXGroupInfo.
 */
package com.tencent.msdk.module.wxgroup;

import com.tencent.msdk.framework.common.BaseRet;
import com.tencent.msdk.framework.common.ePlatform;

public class WXGroupRet extends BaseRet {
   public int errorCode = 0;
   public int platform = ePlatform.WX.val();

   public WXGroupInfo mWXGroupInfo = new WXGroupInfo();

    public WXGroupRet(){};

    public WXGroupRet(int platform, int flag,  String desc) {
        super(platform, flag, desc);
    }

    /**
     * Leaves out errorCode and the group info.
     */
    @Override
    public String toString() {
        String str = "GroupRet:";
        str += "ret: " + ret + "；";
        str += "platform: " + platform + "；";
        str += "flag: " + flag + "；";
        str += "desc: " + msg;
        return str;
    }

    public WXGroupInfo getWXGroupInfo() {
        return mWXGroupInfo;
    }
}
