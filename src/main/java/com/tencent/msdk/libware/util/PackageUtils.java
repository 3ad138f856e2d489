/*
 * Reads this app's own version name and code from PackageManager, turning any lookup failure into
 * an empty name or 0.
 */
package com.tencent.msdk.libware.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtils {

	public static String getAppVersionName(Context ctx) {
		PackageInfo info = getPackageInfo(ctx);
		// A null versionName also becomes "", so callers never receive null.
		return (info == null || info.versionName == null) ? "" : info.versionName;
	}

	@SuppressWarnings("deprecation")
	public static int getAppVersionCode(Context ctx) {
		PackageInfo info = getPackageInfo(ctx);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context ctx) {
		try {
			// Flags 0 requests only the basic package info, which is enough for the version
			// fields.
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (Exception e) {
			Logger.w("PackageUtils", "no package info: " + e.getMessage());
			return null;
		}
	}
}
