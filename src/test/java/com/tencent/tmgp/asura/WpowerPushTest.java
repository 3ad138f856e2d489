/*
 * Runs the push path from registration to a clicked notification. initXG registers, then addPush
 * schedules one alarm at the parsed time and clearPush removes it. A text-message broadcast is
 * shown as a toast and its custom content is logged. A second local push, fired by its alarm and
 * then tapped, reaches the receiver's click callback. addPush only schedules after initXG, so the
 * order of these steps matters.
 */
package com.tencent.tmgp.asura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.msdk.api.SdkTestBase;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WpowerPushTest extends SdkTestBase {

    @Test
    public void registersSchedulesClearsAndReceivesATextMessage() throws Exception {
        ActivityController<Wpower> controller = Robolectric.buildActivity(Wpower.class).setup();
        Wpower wpower = controller.get();
        AlarmManager alarms = wpower.getSystemService(AlarmManager.class);
        wpower.initXG();
        // Registration finishes asynchronously; the TPush log line with result 0 is the signal the
        // test waits on.
        waitFor(() -> ShadowLog.getLogsForTag("TPush").stream().anyMatch(l -> l.msg.startsWith("onRegisterResult: 0 ")));
        wpower.addPush("209901021230", "come back");
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The expected trigger is the same string parsed as yyyyMMddHHmm in the JVM's default time
        // zone, so the two agree only if addPush reads it the same way.
        assertEquals(new SimpleDateFormat("yyyyMMddHHmm").parse("209901021230").getTime(), scheduled.get(0).getTriggerAtMs());
        // clearPush must cancel the alarm added above, leaving the list empty.
        wpower.clearPush();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        // The broadcast is limited to this app's package, and its extras mark it as a text message
        // with title, content and custom JSON.
        wpower.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION).setPackage(wpower.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CALLBACK, XGPushBaseReceiver.CALLBACK_TEXT)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "t").putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "c")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"key\":\"v\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast carries the content, and the logged custom value shows that the JSON's key was
        // read.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("content=c"));
        assertTrue(ShadowLog.getLogsForTag("TPush").stream().anyMatch(l -> l.msg.equals("get custom value:v")));

        // a local notification shown and tapped while the game runs reaches the receiver
        wpower.addPush("209901021230", "see you");
        // Fires the alarm's PendingIntent by hand, because Robolectric only records alarms; idling
        // then lets the notification be posted.
        shadowOf(alarms).getScheduledAlarms().get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the notification by sending its content intent; the start it causes is recorded on
        // the application.
        shadowOf(wpower.getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentIntent.send();
        // Android pauses a resumed singleTop activity, hands it the tap's intent and resumes it
        controller.pause().newIntent(shadowOf(wpower.getApplication()).getNextStartedActivity()).resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The click log must carry the second push's text, which ties it to this tap and not the
        // earlier message.
        assertTrue(ShadowLog.getLogsForTag("TPush").stream().anyMatch(l -> l.msg.startsWith("onNotifactionClickedResult: ") && l.msg.contains("content=see you")));
    }
}
