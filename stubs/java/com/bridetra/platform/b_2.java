// Stand-in for the platform SDK's singleton (named b_2 here), which is not rebuilt here. Its view
// manager shows no real view: it keeps which view it was asked to show.
package com.bridetra.platform;

import android.util.Log;

import com.bridetra.platform.c.c;

public class b_2 {
    private static final b_2 instance = new b_2();
    private final ViewManager viewManager = new ViewManager();

    public static b_2 c() {
        return instance;
    }

    public ViewManager b() {
        return viewManager;
    }

    public static class ViewManager {
        public c shownView;

        public void a(c viewType, Object data) {
            Log.i("Platform", "show view " + viewType);
            shownView = viewType;
        }
    }
}
