/*
 * Builds a prompt on top of BaseDialog. The show method stores the message, button texts and
 * listener in fields, then adds the panel from createPanel to rootLayout. The create methods read
 * those fields to build a scrolling message, an optional underlined link and one or two 45dp
 * buttons. One onClick handler serves every widget it creates, dismissing according to keepOpen
 * and dismissOnRight and then calling the DialogCallback. The shown flag turns later show calls
 * into no-ops, and setSingleButton only changes buttons that already exist.
 */
package com.tencent.tersafe2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

/**
 * 弹出对话框
 */
public final class PromptDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * 左按钮文字
	 */
	protected String leftText;
	/**
	 * 右按钮文字
	 */
	protected String rightText;
	/**
	 * 对话框内容
	 */
	protected String message;
	/**
	 * 左按钮
	 */
	protected Button leftButton;
	/**
	 * 右按钮
	 */
	protected Button rightButton;
	/**
	 * 链接按钮文字
	 */
	protected String linkText;
	/**
	 * 链接的地址
	 */
	protected String linkUrl;
	/**
	 * 链接文字
	 */
	protected TextView linkView;
	/**
	 * 文字
	 */
	private TextView messageView;
	/**
	 * 监听者
	 */
	private DialogCallback listener;

	public PromptDialog(Context context) {
		super(context);
	}

	@Override
	protected final View createMessageView() {
        // Weight 1 lets the message take the panel's spare height, with a 20dp margin on the top
        // and sides but none below.
        LayoutParams textViewLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int currentMargin = DimenUtil.dpToPx(context, 20);
		textViewLP.setMargins(currentMargin, currentMargin, currentMargin, 0);
		textViewLP.weight = 1.0F;
		textViewLP.gravity = Gravity.CENTER;

		TextView textView = new TextView(context);
		textView.setText(message);
		textView.setTextColor(ColorUtil.rgb(124, 124, 124));
		textView.setTextSize(16);
		textView.setLayoutParams(textViewLP);
		// Text past getMessageMaxLines stays reachable because the scrolling movement method lets
		// the user scroll inside the view.
		textView.setMaxLines(getMessageMaxLines());
		textView.setMovementMethod(ScrollingMovementMethod.getInstance());
		messageView = textView;

		return textView;
	}
	
	/**
	 * 只显示左按钮
	 */
	public final void setSingleButton(String message, DialogCallback listener) {
		// Before the panel is built both buttons are null, so only the listener is replaced. A
		// label over 4 characters drops to 18sp, and a shorter one keeps whatever size the button
		// already had.
		if(null != leftButton && message != null) {
			if(message.length() > 4) {
				leftButton.setTextSize(18);
			}
			leftButton.setText(message);
		}
		if(null != rightButton) {
			rightButton.setVisibility(View.GONE);
		}
		this.listener = listener;
	}

	/**
	 * 显示
	 * 
	 * @param tag
	 *            标志
	 * @param message
	 *            对话框内容
	 * @param leftText
	 *            左按钮文字
	 * @param rightText
	 *            右按钮文字
	 * @param listener
	 *            监听者
	 */
	public final void show(String tag, String message, String leftText,
			String rightText, DialogCallback listener) {
		// 已经显示不再执行
		if (shown) {
			return;
		}
		this.leftText = leftText;
		this.rightText = rightText;
		this.message = message;
		this.listener = listener;
		// 基面板
		LinearLayout basePanel = createPanel(tag);
		rootLayout.addView(basePanel, rootParams);

		// 显示标志
		shown = true;
	}

	/**
	 * 显示
	 * 
	 * @param tag
	 *            标志
	 * @param message
	 *            对话框内容
	 * @param leftText
	 *            左按钮文字
	 * @param rightText
	 *            右按钮文字
	 * @param linkText
	 *            链接按钮文字
	 * @param linkUrl
	 *            链接地址
	 * @param listener
	 *            监听者
	 */
	public final void showWithLink(String tag, String message, String leftText,
			String rightText, String linkText, String linkUrl,
			DialogCallback listener) {
		// 已经显示不再执行
		if (shown) {
			return;
		}
		// The shown check above keeps a second call from replacing the link of a dialog that is
		// already on screen.
		this.linkText = linkText;
		this.linkUrl = linkUrl;
		this.show(tag, message, leftText, rightText, listener);
	}

	@Override
	protected final View createLinkView() {
        View linkView = null;
        // Both the text and the URL are needed; otherwise null is returned and the dialog has no
        // link.
        if (this.linkText != null && linkUrl != null) {
        	LinearLayout.LayoutParams box = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int margin = DimenUtil.dpToPx(context, 20);
            // The bottom margin is half the side margin, so 20dp sides give 10dp below the link.
            box.setMargins(margin, 0, margin, margin / 2);
            
            TextView tv = new TextView(context);
            tv.setLayoutParams(box);
            tv.setTextSize(14);
            tv.setText(this.linkText);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(ColorUtil.rgb(20, 146, 223));
            tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            this.linkView = tv;
            linkView = tv;
            this.linkView.setOnClickListener(PromptDialog.this);
        }
        return linkView;
    }

	@Override
	protected final View createLeftButton() {
		LinearLayout.LayoutParams box = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		box.width = DimenUtil.dpToPx(context, getButtonWidth());
		box.height = DimenUtil.dpToPx(context, 45);

		final Button btLeft = new Button(context);
		btLeft.setText(leftText);
		btLeft.setGravity(Gravity.CENTER);
		btLeft.setTextColor(ColorUtil.buttonTextColor());
		// leftText must be non-null, since its length is read. A label longer than 4 characters,
		// for example one of 5, gets 18sp instead of 22sp to fit the fixed button width.
		if (leftText.length() > 4) {
			btLeft.setTextSize(18);
		} else {
			btLeft.setTextSize(22);
		}
		
        StateListDrawable background = DrawableUtil.createStateList(DrawableUtil.createDrawable(LeftButtonNormalImage.data),
        		DrawableUtil.createDrawable(LeftButtonPressedImage.data));
        int sdkVersion = Build.VERSION.SDK_INT;
        if (background != null) {
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable; a
            // null state list leaves the platform's default background.
            if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
                btLeft.setBackgroundDrawable(background);
            else
                btLeft.setBackground(background);
        }	

		btLeft.setLayoutParams(box);
		
		leftButton = btLeft;

		leftButton.setOnClickListener(PromptDialog.this);
		return btLeft;
	}


	@Override
	protected final View createRightButton() {
		// 右按钮
        // Without right text there is no right button, and the rightButton field keeps its old
        // value.
        if (rightText == null)
            return null;
        LinearLayout.LayoutParams box = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        box.width = DimenUtil.dpToPx(this.context, getButtonWidth());
        box.height = DimenUtil.dpToPx(context, 45);
        // The left margin puts getButtonSpacing dp between the two buttons in the row.
        int margin = DimenUtil.dpToPx(context, getButtonSpacing());
        box.setMargins(margin, 0, 0, 0);

        Button btRight = new Button(context);

        btRight.setText(rightText);

        btRight.setGravity(Gravity.CENTER);
        btRight.setTextColor(ColorUtil.buttonTextColor());
        if (rightText.length() > 4)
            btRight.setTextSize(18);
        else
            btRight.setTextSize(22);

        StateListDrawable background = DrawableUtil.createStateList(DrawableUtil.createDrawable(RightButtonNormalImage.data),
                DrawableUtil.createDrawable(RightButtonPressedImage.data));
        int sdkVersion = Build.VERSION.SDK_INT;
        if (background != null) {
            if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
                btRight.setBackgroundDrawable(background);
            else
                btRight.setBackground(background);
        }

        btRight.setLayoutParams(box);

        this.rightButton = btRight;
        this.rightButton.setOnClickListener(PromptDialog.this);
        return btRight;
	}

	@Override
	public final void onClick(View widget) {
		// onWidgetClick runs for every non-null widget before the dialog's own handling.
		if (null != widget) {
			onWidgetClick(widget);
		}
		// 点击左按钮
		if (widget == this.leftButton) {
			
			// The dialog is dismissed before the callback runs, so the callback sees it closed
			// unless keepOpen is set.
			if (!keepOpen) {
				dismiss();
			}
			if (listener != null) {
				listener.onLeftClick();
			}
		}
		// 点击右按钮
		else if (widget == this.rightButton) {
			if (!keepOpen) {
				dismiss();
			}
			// With dismissOnRight set, the right button dismisses even when keepOpen is true.
			if (dismissOnRight) {
				dismiss();
			}
			if (listener != null) {
				listener.onRightClick();
			}
		}
		// 点击链接按钮
		else if (widget == linkView) {
			// The stored linkUrl is opened with an ACTION_VIEW intent, and the dialog stays open.
			Uri uri = Uri.parse(linkUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
	}
}
