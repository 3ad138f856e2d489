/*
 * Compares PhoneInfoMainActivity's static readers with values parsed here from the host's
 * /proc/cpuinfo and /proc/meminfo, so the test needs a machine that has both files.
 */
package com.melvobex.phoneinfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneInfoMainActivityTest {

	@Test
	public void readsCpuAndMemoryFromProc() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Looks up the activity's manifest entry; getActivityInfo throws if PhoneInfoMainActivity
		// is not declared.
		app.getPackageManager().getActivityInfo(new ComponentName(app, PhoneInfoMainActivity.class), 0);

		List<String> cpu = Files.readAllLines(Paths.get("/proc/cpuinfo"));
		String[] first = cpu.get(0).split("\\s+");
		// The expected CPU type is the first line's words from the third on, joined by spaces with
		// a trailing space: "model name : Foo Bar" splits into model, name, :, Foo, Bar and gives
		// "Foo Bar ".
		assertEquals(String.join(" ", Arrays.copyOfRange(first, 2, first.length)) + " ", PhoneInfoMainActivity.getCpuType());
		assertEquals(cpu.get(1).split("\\s+")[2], PhoneInfoMainActivity.getCpuFrequence());
		String hardware = cpu.stream().filter(l -> l.startsWith("Hardware")).map(l -> l.split("\\s+")[2]).findFirst().orElse("");
		assertEquals(hardware, PhoneInfoMainActivity.getHardware());

		long kb = Long.parseLong(Files.readAllLines(Paths.get("/proc/meminfo")).get(0).split("\\s+")[1]);
		// The first meminfo line gives the total in kB, so the expected value is that number times
		// 1024; 2048 kB gives "2097152".
		assertEquals(String.valueOf(kb * 1024), PhoneInfoMainActivity.getTotalMemory());
	}
}
