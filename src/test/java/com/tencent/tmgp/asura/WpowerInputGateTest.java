/*
 * Checks Wpower's input gate. While the static bEnableInput is false, touch, generic motion,
 * trackball and accessibility events are all reported as handled, yet none reaches the UnityPlayer
 * view. Once it is true, touch and generic motion events are injected into the player in the order
 * they were sent. The same touch and scroll objects are used on both sides of the switch.
 */
package com.tencent.tmgp.asura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.tencent.msdk.api.SdkTestBase;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WpowerInputGateTest extends SdkTestBase {

    /**
     * Builds an event at (10, 10) with the given action. The source is set so the event appears to
     * come from that kind of device.
     */
    private static MotionEvent event(int action, int source) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, 10, 10, 0);
        ev.setSource(source);
        return ev;
    }

    @Test
    public void inputIsSwallowedUntilEnabledThenReachesThePlayer() {
        Wpower wpower = Robolectric.buildActivity(Wpower.class).setup().get();
        // The player is the first child of the content view; its injectedEvents list shows what
        // got through the gate.
        UnityPlayer player = (UnityPlayer) ((ViewGroup) wpower.findViewById(android.R.id.content)).getChildAt(0);
        MotionEvent touch = event(MotionEvent.ACTION_DOWN, InputDevice.SOURCE_TOUCHSCREEN);
        MotionEvent scroll = event(MotionEvent.ACTION_SCROLL, InputDevice.SOURCE_MOUSE);

        // While input is off, true means the event is consumed here, not passed back to the
        // system.
        assertTrue(wpower.dispatchTouchEvent(touch));
        assertTrue(wpower.dispatchGenericMotionEvent(scroll));
        assertTrue(wpower.dispatchTrackballEvent(event(MotionEvent.ACTION_MOVE, InputDevice.SOURCE_TRACKBALL)));
        assertTrue(wpower.dispatchPopulateAccessibilityEvent(new AccessibilityEvent()));
        // Nothing reached the player, although all four calls above returned true.
        assertEquals(0, player.injectedEvents.size());

        Wpower.bEnableInput = true;
        assertTrue(wpower.dispatchTouchEvent(touch));
        assertTrue(wpower.dispatchGenericMotionEvent(scroll));
        // Only the two events sent after the switch arrive; the trackball and accessibility events
        // are not sent again, so the count is 2.
        assertEquals(2, player.injectedEvents.size());
        assertEquals(MotionEvent.ACTION_DOWN, ((MotionEvent) player.injectedEvents.get(0)).getAction());
        assertEquals(MotionEvent.ACTION_SCROLL, ((MotionEvent) player.injectedEvents.get(1)).getAction());
    }
}
