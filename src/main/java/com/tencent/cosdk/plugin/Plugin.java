/*
 * Activity and application lifecycle hooks that a channel plugin overrides as it needs. Each hook
 * receives the object its platform callback gives, and name is left for subclasses to fill.
 */
package com.tencent.cosdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * 渠道插件基类。生命周期方法默认什么都不做；适配器用getMethod反射调用渠道类的这些方法，所以都必须是public。
 */
public abstract class Plugin {
	protected String name;

	public void onApplicationCreate(Application application) {
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onNewIntent(Intent intent) {
	}

	/**
	 * The parameters are boxed Integer, not int, so a reflective lookup must ask for
	 * Integer.class.
	 */
	public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
	}
}
