// Stand-in for the push SDK's "notification clicked" result (com.tencent.android.tpush), which is
// not rebuilt here: the notification whose click opened the activity.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
	private final int msgId;
	private final String title;
	private final String content;

	XGPushClickedResult(Intent intent) {
		msgId = intent.getIntExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 0);
		title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
		content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
	}

	@Override
	public String toString() {
		return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", content=" + content + "]";
	}
}
