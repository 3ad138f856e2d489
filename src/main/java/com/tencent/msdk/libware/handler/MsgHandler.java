/*
 * Handler base that runs subclass message code on the given looper and stops any Exception from
 * reaching the looper; Errors still propagate.
 */
package com.tencent.msdk.libware.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 模块消息处理基类，handleMSDKMessage中的异常交给ExpHandler
 */
public abstract class MsgHandler extends Handler {

	public MsgHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			handleMSDKMessage(msg);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	public abstract void handleMSDKMessage(Message msg);
}
