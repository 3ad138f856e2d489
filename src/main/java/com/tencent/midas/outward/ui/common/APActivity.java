/*
 * Base for the SDK's own pages. onCreate and onDestroy keep the page stack in APUICommonMethod in
 * step, and the back key runs the same listener as the page's back button.
 */
package com.tencent.midas.outward.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * SDK页面基类：页面打开时入栈，关闭时出栈
 */
public class APActivity extends Activity
{
	// 可折叠区域是否展开
	boolean isLayoutVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		APUICommonMethod.pushActivity(this);
	}

	@Override
	protected void onDestroy()
	{
		// If popActivity already removed this page, remove finds nothing and the list stays
		// unchanged.
		APUICommonMethod.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * What the page's back button and the back key do: by default, close the page.
	 */
	View.OnClickListener getBackListener()
	{
		return new FinishActivityClickListener(this);
	}

	@Override
	public void onBackPressed()
	{
		// The view passed to onClick is null, so back listeners must not use their argument.
		getBackListener().onClick(null);
	}
}
