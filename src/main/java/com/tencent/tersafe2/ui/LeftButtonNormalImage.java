/*
 * One image kept as a base64 string constant, in the form that DrawableUtil.createDrawable
 * decodes.
 */
package com.tencent.tersafe2.ui;

/**
 * 左按钮图片 (placeholder art): a 1x1 PNG in base64, solid grey #757575.
 */
final class LeftButtonNormalImage {
	static final String data = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMoLS0FAALCAWBIUYmKAAAAAElFTkSuQmCC";
}
