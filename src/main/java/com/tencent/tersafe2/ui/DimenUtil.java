/*
 * Converts dp to pixels with the display density of the context passed in, rounded to the nearest
 * pixel.
 */
package com.tencent.tersafe2.ui;

import android.content.Context;

final class DimenUtil {
	/**
	 * dp to px, rounded: 45dp at density 2.0 gives 90px.
	 */
	static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
