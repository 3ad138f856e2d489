/*
 * Maps each ePluginType to the full name of a channel plugin class through a switch; PAY and any
 * other unlisted tag yield an empty string.
 */
package com.tencent.cosdk.plugin;

import com.tencent.cosdk.plugin.baidu.BaiduLogin;
import com.tencent.cosdk.plugin.baidu.BaiduPage;
import com.tencent.cosdk.plugin.baidu.BaiduSplash;
import com.tencent.cosdk.plugin.baidu.MDSPay;

public class ClassNameProvider {
	public String providerClassNameByTag(ePluginType tag) {
		String ret;
		switch (tag) {
		case LOGIN:
			ret = BaiduLogin.class.getName();
			break;
		case PAY:
			// PAY has no class here, unlike MDSPAY, so its name is empty.
			ret = "";
			break;
		case MDSPAY:
			ret = MDSPay.class.getName();
			break;
		case PAGE:
			ret = BaiduPage.class.getName();
			break;
		case SPLASH:
			ret = BaiduSplash.class.getName();
			break;

		default:
			ret = "";
			break;
		}
		return ret;
	}

}
