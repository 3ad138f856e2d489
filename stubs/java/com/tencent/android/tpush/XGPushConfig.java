// Stand-in for the push SDK's settings (com.tencent.android.tpush), which is not rebuilt here.
// Debug mode turns on the stand-in's log lines.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushConfig {
	private static boolean debug;

	public static void enableDebug(Context context, boolean enable) {
		debug = enable;
	}

	static void log(String text) {
		if (debug) {
			Log.d("XGPush", text);
		}
	}
}
