/*
 * Shows a full-screen, transparent dialog holding one text field and a button along the bottom
 * edge, and hands the edited text back to Unity through Cocos2dxHelper. onCreate builds the
 * layout, converts the caller's integer input mode, input flag and return-type codes into Android
 * input-type bits and IME options, adds a length limit when asked, and focuses the field after a
 * short delay. An editor action or a tap on an empty area reports the text with
 * setEditTextDialogResult, while the button reports it with setEditTextDialogConfirm. Each of
 * these paths hides the keyboard before dismissing the dialog.
 */
package com.calmetor.Unity3D_Cocos2dxEditBoxDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Cocos2dxEditBoxDialog extends Dialog {
	private final Context mContext;
	private final String mTitle;
	private final String mMessage;
	/**
	 * Raw integer codes from the caller, read only in onCreate; a mMaxLength of zero or less means
	 * no length filter is installed.
	 */
	private final int mInputMode;
	private final int mInputFlag;
	private final int mReturnType;
	private final int mMaxLength;
	/**
	 * Android input-type bits derived from mInputMode and mInputFlag; the two are ORed together
	 * when applied to the field.
	 */
	private int mInputModeConstraints;
	private int mInputFlagConstraints;
	private boolean mIsMultiline;

	/**
	 * These codes are the values callers pass for inputMode, inputFlag and returnType, and the
	 * switches in onCreate map each one to Android EditorInfo bits.
	 */
	private  final int kEditBoxInputModeAny = 0;
    private  final int kEditBoxInputModeEmailAddr = 1;
    private  final int kEditBoxInputModeNumeric = 2;
    private  final int kEditBoxInputModePhoneNumber = 3;
    private  final int kEditBoxInputModeUrl = 4;
    private  final int kEditBoxInputModeDecimal = 5;
    private  final int kEditBoxInputModeSingleLine = 6;
    
    private  final int kEditBoxInputFlagPassword = 0;
    private  final int kEditBoxInputFlagSensitive = 1;
    private  final int kEditBoxInputFlagInitialCapsWord = 2;
    private  final int kEditBoxInputFlagInitialCapsSentence = 3;
    private  final int kEditBoxInputFlagInitialCapsAllCharacters = 4;
    
    private  final int kKeyboardReturnTypeDefault = 0;
    private  final int kKeyboardReturnTypeDone = 1;
    private  final int kKeyboardReturnTypeSend = 2;
    private  final int kKeyboardReturnTypeSearch = 3;
    private  final int kKeyboardReturnTypeGo = 4;

    private EditText mInputEditText;
	private Button mButton;

	public Cocos2dxEditBoxDialog(final Context pContext, final String pTitle,
			final String pMessage, final int inputMode, final int inputFlag,
			final int returnType, final int maxLength) {
		// Fullscreen translucent theme with no title bar; together with the transparent window
		// background set in onCreate, only the bottom row of controls is drawn.
		super(pContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		this.mContext = pContext;
		this.mTitle = pTitle;
		this.mMessage = pMessage;
		this.mInputMode = inputMode;
		this.mInputFlag = inputFlag;
		this.mReturnType = returnType;
		this.mMaxLength = maxLength;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		Log.e("devuser", "DisplayMetrics, " + screenWidth + " " + screenHeight);

		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		LinearLayout layout = new LinearLayout(this.getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// Bottom gravity places the field and the button at the bottom of the full-screen layout.
		layout.setGravity(Gravity.BOTTOM);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// text field
		this.mInputEditText = new EditText(this.getContext());
		this.mInputEditText.setTextSize(15);
		final LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
				screenWidth / 2, LayoutParams.WRAP_CONTENT);

		// convertDipsToPixels(0) is always 0, so the field sits directly on the bottom edge.
		editTextParams.bottomMargin = this.convertDipsToPixels(0);
		// A half-width field after a quarter-width margin is centred: on a 1080 px screen the
		// field is 540 px wide from x 270, and the button starts at x 810.
		editTextParams.leftMargin = screenWidth / 4;

		layout.addView(this.mInputEditText, editTextParams);

		// button
		this.mButton = new Button(this.getContext());
		this.mButton.setText(this.mTitle);
		this.mButton.setTextSize(15);

		final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonParams.bottomMargin = this.convertDipsToPixels(0);

		layout.addView(this.mButton, buttonParams);

		this.setContentView(layout, layoutParams);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.mInputEditText.setText(mMessage);
		this.mButton.setText(mTitle);

		// init
		int oldImeOptions = this.mInputEditText.getImeOptions();
		// NO_EXTRACT_UI keeps the keyboard from opening its separate full-screen editor. The value
		// is read back below as the base that every return-type case ORs its action onto.
		this.mInputEditText.setImeOptions(oldImeOptions
				| EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		oldImeOptions = this.mInputEditText.getImeOptions();

		// There's three groups(bit field) of input flag,
		// processed in the order below:
		// 1.kEditBoxInputModeXxx
		// 2.kEditBoxInputFlagXxx
		// 3.kKeyboardReturnTypeXxx

		// kEditBoxInputModeXxx
		// Enum values below doesn't matches the flag on Android,
		// need to be converted.
		switch (mInputMode) {
		// Mode Any also allows multiple lines. A code outside 0 to 6 matches no case and leaves
		// mInputModeConstraints at its previous value, which is 0 on first creation.
		case kEditBoxInputModeAny:
			this.mInputModeConstraints = EditorInfo.TYPE_CLASS_TEXT
					| EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE;
			break;
		case kEditBoxInputModeEmailAddr:
			this.mInputModeConstraints = EditorInfo.TYPE_CLASS_TEXT
					| EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
			break;
		case kEditBoxInputModeNumeric:
			// numeric digits with signed operator (-)
			this.mInputModeConstraints = EditorInfo.TYPE_CLASS_NUMBER
					| EditorInfo.TYPE_NUMBER_FLAG_SIGNED;
			break;
		case kEditBoxInputModePhoneNumber:
			this.mInputModeConstraints = EditorInfo.TYPE_CLASS_PHONE;
			break;
		case kEditBoxInputModeUrl:
			this.mInputModeConstraints = EditorInfo.TYPE_CLASS_TEXT
					| EditorInfo.TYPE_TEXT_VARIATION_URI;
			break;
		case kEditBoxInputModeDecimal:
			// add TYPE_NUMBER_FLAG_SIGNED flag to support negative float.
			this.mInputModeConstraints = EditorInfo.TYPE_CLASS_NUMBER
					| EditorInfo.TYPE_NUMBER_FLAG_DECIMAL
					| EditorInfo.TYPE_NUMBER_FLAG_SIGNED;
			break;
		case kEditBoxInputModeSingleLine:
			this.mInputModeConstraints = EditorInfo.TYPE_CLASS_TEXT
					| EditorInfo.TYPE_TEXT_VARIATION_NORMAL;
			break;
		}

		if (mIsMultiline) {
			this.mInputModeConstraints |= EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE;
		}
		// Applies the mode bits now; the call after the flag switch replaces this input type with
		// the combined value.
		this.mInputEditText.setInputType(this.mInputModeConstraints
				| this.mInputFlagConstraints);

		// kEditBoxInputFlagXxx
		// Enum values below doesn't matches the flag on Android,
		// need to be converted.
		switch (mInputFlag) {
		// Password brings its own text class and variation bits, which are ORed onto the mode bits
		// rather than replacing them.
		case kEditBoxInputFlagPassword:
			this.mInputFlagConstraints = EditorInfo.TYPE_CLASS_TEXT
					| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD;
			break;
		case kEditBoxInputFlagSensitive:
			this.mInputFlagConstraints = EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
			break;
		case kEditBoxInputFlagInitialCapsWord:
			this.mInputFlagConstraints = EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS;
			break;
		case kEditBoxInputFlagInitialCapsSentence:
			this.mInputFlagConstraints = EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES;
			break;
		case kEditBoxInputFlagInitialCapsAllCharacters:
			this.mInputFlagConstraints = EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS;
			break;
		}
		// Final input type for the field. For example, mode Any (0) with flag InitialCapsWord (2)
		// gives TYPE_CLASS_TEXT 0x1 | TYPE_TEXT_FLAG_MULTI_LINE 0x20000 | TYPE_TEXT_FLAG_CAP_WORDS
		// 0x2000 = 0x22001. A flag code outside 0 to 4 leaves mInputFlagConstraints unchanged.
		this.mInputEditText.setInputType(this.mInputFlagConstraints
				| this.mInputModeConstraints);

		// kKeyboardReturnTypeXxx
		// Enum values below doesn't matches the flag on Android,
		// need to be converted.
		switch (mReturnType) {
		case kKeyboardReturnTypeDefault:
			// Every case keeps the NO_EXTRACT_UI bit from oldImeOptions. Codes outside 0 to 4
			// reach the default branch and behave like Default.
			this.mInputEditText.setImeOptions(oldImeOptions
					| EditorInfo.IME_ACTION_NONE);
			break;
		case kKeyboardReturnTypeDone:
			this.mInputEditText.setImeOptions(oldImeOptions
					| EditorInfo.IME_ACTION_DONE);
			break;
		case kKeyboardReturnTypeSend:
			this.mInputEditText.setImeOptions(oldImeOptions
					| EditorInfo.IME_ACTION_SEND);
			break;
		case kKeyboardReturnTypeSearch:
			this.mInputEditText.setImeOptions(oldImeOptions
					| EditorInfo.IME_ACTION_SEARCH);
			break;
		case kKeyboardReturnTypeGo:
			this.mInputEditText.setImeOptions(oldImeOptions
					| EditorInfo.IME_ACTION_GO);
			break;
		default:
			this.mInputEditText.setImeOptions(oldImeOptions
					| EditorInfo.IME_ACTION_NONE);
			break;
		}

		// Zero or a negative length leaves the field without any length filter.
		if (this.mMaxLength > 0) {
			this.mInputEditText
					.setFilters(new InputFilter[] { new InputLengthFilter(
							this.mMaxLength) });
		}

		// focus the field and show the keyboard after a short delay
		final Handler initHandler = new Handler();
		// Posted to the looper of the thread running onCreate, so it runs 200 ms after onCreate
		// returns. It focuses the field, moves the cursor past the preset text, and only then asks
		// for the keyboard.
		initHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Cocos2dxEditBoxDialog.this.mInputEditText.requestFocus();
				Cocos2dxEditBoxDialog.this.mInputEditText
						.setSelection(Cocos2dxEditBoxDialog.this.mInputEditText
								.length());
				Cocos2dxEditBoxDialog.this.openKeyboard();
			}
		}, 200);

		this.mInputEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(final TextView textView,
							final int actionID, final KeyEvent event) {
						// Fires for any real IME action such as Done or Send, and for IME_NULL
						// only on the key-down event, as from a hardware Enter. The key-up that
						// follows then returns false and is not handled.
						if ((actionID != EditorInfo.IME_NULL)
								|| ((actionID == EditorInfo.IME_NULL)
										&& (event != null) && (event
										.getAction() == KeyEvent.ACTION_DOWN))) {
							// Editor actions report through setEditTextDialogResult while the
							// button uses setEditTextDialogConfirm, so Unity receives the two on
							// different methods.
							Cocos2dxHelper
									.setEditTextDialogResult(Cocos2dxEditBoxDialog.this.mInputEditText
											.getText().toString());
							// Hides the keyboard with the field's window token before dismiss
							// removes the dialog window.
							Cocos2dxEditBoxDialog.this.closeKeyboard();
							Cocos2dxEditBoxDialog.this.dismiss();

							return true;
						}
						return false;
					}
				});

		this.mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Cocos2dxHelper
						.setEditTextDialogConfirm(Cocos2dxEditBoxDialog.this.mInputEditText
								.getText().toString());
				Cocos2dxEditBoxDialog.this.closeKeyboard();
				Cocos2dxEditBoxDialog.this.dismiss();
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& this.getCurrentFocus() != null
				&& this.getCurrentFocus().getWindowToken() != null) {
			Cocos2dxHelper.setEditTextDialogResult(mInputEditText
					.getText().toString());
			this.closeKeyboard();
			this.dismiss();
		}

		// Dialog's own handling still runs and decides the return value, even when the dialog was
		// just dismissed above.
		return super.onTouchEvent(event);
	}

	/**
	 * Scales density-independent pixels by the display density and rounds, so 8 dp at density 2.75
	 * gives 22 px, and 0 dp is always 0.
	 */
	private int convertDipsToPixels(final float pDIPs) {
		final float scale = this.getContext().getResources()
				.getDisplayMetrics().density;
		return Math.round(pDIPs * scale);
	}

	private void openKeyboard() {
		final InputMethodManager imm = (InputMethodManager) this.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Called only from the delayed task right after requestFocus, so the field is the focused
		// view when the keyboard is requested; flags 0 asks for a plain show.
		imm.showSoftInput(this.mInputEditText, 0);
	}

	private void closeKeyboard() {
		final InputMethodManager imm = (InputMethodManager) this.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.mInputEditText.getWindowToken(), 0);
	}
}
