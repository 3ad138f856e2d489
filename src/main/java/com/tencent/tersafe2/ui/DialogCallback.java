/*
 * One method per dialog button; the implementer decides what each button does.
 */
package com.tencent.tersafe2.ui;

/**
 * 对话框按钮回调
 */
public interface DialogCallback {
	void onLeftClick();

	void onRightClick();
}
