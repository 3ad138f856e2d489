/*
 * Runs SendRetryTask on a StatisticsSender whose sending flag is set. When online it must send and
 * clear the flag. With no active network it must send nothing and leave the flag set. The tests
 * see a send only through a log line on the Statistics-BaseSender tag.
 */
package com.baidu.android.pushservice.statistics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendRetryTaskTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final StatisticsSender sender = new StatisticsSender(app);

	private boolean sent() {
		// Robolectric's ShadowLog keeps Log calls, so a send shows up as a line starting with
		// "send statistics" and no network traffic has to be watched.
		return ShadowLog.getLogsForTag("Statistics-BaseSender").stream().anyMatch(l -> l.msg.startsWith("send statistics"));
	}

	@Test
	public void sendsAndClearsTheFlagWhenOnline() {
		sender.sending = true;
		new SendRetryTask(sender, true).run();
		assertTrue(sent());
		assertFalse(sender.sending);
	}

	@Test
	public void leavesTheSendUndoneWithoutNetwork() {
		// Setting the active network info to null makes ConnectivityManager report that the device
		// is offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		sender.sending = true;
		new SendRetryTask(sender, false).run();
		assertFalse(sent());
		assertTrue(sender.sending);
	}
}
