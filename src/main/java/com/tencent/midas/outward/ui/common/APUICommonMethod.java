/*
 * Static UI helpers shared by the SDK pages, holding process-wide state: one wait dialog, the
 * stack of open SDK pages and a one-entry icon cache. Pages register themselves in the stack
 * through APActivity. popActivity lets code outside the pages close the top one.
 */
package com.tencent.midas.outward.ui.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 界面公共方法：等待框、提示、SDK页面栈、图标
 */
public class APUICommonMethod
{
	private static ProgressDialog waitDialog = null;

	// SDK自己的页面，栈顶在最后
	private static ArrayList<Activity> activityStack = new ArrayList<Activity>();

	// 最近一次读出的图标，index 为资源id
	private static BitmapHolder iconHolder = null;

	/**
	 * Only one wait dialog is up at a time: a new one replaces the old. Cancelling it (back key)
	 * goes to ProgressDialogCancelListener.
	 */
	public static void showWaitDialog(Context context, String message)
	{
		// Dismissing first keeps the static field pointing at the only wait dialog that is up.
		dismissWaitDialog();
		waitDialog = new ProgressDialog(context);
		waitDialog.setMessage(message == null ? "请稍候..." : message);
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setOnCancelListener(new ProgressDialogCancelListener());
		waitDialog.show();
	}

	public static void dismissWaitDialog()
	{
		if (waitDialog != null)
		{
			waitDialog.dismiss();
			waitDialog = null;
		}
	}

	public static void showToast(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	static void pushActivity(Activity activity)
	{
		activityStack.add(activity);
	}

	static void removeActivity(Activity activity)
	{
		activityStack.remove(activity);
	}

	/**
	 * Closes the SDK's top page, if one is open.
	 */
	public static void popActivity()
	{
		if (!activityStack.isEmpty())
		{
			// Removed before finish, so the page's later onDestroy finds nothing left to remove.
			activityStack.remove(activityStack.size() - 1).finish();
		}
	}

	/**
	 * The game's icon resource, read once and kept for the next page.
	 */
	static Bitmap getIcon(Context context, int resId)
	{
		// Decodes again only when a different resId is asked for; ids that alternate, such as A
		// then B then A, decode every time.
		if (iconHolder == null || iconHolder.index != resId)
		{
			iconHolder = new BitmapHolder(BitmapFactory.decodeResource(context.getResources(), resId), resId);
		}
		return iconHolder.bitmap;
	}
}
