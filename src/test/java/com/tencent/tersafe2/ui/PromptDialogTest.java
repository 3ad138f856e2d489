/*
 * Exercises PromptDialog through its button and link views. The two-button form with a link opens
 * the link as a view intent and reports a right click. The single-button form hides the right
 * button, relabels the left one and reports a left click. In both forms a click also closes the
 * dialog.
 */
package com.tencent.tersafe2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromptDialogTest {
	/**
	 * These fields are built again for each test method, so every test gets a fresh activity and
	 * an empty click list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> clicks = new ArrayList<String>();
	/**
	 * Records which side was clicked, so a wrong callback or a repeated call shows up in the
	 * list's text.
	 */
	private final DialogCallback callback = new DialogCallback() {
		public void onLeftClick() {
			clicks.add("left");
		}

		public void onRightClick() {
			clicks.add("right");
		}
	};

	@Test
	public void showsButtonsAndLink() {
		PromptDialog dialog = new PromptDialog(activity);
		dialog.showWithLink("tag", "message", "Left", "Right", "more", "http://localhost/help", callback);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// linkView opens a view intent on the activity for the URL passed above.
		dialog.linkView.performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://localhost/help", browser.getDataString());

		dialog.rightButton.performClick();
		assertEquals("[right]", clicks.toString());
		// After the click the latest dialog is no longer showing, so one click both reports and
		// closes.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void singleButtonFormKeepsOnlyTheLeftButton() {
		PromptDialog dialog = new PromptDialog(activity);
		// No callback is given here; setSingleButton supplies the callback that the left click
		// then reports to.
		dialog.show("tag", "message", "Left", "Right", null);
		dialog.setSingleButton("OK", callback);
		assertEquals(View.GONE, dialog.rightButton.getVisibility());
		assertEquals("OK", dialog.leftButton.getText().toString());

		dialog.leftButton.performClick();
		assertEquals("[left]", clicks.toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
