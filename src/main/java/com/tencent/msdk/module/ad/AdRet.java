/*
 * Result handed to ad-closed callbacks: BaseRet's fields plus the ad type, which starts as
 * AD_TYPE_EXIT.
 */
package com.tencent.msdk.module.ad;

import com.tencent.msdk.framework.common.BaseRet;

/**
 * Ad模块的回调参数
 *
 */
public class AdRet extends BaseRet {

    public int type;

    public AdRet() {
        type = AdInterface.AD_TYPE_EXIT;
    }

    @Override
    public String toString() {
        return super.toString() + "\n" + "type: " + type;
    }
}
