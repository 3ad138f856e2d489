/*
 * Draws its text itself at x = viewWidth - step. While scrolling, each frame adds the density to
 * step and requests another frame, so the text slides in from the right. Call init after setText,
 * since it measures the current text and resets step; then startScroll starts the loop.
 */
package com.tencent.msdk.module.notice.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.msdk.module.notice.impl.NoticeModule;

/**
 * 跑马灯文字：文字从右边进入，向左滚出后重新开始。
 */
public class RollTextView extends TextView {
	private float textLength = 0f;
	private float viewWidth = 0f;
	private float step = 0f;
	private float y = 0f;
	private boolean isStarting = false;

	public RollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按当前文字和窗口宽度计算滚动范围，设置文字后调用
	 */
	public void init(WindowManager windowManager) {
		Paint paint = getPaint();
		textLength = paint.measureText(getText().toString());
		viewWidth = getWidth();
		// Before layout getWidth returns 0, so the display width is used as the scroll span
		// instead.
		if (viewWidth == 0) {
			viewWidth = windowManager.getDefaultDisplay().getWidth();
		}
		step = 0f;
		// The baseline sits one text size below the top padding, so the glyphs are not cut off at
		// the top.
		y = getTextSize() + getPaddingTop();
	}

	public void startScroll() {
		isStarting = true;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		canvas.drawText(getText().toString(), viewWidth - step, y, paint);
		// Before startScroll the text is drawn once at x = viewWidth, just past the right edge,
		// and no further frame is requested.
		if (!isStarting) {
			return;
		}
		// The speed follows the screen density; after the text has left on the left it enters
		// again from the right.
		step += NoticeModule.sDensity > 0 ? NoticeModule.sDensity : 1f;
		// Wraps once the text's right end has passed the left edge: at density 1, with width 720
		// and text 300 wide, step reaches 1021 (x = -301) and goes back to 0.
		if (step > viewWidth + textLength) {
			step = 0f;
		}
		invalidate();
	}
}
