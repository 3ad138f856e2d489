package com.tencent.midas.outward.tool;

import android.content.Context;

/**
 * Stand-in for the pay SDK's resource lookup: the app's resources by name.
 */
public class APCommMethod {
    public static int getAnimId(Context context, String name) {
        return getResId(context, name, "anim");
    }

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
