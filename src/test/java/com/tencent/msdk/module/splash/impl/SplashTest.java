/*
 * Creates an activity, calls MSDKApi.onCreate, runs the splash and waits for its completion
 * callback. The first child of the content view must then be an ImageView whose bitmap is 36
 * pixels wide, and stat events COSDK_11, COSDK_12 and COSDK_13 must have been sent.
 */
package com.tencent.msdk.module.splash.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.beacon.event.UserAction;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.api.SdkTestBase;
import com.tencent.msdk.module.splash.SplashApi;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends SdkTestBase {

    @Test
    public void channelInitThenSplashImagesThenCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MSDKApi.onCreate(activity);
        AtomicBoolean done = new AtomicBoolean();
        SplashApi.getInstance().splash(activity, () -> done.set(true));
        waitFor(done::get);

        ImageView shown = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // the portrait image, 36 x 64
        assertEquals(36, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        // The trailing space in each prefix stops a longer event name such as COSDK_110 from
        // matching.
        for (String event : new String[] {"COSDK_11 ", "COSDK_12 ", "COSDK_13 "}) {
            assertTrue(event, UserAction.getEvents().stream().anyMatch(e -> e.startsWith(event)));
        }
    }
}
