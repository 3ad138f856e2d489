/*
 * Builds button backgrounds from base64 text: createDrawable decodes a single image, and
 * createStateList joins a normal drawable and a pressed one.
 */
package com.tencent.tersafe2.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Base64;

final class DrawableUtil {
	/**
	 * Decodes a base64 image; null if it is no image. The drawable stretches to its view.
	 */
	static Drawable createDrawable(String data) {
		// Base64.decode throws IllegalArgumentException on bad base64, so only valid base64 that
		// is not an image reaches the null return.
		byte[] bytes = Base64.decode(data, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap == null) {
			return null;
		}
		// Resources.getSystem supplies the system's display metrics, not the app's, as the density
		// of the drawable.
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	/**
	 * Shows pressed while the view is pressed and normal otherwise; null if either is missing.
	 */
	static StateListDrawable createStateList(Drawable normal, Drawable pressed) {
		if (normal == null || pressed == null) {
			return null;
		}
		StateListDrawable states = new StateListDrawable();
		// A StateListDrawable uses the first state set that matches, and the empty set matches
		// every state, so the pressed state must be added first.
		states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		states.addState(new int[0], normal);
		return states;
	}
}
