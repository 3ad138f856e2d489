/*
 * One image kept as a base64 string constant, in the form that DrawableUtil.createDrawable
 * decodes.
 */
package com.tencent.tersafe2.ui;

/**
 * 右按钮图片 (placeholder art): a 1x1 PNG in base64, solid blue #1976D2.
 */
final class RightButtonNormalImage {
	static final String data = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOQLLsEAAINAWJE/stjAAAAAElFTkSuQmCC";
}
