/*
 * Key handler for channel alerts that routes the back key to AlertConfirmListener with the same
 * channel and flag. Back and confirm therefore end the same way.
 */
package com.tencent.midas.outward.channel;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 信息弹框的返回键：与确定按钮相同
 */
final class AlertKeyListener implements DialogInterface.OnKeyListener {

	private APBasePayChannel channel;
	private boolean from;

	AlertKeyListener(APBasePayChannel channel, boolean from) {
		this.channel = channel;
		this.from = from;
	}

	/**
	 * The back key is taken on its way down and acts on its way up, so the dialog never closes
	 * itself without a result.
	 */
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			// Other keys are not consumed and keep their normal handling.
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			new AlertConfirmListener(channel, from).onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
		}
		return true;
	}
}
