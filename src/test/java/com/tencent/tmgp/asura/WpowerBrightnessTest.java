/*
 * Checks Wpower's brightness helpers against Robolectric's settings and window. It covers the
 * saved brightness, switching auto mode on and off, the window brightness set from a value out of
 * 255, and the screen size kept in fields.
 */
package com.tencent.tmgp.asura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.msdk.api.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WpowerBrightnessTest extends SdkTestBase {

    @Test
    public void brightnessSettingsWindowAndScreenSize() {
        Wpower wpower = Robolectric.buildActivity(Wpower.class).setup().get();
        // This is what getScreenBrightness gives in this setup before any value is saved.
        assertEquals(999, wpower.getScreenBrightness());
        wpower.saveBrightness(100);
        assertEquals(100, wpower.getScreenBrightness());

        assertFalse(wpower.isAutoBrightness());
        wpower.startAutoBrightness();
        assertTrue(wpower.isAutoBrightness());
        wpower.stopAutoBrightness();
        assertFalse(wpower.isAutoBrightness());

        wpower.setBrightness(51);
        // The window takes the value as a fraction of 255: 51 / 255 = 0.2.
        assertEquals(0.2f, wpower.getWindow().getAttributes().screenBrightness, 0.001f);

        assertTrue(Wpower.getScreenWidth() > 0 && Wpower.getScreenHeight() > 0);
        // The fields w and h hold the same sizes that the static getters return.
        assertEquals(Wpower.getScreenWidth(), wpower.w);
        assertEquals(Wpower.getScreenHeight(), wpower.h);
    }
}
