// Stand-in for the push SDK's receiver base (com.tencent.android.tpush), which is not rebuilt here.
// The stand-in (and, in its place, whatever plays the push service) sends the app one broadcast,
// ACTION within the app's package, whose EXTRA_CALLBACK names the callback to run:
//   CALLBACK_REGISTER  EXTRA_TOKEN                                -> onRegisterResult
//   CALLBACK_TEXT      EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT -> onTextMessage
//   CALLBACK_SHOWED    EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_CONTENT   -> onNotifactionShowedResult
//   CALLBACK_CLICKED   EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_CONTENT   -> onNotifactionClickedResult
// The app declares its subclass in the manifest with an intent filter for ACTION.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.tencent.android.tpush.action.PUSH";
	public static final String EXTRA_CALLBACK = "callback";
	public static final String CALLBACK_REGISTER = "register";
	public static final String CALLBACK_TEXT = "text";
	public static final String CALLBACK_SHOWED = "showed";
	public static final String CALLBACK_CLICKED = "clicked";
	public static final String EXTRA_TOKEN = "token";
	public static final String EXTRA_MSG_ID = "msgId";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_CUSTOM_CONTENT = "customContent";

	@Override
	public void onReceive(Context context, Intent intent) {
		String callback = intent.getStringExtra(EXTRA_CALLBACK);
		if (CALLBACK_REGISTER.equals(callback)) {
			// The error code is always 0, and no broadcast here ever reaches onSetTagResult,
			// onDeleteTagResult or onUnregisterResult; the real SDK passes each operation's own
			// code to these callbacks.
			onRegisterResult(context, 0, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
		} else if (CALLBACK_TEXT.equals(callback)) {
			onTextMessage(context, new XGPushTextMessage(intent));
		} else if (CALLBACK_SHOWED.equals(callback)) {
			onNotifactionShowedResult(context, new XGPushShowedResult(intent));
		} else if (CALLBACK_CLICKED.equals(callback)) {
			onNotifactionClickedResult(context, new XGPushClickedResult(intent));
		}
	}

	/** Sends the extras, with their callback, to the app's receivers. */
	static void send(Context context, Intent extras, String callback) {
		Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).putExtras(extras);
		context.sendBroadcast(intent.putExtra(EXTRA_CALLBACK, callback));
	}

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onUnregisterResult(Context context, int errorCode);
}
