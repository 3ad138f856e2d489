/*
 * Base for a centred dialog whose only content is rootLayout, in a titleless window with a
 * transparent background. A subclass supplies its views through the create* methods and calls
 * createPanel with the title text. createPanel shows the window. The subclass then adds the
 * returned panel to rootLayout with rootParams. dismiss hides the window and empties rootLayout
 * for the next round.
 */
package com.tencent.tersafe2.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框基类: a window that holds rootLayout. createPanel builds the panel from the create*
 * views of the subclass and puts the window on screen; the subclass adds the panel to
 * rootLayout with rootParams.
 */
public abstract class BaseDialog {
	/**
	 * 上下文, an Activity (the link starts its browser from it)
	 */
	protected final Context context;
	/**
	 * 标题
	 */
	protected TextView titleView;
	/**
	 * 是否已显示
	 */
	protected boolean shown;
	/**
	 * 点击按钮后不关闭
	 */
	protected boolean keepOpen;
	/**
	 * 点击右按钮后关闭
	 */
	protected boolean dismissOnRight;
	/**
	 * Stays the dialog's content view for the dialog's whole life; panels are added to it and
	 * removed from it.
	 */
	protected final ViewGroup rootLayout;
	/**
	 * 300dp wide, as tall as its content and centred; meant for the panel a subclass adds.
	 */
	protected final ViewGroup.LayoutParams rootParams;
	private final Dialog dialog;

	public BaseDialog(Context context) {
		this.context = context;
		rootLayout = new FrameLayout(context);
		rootParams = new FrameLayout.LayoutParams(DimenUtil.dpToPx(context, 300),
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back and taps outside do nothing, and the Dialog is private, so the window closes only
		// through dismiss.
		dialog.setCancelable(false);
		dialog.setContentView(rootLayout);
	}

	protected abstract View createMessageView();

	protected abstract View createLinkView();

	protected abstract View createLeftButton();

	protected abstract View createRightButton();

	protected int getMessageMaxLines() {
		return 6;
	}

	/**
	 * 按钮宽度 (dp)
	 */
	protected int getButtonWidth() {
		return 120;
	}

	/**
	 * 按钮间距 (dp)
	 */
	protected int getButtonSpacing() {
		return 20;
	}

	/**
	 * Stacks the title (tag), message, link (if any) and the button row, and shows the window.
	 */
	protected LinearLayout createPanel(String tag) {
		// 20dp in pixels, computed once and used for the title's side and top padding and for the
		// button row's top and bottom padding.
		int margin = DimenUtil.dpToPx(context, 20);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(ColorUtil.rgb(255, 255, 255));

		titleView = new TextView(context);
		titleView.setText(tag);
		titleView.setTextSize(18);
		titleView.setTextColor(ColorUtil.rgb(51, 51, 51));
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(margin, margin, margin, 0);
		panel.addView(titleView);

		panel.addView(createMessageView());
		// A null link view or a null right button is left out, which gives a dialog with no link
		// line or with a single button.
		View linkView = createLinkView();
		if (linkView != null) {
			panel.addView(linkView);
		}

		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.CENTER);
		buttons.setPadding(0, margin, 0, margin);
		buttons.addView(createLeftButton());
		View rightButton = createRightButton();
		if (rightButton != null) {
			buttons.addView(rightButton);
		}
		panel.addView(buttons);

		// The window is shown here, while the panel is not yet in rootLayout; the caller adds it
		// after this returns.
		dialog.show();
		return panel;
	}

	/**
	 * Called on every click of a widget, before the widget's own handling.
	 */
	protected void onWidgetClick(View widget) {
	}

	/**
	 * 关闭: hides the window and empties it, so that show can build it again.
	 */
	public void dismiss() {
		dialog.dismiss();
		// Removing the old panel keeps the next createPanel round from stacking a second panel on
		// top of it.
		rootLayout.removeAllViews();
		shown = false;
	}
}
