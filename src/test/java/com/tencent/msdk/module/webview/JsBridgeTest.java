/*
 * Opens a page in the in-app browser and feeds its WebChromeClient two prompt messages, as the
 * page's script would. A WGSendToQQWithMusic message must start JumpShareActivity carrying the
 * title, and that activity finishes as soon as it is created. A CloseMSDKWebview message must
 * finish the browser. Both calls must report the prompt as handled.
 */
package com.tencent.msdk.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.apollo.cosdk.adapter.CoSDKPlatform;
import com.tencent.msdk.api.SdkTestBase;
import com.tencent.msdk.module.webview.impl.JumpShareActivity;
import com.tencent.msdk.module.webview.impl.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page's prompt messages reach JsBridge; a share ends at ShareApi, CloseMSDKWebview closes. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest extends SdkTestBase {

    @Test
    public void pageMessagesShareAndCloseTheBrowser() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CoSDKPlatform.initialize(game);
        CoSDKPlatform.openUrl("http://127.0.0.1:18600/page");
        // openUrl leaves a start intent on the game activity, and Robolectric does not launch it,
        // so the browser is built from that intent here.
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // The WebView is read as the first child of the content view, so this lookup breaks if the
        // browser puts another view before it.
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // onJsPrompt needs a result object; this one does nothing when confirmed or cancelled,
        // since the test only checks return values.
        JsPromptResult result = new JsPromptResult(done -> { });

        // The JSON message travels as the prompt text, with MsdkMethod naming the call and the
        // remaining keys as its arguments.
        assertTrue(chrome.onJsPrompt(page, page.getUrl(), "{\"MsdkMethod\":\"WGSendToQQWithMusic\",\"scene\":\"1\",\"title\":\"song\",\"musicUrl\":\"http://x/m\"}", "", result));
        Intent share = shadowOf(browser).getNextStartedActivity();
        assertEquals(JumpShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("song", share.getStringExtra("title"));
        // Calling create() alone is enough for isFinishing to be true, so JumpShareActivity
        // finishes within onCreate.
        assertTrue(Robolectric.buildActivity(JumpShareActivity.class, share).create().get().isFinishing());

        assertTrue(chrome.onJsPrompt(page, page.getUrl(), "{\"MsdkMethod\":\"CloseMSDKWebview\"}", "", result));
        assertTrue(browser.isFinishing());
    }
}
