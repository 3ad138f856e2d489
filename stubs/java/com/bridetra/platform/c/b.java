// Stand-in for the platform SDK's view event types (com.bridetra.platform.c.b), which is not
// rebuilt here.
package com.bridetra.platform.c;

public enum b {
    ET_BackToLastView,
    ET_LoadFailedByNeedLogin,
    ET_LoadFailedByNetwork,
    ET_LoadFailedByOther,
    ET_LoadFailedByTimeOut
}
