// Stand-in for the platform SDK's callback type (com.bridetra.platform.IDKSDKCallBack), which is
// not rebuilt here; the handler only takes it as a parameter.
package com.bridetra.platform;

public interface IDKSDKCallBack {
}
