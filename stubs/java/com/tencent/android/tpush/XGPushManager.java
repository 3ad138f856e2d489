// Stand-in for the push SDK's entry point (com.tencent.android.tpush.XGPushManager), which is not
// rebuilt here; there is no push service. Registration answers with a token made once per install.
// Local notifications are real: each is an AlarmManager alarm at its time, which AlarmReceiver (in
// the manifest) turns into a posted notification and a CALLBACK_SHOWED broadcast; clearing cancels
// the alarms still pending. A click on the notification opens the app's launcher activity, and
// onActivityStarted reports it.
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
	private static final String PENDING = "pending";
	private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

	public static void registerPush(Context context, XGIOperateCallback callback) {
		SharedPreferences prefs = prefs(context);
		String token = prefs.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("token", token).apply();
		}
		XGPushConfig.log("registerPush token " + token);
		// This answer comes on the calling thread, before registerPush returns; the real SDK
		// answers later, after it hears from its push service.
		callback.onSuccess(token, 0);
		XGPushBaseReceiver.send(context, new Intent().putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token),
				XGPushBaseReceiver.CALLBACK_REGISTER);
	}

	/** Returns the notification's id, or -1 when date, hour and min are no time. */
	public static synchronized long addLocalNotification(Context context, XGLocalMessage msg) {
		long when;
		try {
			when = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).parse(msg.date + msg.hour + msg.min).getTime();
		} catch (ParseException e) {
			XGPushConfig.log("addLocalNotification: no time in " + msg.date + msg.hour + msg.min);
			return -1;
		}
		SharedPreferences prefs = prefs(context);
		int id = prefs.getInt("nextId", 1);
		Set<String> pending = new HashSet<String>(prefs.getStringSet(PENDING, new HashSet<String>()));
		pending.add(String.valueOf(id));
		prefs.edit().putInt("nextId", id + 1).putStringSet(PENDING, pending).apply();
		Intent alarm = new Intent(context, AlarmReceiver.class).putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, id)
				.putExtra(XGPushBaseReceiver.EXTRA_TITLE, msg.title).putExtra(XGPushBaseReceiver.EXTRA_CONTENT, msg.content);
		alarms(context).set(AlarmManager.RTC_WAKEUP, when, PendingIntent.getBroadcast(context, id, alarm, FLAGS));
		XGPushConfig.log("addLocalNotification " + id + " at " + when);
		return id;
	}

	public static synchronized void clearLocalNotifications(Context context) {
		SharedPreferences prefs = prefs(context);
		for (String id : prefs.getStringSet(PENDING, new HashSet<String>())) {
			Intent alarm = new Intent(context, AlarmReceiver.class);
			alarms(context).cancel(PendingIntent.getBroadcast(context, Integer.parseInt(id), alarm, FLAGS));
		}
		prefs.edit().remove(PENDING).apply();
		XGPushConfig.log("clearLocalNotifications");
	}

	/** Returns the click that opened the activity, once, or null. */
	public static XGPushClickedResult onActivityStarted(Activity activity) {
		Intent intent = activity.getIntent();
		if (intent == null || !intent.hasExtra(XGPushBaseReceiver.EXTRA_MSG_ID)) {
			return null;
		}
		XGPushClickedResult click = new XGPushClickedResult(intent);
		XGPushBaseReceiver.send(activity, intent, XGPushBaseReceiver.CALLBACK_CLICKED);
		intent.removeExtra(XGPushBaseReceiver.EXTRA_MSG_ID);
		return click;
	}

	public static void onActivityStoped(Activity activity) {
		XGPushConfig.log("onActivityStoped " + activity.getClass().getName());
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("tpush", Context.MODE_PRIVATE);
	}

	private static AlarmManager alarms(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	/** Shows a local notification when its alarm goes off. */
	public static class AlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int id = intent.getIntExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 0);
			synchronized (XGPushManager.class) {
				SharedPreferences prefs = prefs(context);
				Set<String> pending = new HashSet<String>(prefs.getStringSet(PENDING, new HashSet<String>()));
				pending.remove(String.valueOf(id));
				prefs.edit().putStringSet(PENDING, pending).apply();
			}
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel("tpush", "Push", NotificationManager.IMPORTANCE_DEFAULT));
			Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).putExtras(intent);
			manager.notify(id, new Notification.Builder(context, "tpush")
					.setSmallIcon(android.R.drawable.stat_notify_chat)
					.setContentTitle(intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE))
					.setContentText(intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT))
					.setContentIntent(PendingIntent.getActivity(context, id, open, FLAGS))
					.setAutoCancel(true).build());
			XGPushBaseReceiver.send(context, intent, XGPushBaseReceiver.CALLBACK_SHOWED);
		}
	}
}
