/*
 * Stand-in for the X5 browser SDK's WebView (com.tencent.smtt.sdk), which can't be had here.
 * It is the system android.webkit.WebView under the X5 name; the SDK's browser and JS bridge
 * use only the plain WebView and View members.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
