/*
 * Checks that calling addPush before initXG leaves Robolectric's AlarmManager with no scheduled
 * alarm, so nothing is queued for later delivery.
 */
package com.tencent.tmgp.asura;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.tencent.msdk.api.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** initXG is never called in this class (Wpower.mXGIsInited is static). */
@RunWith(RobolectricTestRunner.class)
public class WpowerPushBeforeInitTest extends SdkTestBase {

    @Test
    public void addPushBeforeInitXGSchedulesNothing() {
        Wpower wpower = Robolectric.buildActivity(Wpower.class).setup().get();
        // The time string is in yyyyMMddHHmm form, the format WpowerPushTest uses to parse it.
        wpower.addPush("209901021230", "come back");
        assertTrue(shadowOf(wpower.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }
}
