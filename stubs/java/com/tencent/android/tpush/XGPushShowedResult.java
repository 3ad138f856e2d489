// Stand-in for the push SDK's "notification shown" result (com.tencent.android.tpush), which is not
// rebuilt here: the local notification that XGPushManager has just posted.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {
	private final int msgId;
	private final String title;
	private final String content;

	XGPushShowedResult(Intent intent) {
		msgId = intent.getIntExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 0);
		title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
		content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
	}

	@Override
	public String toString() {
		return "XGPushShowedResult [msgId=" + msgId + ", title=" + title + ", content=" + content + "]";
	}
}
