/*
 * Deeplink result: BaseRet plus the link string, which starts empty and is appended in toString.
 */
package com.tencent.msdk.module.wxmisc;

import com.tencent.msdk.framework.common.BaseRet;

public class DeeplinkRet extends BaseRet {
    public String link = "";

    public void DeeplinkRet() {
    }

    @Override
    public String toString() {
        String str = super.toString();
        str += "link: " + link + ";";
        return str;
    }
}
