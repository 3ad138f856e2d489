/*
 * Abstract base class whose only required member is getName. Every lifecycle callback, from
 * application creation to activity results, is an empty hook that subclasses override as needed.
 */
package com.tencent.msdk.module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * 所有模块的基类：ModuleManager用反射创建（需要无参构造），按getName()注册，
 * 并把宿主的生命周期转给每个模块。生命周期方法默认什么都不做。
 */
public abstract class Module {

	public abstract String getName();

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

	/**
	 * Unlike the activity callbacks, this method and onActivityResult receive no Activity, so a
	 * module that needs one must keep it from an earlier callback.
	 */
	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
