// Stand-in for the push SDK's operation callback (com.tencent.android.tpush), which is not
// rebuilt here: the answer to an asynchronous call such as XGPushManager.registerPush.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
	void onSuccess(Object data, int flag);

	void onFail(Object data, int errCode, String msg);
}
