/*
 * Loads the intent's "url" extra in a WebView with JavaScript enabled that fills the activity.
 * Pages reach native code through prompt. A message that JsBridge.canResolved accepts goes to
 * JsBridge.parseMessage. Every other prompt keeps the default behaviour. Back steps through the
 * page history before it leaves.
 */
package com.tencent.msdk.module.webview.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.tencent.msdk.libware.util.Logger;
import com.tencent.smtt.sdk.WebView;

/**
 * 内置浏览器：加载WebViewManager传入的url（已加密签名），可按screen_orientation固定方向。
 * 页面用prompt(json)发消息，JsBridge能解析的在UI线程交给它处理。
 */
public class WebViewActivity extends Activity {
    public final static String TAG = "WebViewActivity";

    private WebView mWebView = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("screen_orientation")) {
            // -1 is only the default for the read; the call is made only when the extra is
            // present, so without it the activity keeps its usual orientation.
            setRequestedOrientation(getIntent().getIntExtra("screen_orientation", -1));
        }

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this window rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                    JsPromptResult result) {
                if (JsBridge.canResolved(message)) {
                    JsBridge.parseMessage(message);
                    // Confirming answers the page's prompt call with an empty string, and
                    // returning true stops the default prompt dialog from appearing.
                    result.confirm("");
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        // JsBridge receives the view and the activity before the first page loads, so prompts from
        // that page can already be handled.
        JsBridge.Init(mWebView, this);
        setContentView(mWebView);

        String url = getIntent().getStringExtra("url");
        Logger.d(TAG, "load url:" + url);
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, and closes the browser at its start.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
