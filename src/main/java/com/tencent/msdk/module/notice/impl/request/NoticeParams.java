/*
 * Gathers the device, screen and account values that a notice request sends, reading them once at
 * construction from the stat module, Android build info, static NoticeModule fields and the stored
 * last-update time. NoticeRequest reads these public fields when it builds its JSON body.
 */
package com.tencent.msdk.module.notice.impl.request;

import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.libware.util.APNUtils;
import com.tencent.msdk.module.notice.impl.NoticeModule;
import com.tencent.msdk.module.notice.impl.db.NoticeTimeTableModel;
import com.tencent.msdk.module.stat.StatApi;

public class NoticeParams {
    
    public String    mAppId = "";
    public String    mOpenId = "";
    public String    mMatid = "";
    public int    mOs = 1;
    public String    mOsVersion = "";
    public String    mTradeMark = "";
    public String    mResolution = "";
    public String    mApn = "";
    public String    mMsdkVersion = "";
    public String    mProtocolVer = "";
    public String    mIosDeviceToken = "";
    public String    mLastTime = "";
    public int mNoticeVersion = 0;
    public int mScreenDir = 0;
    public int mScreenDpi = 0;
    
    public NoticeParams(String appid, String openId) {
        mAppId = appid;
        mOpenId = openId;
        mMatid = StatApi.getInstance().getStatIMEI();
        mOs = 1;
        mOsVersion = android.os.Build.VERSION.RELEASE;
        mTradeMark = android.os.Build.MODEL;
        // Width and height are joined with an asterisk, so a width of 1080 and a height of 1920
        // give "1080*1920".
        mResolution = NoticeModule.sWidth + "*" + NoticeModule.sHeight;
        byte apn = APNUtils.getApnType(SDKSystemApi.getInstance().getContext());
        // The APN type byte is stored as its decimal text, so a byte of 2 becomes "2".
        mApn = Byte.toString(apn);
        mProtocolVer = "1.1";
        // The lookup is keyed by the app id and open id pair, so it must run after both fields
        // above are assigned.
        mLastTime = NoticeTimeTableModel.getLastUpdateTimeByAppIdAndOpenId(mAppId, mOpenId);
        mNoticeVersion = NoticeModule.sNoticeVersion;
        mScreenDir = NoticeModule.sScreenDir.val();
        mScreenDpi = NoticeModule.sScreenDpi;
    }
}
