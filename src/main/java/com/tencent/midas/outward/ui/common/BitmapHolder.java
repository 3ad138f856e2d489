package com.tencent.midas.outward.ui.common;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap with an int index. Both fields are public and mutable.
 */
final class BitmapHolder {

	public Bitmap bitmap;
	public int index;
	public BitmapHolder(Bitmap bitmap1,int index1)
	{
		bitmap = bitmap1;
		index = index1;
	}
}
