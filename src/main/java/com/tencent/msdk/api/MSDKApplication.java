/*
 * Application subclass that starts the SDK before the base onCreate runs.
 */
package com.tencent.msdk.api;

import android.app.Application;

public class MSDKApplication extends Application {
	@Override
	public void onCreate() {
		MSDKApi.onApplicationCreate(this);
		super.onCreate();
	}
}
