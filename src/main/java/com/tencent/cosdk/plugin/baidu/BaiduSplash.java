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
		// Stored before init because mIResponse calls it when init succeeds.
		mCallback = callback;


		// ACCOUNT_APP_ID must be a decimal integer. Otherwise Integer.valueOf throws
		// NumberFormatException out of splash.
		String appid = ConfigHelper
				.readCOSDKConfig("ACCOUNT_APP_ID");
		String appkey = ConfigHelper
				.readCOSDKConfig("ACCOUNT_APP_KEY");
		String screenDirString = ConfigHelper
				.readCOSDKConfig("GLOBAL_SCREENDIR");
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		mBDGameSDKSetting.setAppID(Integer.valueOf(appid));
		mBDGameSDKSetting.setAppKey(appkey);
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		mBDGameSDKSetting.setOrientation(getOrientation(screenDirString));

		BDGameSDK.init(activity, mBDGameSDKSetting, mIResponse);
	}
	/**
	 * An unparsable dir falls back to 0. Values 0 and 1 give PORTRAIT, and 2 or anything else
	 * gives LANDSCAPE, e.g. "3" gives LANDSCAPE.
	 */
	private BDGameSDKSetting.Orientation getOrientation(String dir) {
		int direction = 0;
		try {
			direction = Integer.valueOf(dir);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		BDGameSDKSetting.Orientation ot;
		switch (direction) {
		case 0:
			ot = BDGameSDKSetting.Orientation.PORTRAIT;
			break;
		case 1:
			ot = BDGameSDKSetting.Orientation.PORTRAIT;
			break;
		case 2:
			ot = BDGameSDKSetting.Orientation.LANDSCAPE;
			break;
		default:
			ot = BDGameSDKSetting.Orientation.LANDSCAPE;
		}
		return ot;
	}
	private IResponse<Void> mIResponse = new IResponse<Void>() {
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
