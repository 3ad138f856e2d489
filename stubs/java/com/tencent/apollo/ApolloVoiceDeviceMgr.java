// Stand-in for the voice engine's audio-device helper (com.tencent.apollo.ApolloVoiceDeviceMgr),
// which is not rebuilt here. The native voice engine it prepares the device for is absent, so it
// only notes the call and answers 0 (ready).
package com.tencent.apollo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ApolloVoiceDeviceMgr {
	public static int ApolloVoiceDeviceInit(Context appContext, Activity activity) {
		Log.i("ApolloVoice", "ApolloVoiceDeviceInit " + activity.getClass().getName());
		return 0;
	}
}
