/*
 * Calls TP2Sdk's static entry points in a fixed order and checks each return code. onUserLogin
 * gives -1 before initEx and 0 after it, and an unknown command gives -1. The calls share state,
 * so their order matters.
 */
package com.tencent.tersafe2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TP2SdkTest {

	@Test
	public void callsReachTheNativeLibrary() {
		assertEquals(-1, TP2Sdk.onUserLogin(1, 2, "account", "role"));
		assertEquals(0, TP2Sdk.initEx(1234, "key"));
		assertEquals(0, TP2Sdk.onUserLogin(1, 2, "account", "role"));
		assertEquals(0, TP2Sdk.setPopupOptions(3));
		assertEquals(-1, TP2Sdk.doSendCmd("unknown"));
		assertEquals(0, TP2Sdk.doSendStr("report"));
	}
}
