/*
 * Lazily created, process-wide singleton that answers class-name lookups by plugin type through
 * its ClassNameProvider. init keeps the application context.
 */
package com.tencent.cosdk.plugin;

import android.content.Context;

/**
 * 渠道插件管理：按插件类型给出渠道实现类的类名（来自ClassNameProvider），没有实现时为""。
 */
public class PluginManager {
	private static volatile PluginManager instance = null;
	private final ClassNameProvider mClassNameProvider = new ClassNameProvider();
	private Context mContext;

	/**
	 * Double-checked locking; the volatile field makes sure other threads see the instance fully
	 * built.
	 */
	public static PluginManager getInstance() {
		if (null == instance) {
			synchronized (PluginManager.class) {
				if (null == instance) {
					instance = new PluginManager();
				}
			}
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context.getApplicationContext();
	}

	public String getClassNameByTag(ePluginType tag) {
		return mClassNameProvider.providerClassNameByTag(tag);
	}
}
