// Stand-in for the push SDK's registration result (com.tencent.android.tpush), which is not
// rebuilt here. The device id is the token under which the push service reaches this device.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
	private final String token;

	XGPushRegisterResult(String token) {
		this.token = token;
	}

	public String getDeviceId() {
		return token;
	}

	@Override
	public String toString() {
		return "XGPushRegisterResult [token=" + token + "]";
	}
}
