/*
 * Compound input built in code: an EditText that takes the spare width, followed by a clear
 * button, in a LinearLayout that is horizontal unless attrs say otherwise. Focus changes on the
 * field go to EditTextFocusChangeListener, which is given this view. setHighLight and setNotLight
 * switch the background.
 */
package com.tencent.midas.outward.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入框：带清除按钮，获得焦点时高亮并弹出软键盘
 */
public class APEditText extends LinearLayout
{
	private static final int HIGH_LIGHT_COLOR = 0xFFCCE5FF;

	EditText contentEditText;

	public APEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		contentEditText = new EditText(context);
		contentEditText.setOnFocusChangeListener(new EditTextFocusChangeListener(this));
		// A width of 0 with weight 1 lets the field fill whatever width the button leaves.
		addView(contentEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		Button clearButton = new Button(context);
		clearButton.setText("清除");
		clearButton.setOnClickListener(new ClearTextClickListener(this));
		addView(clearButton);

		setNotLight();
	}

	/**
	 * On a SDK page the keyboard is asked for a moment later, once the focus has settled. The task
	 * runs on the UI thread.
	 */
	void setHighLight()
	{
		setBackgroundColor(HIGH_LIGHT_COLOR);
		// On any other context only the color changes and no keyboard is requested.
		if (getContext() instanceof APActivity)
		{
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			postDelayed(new ShowSoftInputTask((APActivity) getContext(), imm, contentEditText), 200);
		}
	}

	void setNotLight()
	{
		setBackgroundColor(Color.TRANSPARENT);
	}
}
