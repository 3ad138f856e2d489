/*
 * One pressed-state image kept as a base64 string constant, in the form that
 * DrawableUtil.createDrawable decodes.
 */
package com.tencent.tersafe2.ui;

/**
 * 左按钮按下图片 (placeholder art): a 1x1 PNG in base64, solid dark grey #424242.
 */
final class LeftButtonPressedImage {
	static final String data = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNwcnICAAGQAMfpYXBSAAAAAElFTkSuQmCC";
}
