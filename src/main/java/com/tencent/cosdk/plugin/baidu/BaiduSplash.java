/*
 * Initializes the Baidu game SDK during splash from COSDK config values: app id, app key and
 * screen direction. Once init answers, the splash ends through the stored callback.
 */
package com.tencent.cosdk.plugin.baidu;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.cosdk.plugin.splash.SplashInterface;
import com.tencent.cosdk.plugin.splash.SplashInterfaceImp;

public class BaiduSplash extends SplashInterfaceImp{
	private SplashInterface.OnSplashCallBack mCallback;

	@Override
	public void splash(Activity activity, SplashInterface.OnSplashCallBack callback) {
		// Stored before init because mInitResponse calls it when init succeeds.
		mCallback = callback;


		String appid = ConfigHelper
				.readCOSDKConfig("ACCOUNT_APP_ID");
		String appkey = ConfigHelper
				.readCOSDKConfig("ACCOUNT_APP_KEY");
		String screenDirString = ConfigHelper
				.readCOSDKConfig("GLOBAL_SCREENDIR");
		BDGameSDKSetting setting = new BDGameSDKSetting();
		// ACCOUNT_APP_ID must parse as a decimal integer here.
		setting.setAppID(Integer.valueOf(appid));
		setting.setAppKey(appkey);
		setting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		setting.setOrientation(getOrientation(screenDirString));

		BDGameSDK.init(activity, setting, mInitResponse);
	}
	/**
	 * Maps GLOBAL_SCREENDIR to an orientation: 0 and 1 give portrait, while 2 and any other number
	 * give landscape. A non-numeric value is logged and treated as 0, so it gives portrait.
	 */
	private BDGameSDKSetting.Orientation getOrientation(String dir) {
		int direction = 0;
		try {
			direction = Integer.valueOf(dir);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		BDGameSDKSetting.Orientation orientation;
		switch (direction) {
		case 0:
			orientation = BDGameSDKSetting.Orientation.PORTRAIT;
			break;
		case 1:
			orientation = BDGameSDKSetting.Orientation.PORTRAIT;
			break;
		case 2:
			orientation = BDGameSDKSetting.Orientation.LANDSCAPE;
			break;
		default:
			orientation = BDGameSDKSetting.Orientation.LANDSCAPE;
		}
		return orientation;
	}
	/**
	 * Initialized when the instance is built, so it exists before splash passes it to init. It
	 * reads the mCallback that splash sets first.
	 */
	private IResponse<Void> mInitResponse = new IResponse<Void>() {
		@Override
		public void onResponse(int resultCode, String resultDesc, Void extraData) {
			switch (resultCode) {
			case 0:
				mCallback.onComplete();
				break;
			default:
				// init failed: the splash still ends, so the start goes on
				mCallback.onComplete();
				break;
			}
		}
	};
}
