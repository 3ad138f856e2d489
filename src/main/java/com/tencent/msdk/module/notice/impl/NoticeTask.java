/*
 * Periodic task that triggers a notice fetch. Its interval is read from
 * NoticeModule.sRealNoticeTime afresh on each getMyInterval call.
 */
package com.tencent.msdk.module.notice.impl;

import com.tencent.msdk.libware.task.BaseTask;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.module.notice.NoticeApi;

/**
 * 定时拉取公告的任务，间隔为NoticeModule.sRealNoticeTime个计时周期（每周期一分钟）。
 */
public class NoticeTask extends BaseTask {

	// task name
	public static final String TASK_NAME = "NoticeTask";

	public NoticeTask() {
		// TASK_NAME goes to BaseTask and also prefixes this task's run log line.
		super(TASK_NAME);
	}

	@Override
	public int getMyInterval() {
		// Returns the field's current value, not a value captured when the task was constructed.
		return NoticeModule.sRealNoticeTime;
	}

	@Override
	protected int getFirstInterval() {
		// The module fetches once at start, so the first timed fetch waits a full interval.
		return getMyInterval();
	}

	@Override
	public void run() {
		Logger.d("MSDK_NOTICE", TASK_NAME + " run");
		// Posts the fetch to the notice module's background looper.
		NoticeApi.getInstance().getNoticeInfo();
	}
}
