/*
 * Holds resource IDs that are looked up by name in the host package at run time. loadScrollLayout
 * must run before any field is read, because until then every field is 0. getIdentifier also
 * returns 0 for a name it cannot find.
 */
package com.tencent.msdk.module.notice.impl.view;

import android.app.Activity;
import android.content.res.Resources;

/**
 * 滚动公告用到的资源ID。资源打包在游戏的包里，按名字在运行时查找：
 * layout/scroll_notice、id/rollImage、id/marquee、drawable/notice_roll_drawable。
 */
public class NoticeResID {
	public static int layout_scroll_notice;
	public static int rollImage;
	public static int notice_roll_drawable;
	public static int marquee;

	public static void loadScrollLayout(Activity activity) {
		Resources res = activity.getResources();
		String pkg = activity.getPackageName();
		layout_scroll_notice = res.getIdentifier("scroll_notice", "layout", pkg);
		rollImage = res.getIdentifier("rollImage", "id", pkg);
		notice_roll_drawable = res.getIdentifier("notice_roll_drawable", "drawable", pkg);
		marquee = res.getIdentifier("marquee", "id", pkg);
	}
}
