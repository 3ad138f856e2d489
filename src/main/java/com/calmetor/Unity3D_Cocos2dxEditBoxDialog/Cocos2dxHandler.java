/*
 * Turns a show-edit-box request into a dialog on the activity's looper. The sender puts an
 * EditBoxMessage in Message.obj and sets what to HANDLER_SHOW_EDITBOX_DIALOG. handleMessage then
 * builds one new dialog from the message's six fields and shows it.
 */
package com.calmetor.Unity3D_Cocos2dxEditBoxDialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Opens the edit dialog that Cocos2dxHelper asks for. It runs on the activity's main thread,
 * because the requests come from the engine's thread, which has no Looper.
 */
public class Cocos2dxHandler extends Handler {
	public final static int HANDLER_SHOW_EDITBOX_DIALOG = 2;

	private final Activity mActivity;

	public Cocos2dxHandler(final Activity activity) {
		super(activity.getMainLooper());
		this.mActivity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// Messages with any other what are ignored. Each matching message opens a fresh dialog, so
		// two requests in a row give two dialogs.
		if (msg.what == HANDLER_SHOW_EDITBOX_DIALOG) {
			// obj must be an EditBoxMessage, or the cast throws ClassCastException inside
			// handleMessage.
			final EditBoxMessage editBoxMessage = (EditBoxMessage) msg.obj;
			new Cocos2dxEditBoxDialog(this.mActivity, editBoxMessage.title,
					editBoxMessage.content, editBoxMessage.inputMode,
					editBoxMessage.inputFlag, editBoxMessage.returnType,
					editBoxMessage.maxLength).show();
		}
	}

	public static class EditBoxMessage {
		public final String title;
		public final String content;
		public final int inputMode;
		public final int inputFlag;
		public final int returnType;
		public final int maxLength;

		public EditBoxMessage(final String title, final String content,
				final int inputMode, final int inputFlag, final int returnType,
				final int maxLength) {
			this.title = title;
			this.content = content;
			this.inputMode = inputMode;
			this.inputFlag = inputFlag;
			this.returnType = returnType;
			this.maxLength = maxLength;
		}
	}
}
