/*
 * Calls a(context, config) on a new a and expects config.value to become 1. Then it calls a(10001,
 * null) and expects b_2.c().b().shownView to equal c.VT_FloatView.
 */
package com.bridetra.platform.j;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bridetra.platform.b_2;
import com.bridetra.platform.c.c;
import com.bridetra.platform.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class aTest {

	@Test
	public void command10001ShowsTheFloatView() {
		a handler = new a();
		c_2 config = new c_2();
		handler.a(RuntimeEnvironment.getApplication(), config);
		assertEquals(1, config.value);

		handler.a(10001, null);
		assertEquals(c.VT_FloatView, b_2.c().b().shownView);
	}
}
