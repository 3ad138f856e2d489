// Stand-in for the platform SDK's view types (com.bridetra.platform.c.c), which is not rebuilt here.
package com.bridetra.platform.c;

public enum c {
    VT_FloatView
}
