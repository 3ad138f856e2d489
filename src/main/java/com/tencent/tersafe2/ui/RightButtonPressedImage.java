/*
 * One pressed-state image kept as a base64 string constant, in the form that
 * DrawableUtil.createDrawable decodes.
 */
package com.tencent.tersafe2.ui;

/**
 * 右按钮按下图片 (placeholder art): a 1x1 PNG in base64, solid dark blue #0D47A1.
 */
final class RightButtonPressedImage {
	static final String data = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPgdV8IAAFaAPbrJlPjAAAAAElFTkSuQmCC";
}
