/*
 * Builder-made dialog inflated from unipay_layout_alert. The builder collects a title, a message
 * and up to three button texts with their listeners. create fills in the texts and wires the
 * buttons, finding every view by looking up its id by name through APCommMethod. Each listener is
 * wrapped in a click class for its role, and that class gets the builder and the dialog.
 */
package com.tencent.midas.outward.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.midas.outward.tool.APCommMethod;

/**
 * SDK提示框：标题、内容和按钮。只有一个按钮时显示为整行按钮，多个按钮时排成一行。
 */
public class APAlertDialog extends Dialog
{
	public APAlertDialog(Context context)
	{
		super(context);
	}

	public static class Builder
	{
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private String neutralText;

		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;
		DialogInterface.OnClickListener neutralListener;

		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public Builder setMessage(String message)
		{
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener)
		{
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener)
		{
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener)
		{
			neutralText = text;
			neutralListener = listener;
			return this;
		}

		/**
		 * Touching outside does not close the dialog, so it ends only through a button or the key
		 * listener.
		 */
		public APAlertDialog create()
		{
			APAlertDialog dialog = new APAlertDialog(context);
			// requestWindowFeature has to run before setContentView, which the platform requires.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The content must be set before the findViewById calls below, or they return null.
			dialog.setContentView(APCommMethod.getLayoutId(context, "unipay_layout_alert"));
			dialog.setCanceledOnTouchOutside(false);

			((TextView) dialog.findViewById(APCommMethod.getId(context, "unipay_id_alert_title"))).setText(title);
			((TextView) dialog.findViewById(APCommMethod.getId(context, "unipay_id_alert_message"))).setText(message);

			// Counts the buttons by non-null text; for example, setting positive and negative
			// gives 2, which uses the row layout.
			int count = (positiveText == null ? 0 : 1) + (negativeText == null ? 0 : 1) + (neutralText == null ? 0 : 1);
			// With exactly one button, the row is hidden and the full-width button takes that
			// text. Precedence is positive, then negative, then neutral. The single button uses
			// the Confirm, Cancel or Extra listener classes, not the ones used in the row.
			if (count == 1)
			{
				dialog.findViewById(APCommMethod.getId(context, "unipay_id_alert_buttons")).setVisibility(View.GONE);
				Button single = (Button) dialog.findViewById(APCommMethod.getId(context, "unipay_id_alert_single"));
				single.setVisibility(View.VISIBLE);
				if (positiveText != null)
				{
					single.setText(positiveText);
					single.setOnClickListener(new DialogConfirmClickListener(this, dialog));
				}
				else if (negativeText != null)
				{
					single.setText(negativeText);
					single.setOnClickListener(new DialogCancelClickListener(this, dialog));
				}
				else
				{
					single.setText(neutralText);
					single.setOnClickListener(new DialogExtraClickListener(this, dialog));
				}
			}
			else
			{
				// Counts of 0, 2 or 3 come here; with no texts at all, all three row buttons are
				// hidden and the dialog shows no button.
				setButton(dialog, "unipay_id_alert_positive", positiveText, new DialogPositiveClickListener(this, dialog));
				setButton(dialog, "unipay_id_alert_neutral", neutralText, new DialogNeutralClickListener(this, dialog));
				setButton(dialog, "unipay_id_alert_negative", negativeText, new DialogNegativeClickListener(this, dialog));
			}
			return dialog;
		}

		private void setButton(APAlertDialog dialog, String idName, String text, View.OnClickListener listener)
		{
			Button button = (Button) dialog.findViewById(APCommMethod.getId(context, idName));
			// Only null hides a button; an empty string still shows it, blank.
			if (text == null)
			{
				button.setVisibility(View.GONE);
			}
			else
			{
				button.setText(text);
				button.setOnClickListener(listener);
			}
		}
	}
}
