/*
 * Sends battery broadcasts to a Wpower activity and checks the static percentage it keeps: level
 * divided by scale times 100, or -1 when scale is 0.
 */
package com.tencent.tmgp.asura;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.msdk.api.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WpowerBatteryTest extends SdkTestBase {

    /**
     * Idling the main looper delivers the broadcast, which Robolectric queues there instead of
     * handing it to the receiver at once.
     */
    private static void battery(Wpower wpower, int level, int scale) {
        wpower.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryBroadcastSetsThePercentOrMinusOneWithoutScale() {
        Wpower wpower = Robolectric.buildActivity(Wpower.class).setup().get();
        battery(wpower, 45, 50);
        // For example, 45 of 50 gives 90; the next broadcast, with scale 0, gives -1 instead of
        // dividing by zero.
        assertEquals(90, Wpower.IntBatteryLevel);
        battery(wpower, 45, 0);
        assertEquals(-1, Wpower.IntBatteryLevel);
    }
}
