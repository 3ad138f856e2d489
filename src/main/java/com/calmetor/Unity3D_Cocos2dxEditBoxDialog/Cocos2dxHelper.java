/*
 * Static bridge between Unity and the edit-box dialog. showEditTextDialog packs a fixed button
 * title, the preset text and the input codes into a message for Cocos2dxHandler. The two setters
 * pass the finished text to Unity's CoreRoot object, one for edits and one for confirmation. init
 * captures Unity's current activity, and showEditTextDialog runs it on first use.
 */
package com.calmetor.Unity3D_Cocos2dxEditBoxDialog;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;

public class Cocos2dxHelper {
	private static Context sContext = null;
	private static Cocos2dxHandler mHandler;

	public static void init() {
		Cocos2dxHelper.sContext = UnityPlayer.currentActivity;
		mHandler = new Cocos2dxHandler(UnityPlayer.currentActivity);
	}

	public static void showEditTextDialog(final String pTitle,
			final String pContent, final int inputMode, final int inputFlag,
			final int returnType, final int maxLength) {
		Log.e("devuser", "showEditTextDialog");
		if (Cocos2dxHelper.sContext == null) {
			Cocos2dxHelper.init();
		}

		Message msg = new Message();
		msg.what = Cocos2dxHandler.HANDLER_SHOW_EDITBOX_DIALOG;
		msg.obj = new Cocos2dxHandler.EditBoxMessage("确定", pContent, inputMode,
				inputFlag, returnType, maxLength);
		Cocos2dxHelper.mHandler.sendMessage(msg);
	}

	public static void setEditTextDialogResult(final String pResult) {
		try {
			// The UTF-8 round trip leaves ordinary text unchanged. A null pResult throws
			// NullPointerException here, and an encoding exception is swallowed, so nothing is
			// sent to Unity.
			byte[] bytesUTF8 = pResult.getBytes("UTF8");

			String text = new String(bytesUTF8, "UTF-8");

			Log.e("devuser", "setEditTextDialogResult");
			Log.e("devuser", "setEditTextDialogResult:" + text.length());
			UnityPlayer.UnitySendMessage("CoreRoot", "EditBox_Notify_SetText",
					text);
		} catch (UnsupportedEncodingException ex) {
		}
	}

	public static void setEditTextDialogConfirm(final String pResult) {
		try {
			byte[] bytesUTF8 = pResult.getBytes("UTF8");

			String text = new String(bytesUTF8, "UTF-8");

			Log.e("devuser", "EditBox_Notify_Confirm:" + text.length());

			UnityPlayer.UnitySendMessage("CoreRoot", "EditBox_Notify_Confirm",
					text);
		} catch (UnsupportedEncodingException ex) {
		}
	}
}
