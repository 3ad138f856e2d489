/*
 * Location result: the base result fields plus longitude and latitude, which toString prints after
 * the base text.
 */
package com.tencent.msdk.module.lbs;

import com.tencent.msdk.framework.common.BaseRet;

public class LbsLocationRet extends BaseRet {
    // 经度
    public double longitude;

    // 纬度
    public double latitude;

    @Override
    public String toString() {
        return super.toString() + "\n"
                + "longitude: " + longitude + "; "
                + "latitude: " + latitude;
    }
}
