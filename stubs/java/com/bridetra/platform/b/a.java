// Stand-in for the platform SDK's handler interface (com.bridetra.platform.b.a), which is not
// rebuilt here: the platform hands a new handler its config through a(Context, c_2).
package com.bridetra.platform.b;

import android.content.Context;

import com.bridetra.platform.c_2;

public interface a {
    void a(Context context, c_2 config);
}
