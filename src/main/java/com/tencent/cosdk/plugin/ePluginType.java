/*
 * Plugin kinds, each holding a fixed int code from 0 to 4.
 */
package com.tencent.cosdk.plugin;

// channel 插件类型
public enum ePluginType {
	LOGIN(0), PAY(1), PAGE(2), SPLASH(3), MDSPAY(4);
	ePluginType(int val) {
		value = val;
	}

	int value = 0;
}
