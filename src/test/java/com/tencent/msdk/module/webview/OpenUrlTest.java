/*
 * Checks the URL signing done by getEncodeUrl and the ways openUrl handles a link. A signed http
 * page opens in WebViewActivity, and a second argument sets its orientation. A non-http scheme is
 * handed to the system as a browsable view intent started from the game activity.
 */
package com.tencent.msdk.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.apollo.cosdk.adapter.CoSDKPlatform;
import com.tencent.msdk.api.SdkTestBase;
import com.tencent.msdk.crypto.BodyCipher;
import com.tencent.msdk.crypto.KeyDerivation;
import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.HexUtils;
import com.tencent.msdk.module.webview.impl.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The signed URL, opened in the in-app browser; outside schemes leave the game. */
@RunWith(RobolectricTestRunner.class)
public class OpenUrlTest extends SdkTestBase {

    @Test
    public void signedUrlOpensInTheBrowserAndOutsideSchemesLeave() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CoSDKPlatform.initialize(game);

        String encoded = CoSDKPlatform.getEncodeUrl("127.0.0.1:18600/page?x=1");
        assertTrue(encoded, encoded.startsWith("http://127.0.0.1:18600/page?x=1&algorithm=v2&version="));
        Uri uri = Uri.parse(encoded);
        assertEquals("1000001", uri.getQueryParameter("appid"));
        // sig is the md5 of the key string followed by the timestamp parameter, so a new timestamp
        // gives a new sig.
        assertEquals(CommonUtils.md5String("asura-msdk-key" + uri.getQueryParameter("timestamp")), uri.getQueryParameter("sig"));
        // msdkEncodeParam is hex text of the encrypted parameters. Decrypted, it is a plain query
        // string whose access_token and openid are empty in this test, where no login happens.
        byte[] param = new BodyCipher(KeyDerivation.deriveKey("")).decrypt(HexUtils.hexStr2Bytes(uri.getQueryParameter("msdkEncodeParam")));
        assertEquals("acctype=cosdk&access_token=&appid=1000001&openid=&platid=1", new String(param, "ISO-8859-1"));

        // With 2 as the second argument, the browser ends at SCREEN_ORIENTATION_LANDSCAPE, as
        // checked below.
        CoSDKPlatform.openUrl("http://127.0.0.1:18600/page", 2);
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        // openUrl signs the URL too. Since this URL has no query of its own, algorithm=v2 comes
        // straight after the "?", unlike the "?x=1&" case above.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://127.0.0.1:18600/page?algorithm=v2&"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.getRequestedOrientation());

        // A weixin link builds no browser activity; the game activity itself starts a view intent
        // carrying the raw link.
        CoSDKPlatform.openUrl("weixin://dl/chat");
        Intent outside = shadowOf(game).getNextStartedActivity();
        assertEquals("weixin://dl/chat", outside.getDataString());
        assertTrue(outside.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
