/*
 * Holds a Bitmap paired with an int index in one mutable object.
 */
package com.tencent.midas.outward.ui.common;

import android.graphics.Bitmap;

final class BitmapHolder {

	public Bitmap bitmap;
	public int index;
	public BitmapHolder(Bitmap bitmap,int index)
	{
		this.bitmap = bitmap;
		this.index = index;
	}
}
