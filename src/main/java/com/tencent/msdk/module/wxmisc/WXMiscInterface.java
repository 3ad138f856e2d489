/*
 * A module registered as "misc_wx" must implement this for WXMiscApi to forward calls to it, and
 * it also holds a log tag constant.
 */
package com.tencent.msdk.module.wxmisc;

import android.content.Intent;

public interface WXMiscInterface {

    public static final String LOG_TAG = "MSDK_WXMISC";

    public void setListener(WXMiscListener listener);

    public void openWXDeeplink(String link);

    public void handleIntent(Intent intent);

    public void addCardToWXCardPackage(String cardId, String timestamp, String sign);
}
