/*
 * Opens the edit box through Cocos2dxHelper.showEditTextDialog and reads the messages collected in
 * UnityPlayer.sentMessages. The keyboard's done action must send EditBox_Notify_SetText with the
 * text. The button must send EditBox_Notify_Confirm. Both must close the dialog. The max length
 * argument must cap what can be typed.
 */
package com.calmetor.Unity3D_Cocos2dxEditBoxDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Cocos2dxEditBoxDialogTest {

	/** Calls showEditTextDialog from a thread of its own, as the engine does, and returns the row. */
	private ViewGroup open(String content, int maxLength) throws Exception {
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		Thread engine = new Thread(() -> Cocos2dxHelper.showEditTextDialog("title", content, 6, 1, 1, maxLength));
		engine.start();
		// join waits until the call has returned on its own thread, as it would from the engine,
		// before the main looper is run.
		engine.join();
		// Runs the work the call left on the main looper, so the dialog exists before
		// getLatestDialog looks for it.
		shadowOf(Looper.getMainLooper()).idle();
		// android.R.id.content is the dialog's content frame; its first child is the row, holding
		// the EditText at index 0 and the Button at index 1.
		ViewGroup frame = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		return (ViewGroup) frame.getChildAt(0);
	}

	private static String[] lastMessage() {
		// Each message is an array of receiver, method and text, and the newest one is at the end
		// of the list.
		return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
	}

	@Test
	public void keyboardActionSendsTheTextAndCloses() throws Exception {
		ViewGroup row = open("hello", 0);
		EditText edit = (EditText) row.getChildAt(0);
		assertEquals("确定", ((Button) row.getChildAt(1)).getText().toString());

		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);

		assertArrayEquals(new String[] { "CoreRoot", "EditBox_Notify_SetText", "hello" }, lastMessage());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void textIsCappedAtMaxLengthAndTheButtonConfirms() throws Exception {
		ViewGroup row = open("", 5);
		EditText edit = (EditText) row.getChildAt(0);
		// With max length 5, setting eight characters keeps the first five, so over-long input is
		// cut rather than refused.
		edit.setText("abcdefgh");
		assertEquals("abcde", edit.getText().toString());

		row.getChildAt(1).performClick();

		assertArrayEquals(new String[] { "CoreRoot", "EditBox_Notify_Confirm", "abcde" }, lastMessage());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
