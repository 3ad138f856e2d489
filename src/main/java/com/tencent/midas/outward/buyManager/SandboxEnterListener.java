/*
 * Handles the confirm button of the sandbox entry dialog. It turns off the first-sandbox prompt
 * flag, shows a wait dialog with the SDK version, closes the dialog and restarts the purchase
 * through the page's buyInfo with the page's own request.
 */
package com.tencent.midas.outward.buyManager;

import android.content.DialogInterface;

import com.tencent.midas.outward.tool.APDataInterface;
import com.tencent.midas.outward.ui.common.APUICommonMethod;

/**
 * 进入沙箱环境的按钮回调
 *
 */
final class SandboxEnterListener implements DialogInterface.OnClickListener {

	SandboxEnterListener(APBuyPage page) {
		this.page = page;
	}

	private APBuyPage page;

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		try {
			APDataInterface.singleton().setShowFirstSandoxEnv(false);

			APUICommonMethod.showWaitDialog(page.context, "正在进入沙箱支付环境\n" + "版本号:" + "android_wf_1.0.4");

			dialog.cancel();

			page.buyInfo(page.request);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
