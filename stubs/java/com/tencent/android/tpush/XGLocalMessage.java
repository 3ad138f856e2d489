// Stand-in for the push SDK's local notification (com.tencent.android.tpush), which is not rebuilt
// here. XGPushManager.addLocalNotification shows it at date (yyyyMMdd), hour (HH) and min (mm),
// local time.
package com.tencent.android.tpush;

public class XGLocalMessage {
	int type = 1;
	String title = "";
	String content = "";
	String date;
	String hour;
	String min;

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public void setMin(String min) {
		this.min = min;
	}
}
