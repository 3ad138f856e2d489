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
	
	/**
	 * Returns {cpu type, frequency, hardware}. Each entry stays empty if its line is not reached
	 * before an IOException.
	 */
	private static String[] getCpuInfo()
	{
		String str1 = "/proc/cpuinfo";
		String str2 = "";
		String[] cpuInfo = { str2, str2, str2 };

		try (FileReader localFileReader = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192))
		{
			str2 = localBufferedReader.readLine();
			String[] arrayOfString = str2.split("\\s+");
			// Index 2 skips the label and the colon. For example, "Processor : ARMv7 rev 2" yields
			// "ARMv7 rev 2 ", with a trailing space.
			for (int i = 2; i < arrayOfString.length; i++)
				cpuInfo[0] = cpuInfo[0] + arrayOfString[i] + " ";
			str2 = localBufferedReader.readLine();
			arrayOfString = str2.split("\\s+");
			cpuInfo[1] += arrayOfString[2];
			// Only the first Hardware line is used, and reading stops there.
			while ((str2 = localBufferedReader.readLine()) != null)
			{
				if (str2.startsWith("Hardware"))
				{
					arrayOfString = str2.split("\\s+");
					cpuInfo[2] += arrayOfString[2];
					break;
				}
			}
		} catch (IOException localIOException)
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

	/**
	 * Returns total memory in bytes as a string, or "0" if the read fails. The first meminfo line,
	 * "MemTotal: 2048000 kB", gives 2048000 * 1024 = 2097152000.
	 */
	public static String getTotalMemory()
	{
		String str1 = "/proc/meminfo";
		String str2 = "0";
		long initial_memory = 0;
		try (FileReader localFileReader = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192))
		{
			str2 = localBufferedReader.readLine();
			String[] arrayOfString = str2.split("\\s+");
			for (String num : arrayOfString)
				Log.i(str2, num + "\t");
			// The int value is widened to long by the long KB, so the product does not overflow
			// int.
			initial_memory = Integer.valueOf(arrayOfString[1]).intValue()
					* KB;
		} catch (IOException localIOException)
		{
		}
		return String.valueOf(initial_memory);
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
