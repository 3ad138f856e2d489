/*
 * Allows no binding: onBind returns null, so the service can only be started and stopped.
 */
package com.tencent.msdk.module.notice.impl.view;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 滚动公告服务。滚动公告由RollFloat显示在游戏界面上，NoticeModule在onPause时停止本服务。
 */
public class RollFloatService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
