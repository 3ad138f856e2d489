/*
 * Exposes static readers of Linux /proc files to the Unity side; the activity itself adds nothing
 * beyond the base onCreate. getCpuType, getCpuFrequence and getHardware each reparse /proc/cpuinfo
 * through getCpuInfo and pick one slot of its three-string result. getTotalMemory reads
 * /proc/meminfo on its own.
 */
package com.melvobex.phoneinfo;

import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class PhoneInfoMainActivity extends UnityPlayerActivity
{
	private static long KB = 1024;
	private static String TAG = "Unity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	private static String[] getCpuInfo()
	{
		String line;
		// The slots hold the model, the second line's value and the Hardware value. Each starts
		// empty and stays empty if the file can't be read, because the IOException is swallowed.
		String[] cpuInfo = { "", "", "" };

		try (FileReader fileReader = new FileReader("/proc/cpuinfo");
			BufferedReader reader = new BufferedReader(
					fileReader, 8192))
		{
			// Words from the third onward are joined, each followed by a space, so "Processor :
			// AArch64 rev 4" gives "AArch64 rev 4 ".
			line = reader.readLine();
			String[] fields = line.split("\\s+");
			for (int i = 2; i < fields.length; i++)
				cpuInfo[0] = cpuInfo[0] + fields[i] + " ";
			line = reader.readLine();
			fields = line.split("\\s+");
			cpuInfo[1] += fields[2];
			while ((line = reader.readLine()) != null)
			{
				if (line.startsWith("Hardware"))
				{
					fields = line.split("\\s+");
					cpuInfo[2] += fields[2];
					break;
				}
			}
		} catch (IOException e)
		{
		}
		Log.i(TAG, "cpuinfo:" + cpuInfo[0] + " " + cpuInfo[1] + "  " + cpuInfo[2]);
		return cpuInfo;
	}
	
	public static String getCpuType()
	{
		String[] cpuInfo = getCpuInfo();
		if(cpuInfo == null)
			return "NoneCpuType";
		return cpuInfo[0];
	}
	
	public static String getCpuFrequence()
	{
		String[] cpuInfo = getCpuInfo();
		if(cpuInfo == null)
			return "NoneFrequenceInfo";
		return cpuInfo[1];
	}
	
	public static String getHardware()
	{
		String[] cpuInfo = getCpuInfo();
		if(cpuInfo == null)
			return "NoneHardwareInfo";
		return cpuInfo[2];
	}
	
	public String getMacAddress()
	{
		return "NoData";
	}

	public static String getTotalMemory()
	{
		String line;
		long totalMemory = 0;
		try (FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader reader = new BufferedReader(
					fileReader, 8192))
		{
			line = reader.readLine();
			String[] fields = line.split("\\s+");
			for (String field : fields)
				Log.i(line, field + "\t");
			// Field 1 of the first line, e.g. "MemTotal: 3809224 kB", is in kB. Multiplying by the
			// long KB gives bytes in long arithmetic, here 3900645376, so the product does not
			// overflow an int.
			totalMemory = Integer.valueOf(fields[1]).intValue()
					* KB;
		} catch (IOException e)
		{
		}
		return String.valueOf(totalMemory);
	}

	public String getBasicInfo()
	{
		return "NoData";
	}

	public String getAvailMemory()
	{
		return "NoData";
	}
}
