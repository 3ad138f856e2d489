/*
 * Collects device, screen, memory, storage, CPU and network facts from Android system services,
 * build constants and kernel files, and returns them as strings. Screen size, density, RAM, MAC
 * and IMEI are cached in static fields after they are read, so later calls skip the system
 * lookups. Most getters catch exceptions and fall back to an empty string, null, zero or "-1".
 * getAllDeviceInfo and getDeviceInfoString call the individual getters and package the results as
 * a JSON object or an ampersand-joined key=value string.
 */
package com.tencent.msdk.libware.util;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device related util methods.
 */
public class DeviceUtils {
	static final private String TAG = "DeviceUtils";
	
	/**
	 * Static caches shared by all callers. Each screen getter fills width, height and dpi together
	 * from the same DisplayMetrics, so the first one called also fills the other two.
	 */
	private static String mScreenWidth = "";
	private static String mScreenHeight = "";
	private static String mScreenDpi = "";
	private static String mTotalMem = "";
	private static String mDevMac = "";
	private static String mIMEI = "";
	
	private static final String APN_PROP_PROXY = "proxy";

	/**
	 * Content URI of the preferred APN row; getApnProxy reads its proxy column.
	 */
	private static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

	public static String getOS(Context ctx) {
		 return "android";
	}
	
	public static String getScreenWidth(Context context)
	{
		if(T.ckIsEmpty(mScreenWidth))
		{
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			if(dm != null){
	            mScreenWidth = String.valueOf(dm.widthPixels);
	            mScreenHeight = String.valueOf(dm.heightPixels);
	            mScreenDpi = String.valueOf(dm.densityDpi);
			}
		}
		return mScreenWidth;
	}
	
	public static String getScreenHeight(Context context)
	{
		if(T.ckIsEmpty(mScreenHeight))
		{
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			if(dm != null){
				mScreenWidth = String.valueOf(dm.widthPixels);
	            mScreenHeight = String.valueOf(dm.heightPixels);
	            mScreenDpi = String.valueOf(dm.densityDpi);
			}
		}
		return mScreenHeight;
	}
	
	public static String getScreenDpi(Context context)
	{
		if(T.ckIsEmpty(mScreenDpi))
		{
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			if(dm != null){
				mScreenWidth = String.valueOf(dm.widthPixels);
	            mScreenHeight = String.valueOf(dm.heightPixels);
	            mScreenDpi = String.valueOf(dm.densityDpi);
			}
		}
		return mScreenDpi;
	}

	public static String getResolution(Context context)
	{
		// Tests the dpi cache rather than width or height. Because all three are written together,
		// a filled dpi cache means width and height are set too. Example: 1080 wide and 1920 high
		// gives "1080*1920".
		if(T.ckIsEmpty(mScreenDpi))
		{
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			if(dm != null){
				mScreenWidth = String.valueOf(dm.widthPixels);
	            mScreenHeight = String.valueOf(dm.heightPixels);
	            mScreenDpi = String.valueOf(dm.densityDpi);
			}
		}
		return mScreenWidth+"*"+mScreenHeight;
	}
	
	public static String getNetwork(Context ctx) {

	    // Returns the active network's extra info in lower case. The result is an empty string
	    // when there is no service, no active network or no extra info.
	    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    try {
	        if (cm == null) {
	            return "";
	        }
	        NetworkInfo info = cm.getActiveNetworkInfo();
	        if (info == null || info.getExtraInfo() == null) {
	            return "";
	        }
	        return info.getExtraInfo().toLowerCase(Locale.CHINESE);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return "";
	}
	
	public static String getImei(Context ctx) {
		// A null TelephonyManager or a permission failure is caught and leaves the cache as it
		// was, so the next call tries again; a null or empty device ID is stored as an empty
		// string.
		if (T.ckIsEmpty(mIMEI)) {
			if (ctx != null) {
				try {
					TelephonyManager tm = (TelephonyManager) ctx
							.getSystemService(Context.TELEPHONY_SERVICE);
					mIMEI = tm.getDeviceId();
					if (T.ckIsEmpty(mIMEI)) {
						mIMEI = "";
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return mIMEI;
	}
    
    /**
     * @param ctx application context
     * @return device id
     * */
    public static String getDeviceId(Context ctx) {
        if (ctx == null) {
            return "";
        }

        String id = CommonUtils.getMSDKPreferences(ctx,"MSDKDeviceId");
        // Generated once and stored in the MSDK preferences under "MSDKDeviceId", so later calls
        // return the same random UUID.
        if (T.ckIsEmpty(id)) {
            // if not get the device id from SP, then generate from UUID
            id = UUID.randomUUID().toString();
            CommonUtils.putMSDKPreferences(ctx, "MSDKDeviceId", id);
        }
        Log.d(TAG, "getDeviceId : " + id);
        return id;
    }

	public static String getMac(Context ctx) {
		// As with getImei, the MAC is cached once read. A missing WifiManager or connection info
		// throws, the exception is caught, and the cache stays as it was.
		if (T.ckIsEmpty(mDevMac)) {
			try {
				WifiManager wm = (WifiManager) ctx.getSystemService(ctx.WIFI_SERVICE);
				WifiInfo wi = wm.getConnectionInfo();
				mDevMac = wi.getMacAddress();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mDevMac;
	}
	
	/**
	 * 运营商类别
	 */
	public static String getProvidersName(Context ctx) {
		String providersName = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The leading digits of the subscriber ID select a fixed provider name. A null ID, an
			// unmatched prefix or any exception, such as a missing permission, leaves the result
			// empty.
			String imsi = telephonyManager.getSubscriberId();

			if (imsi == null) {
				providersName = "";
			} else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				providersName = "中国移动";
			} else if (imsi.startsWith("46001")) {
				providersName = "中国联通";
			} else if (imsi.startsWith("46003")) {
				providersName = "中国电信";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return providersName;
	}
	
	public static String getApn(Context ctx) {
	    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (cm == null) {
	        return "";
	    }

	    NetworkInfo info = null;
	    try {
	        info = cm.getActiveNetworkInfo();
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
	    if (info == null) {
	        return "";
	    }
	    String type = info.getTypeName();
	    if (type == null) {
	        return "";
	    }
	    // Any network whose type name upper-cases to "WIFI" is reported as "wifi". Otherwise the
	    // lower-cased extra info is matched by prefix against known APN names; for example,
	    // "3gnet" returns "3gnet".
	    if (type.toUpperCase(Locale.CHINA).equals("WIFI")) {
	        return "wifi";
	    } else {
	        if (info.getExtraInfo() == null) {
	            return "";
	        } else {
	            String apn = info.getExtraInfo().toLowerCase(Locale.CHINA);
	            if (apn.startsWith("cmwap")) {
	                return "cmwap";
	            } else if (apn.startsWith("cmnet") || apn.startsWith("epc.tmobile.com")) {
	                return "cmnet";
	            } else if (apn.startsWith("uniwap")) {
	                return "uniwap";
	            } else if (apn.startsWith("uninet")) {
	                return "uninet";
	            } else if (apn.startsWith("wap")) {
	                return "wap";
	            } else if(apn.startsWith("net")) {
	                return "net";
	            } else if (apn.startsWith("ctwap")) {
	                return "ctwap";
	            } else if (apn.startsWith("ctnet")) {
	                return "ctnet";
	            } else if (apn.startsWith("3gwap")) {
	                return "3gwap";
	            } else if (apn.startsWith("3gnet")) {
	                return "3gnet";
	            } else if (apn.startsWith("#777")) {
	                // For the "#777" prefix, the preferred APN's proxy decides the label: a
	                // non-empty proxy gives "cmda wap", and a null or empty one gives "cmda net".
	                String pr = getApnProxy(ctx);
	                if (pr != null && pr.length() > 0) {
	                    return "cmda wap";
	                } else {
	                    return "cmda net";
	                }
	            }
	        }
	    }

	    // Reached when the extra info matches none of the prefixes.
	    return "";
	}
	
	public static String getApnProxy(Context ctx) {
		String strResult = null;
		// Try-with-resources closes the cursor. An empty result leaves the cursor after the last
		// row and gives null. Any failure, including a null cursor, is caught and also yields
		// null.
		try (Cursor c = ctx.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null)) {
			c.moveToFirst();
			if (c.isAfterLast()) {
				strResult = null;
			} else {
				strResult = c.getString(c.getColumnIndex(APN_PROP_PROXY));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResult;
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		// Passes the release string through CommonUtils.getUrlEncodeValue, whereas getOSVersion
		// returns it unchanged.
		return CommonUtils.getUrlEncodeValue(Build.VERSION.RELEASE);
	}
	
	private static long getTotalRAMFromProcFile()
	{
		long totalRAM = 0;
		RandomAccessFile reader = null;
		try
		{
			reader = new RandomAccessFile("/proc/meminfo", "r");
			// Only the first line of /proc/meminfo is read, which holds total memory in kilobytes.
			// The last run of digits on that line is kept and multiplied by 1024 to give bytes.
			// Example: "MemTotal: 2048000 kB" gives 2097152000. A read or parse failure returns 0.
			String content = reader.readLine();
			Pattern p = Pattern.compile("(\\d+)");
			Matcher m = p.matcher(content);
			String memory = "";
			while (m.find())
			{
				memory = m.group(1);
			}
			totalRAM = Long.parseLong(memory) * 1024;

		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

		finally
		{
			if (reader != null)
				try
				{
					reader.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

		}

		return totalRAM;
	}
	
	private static long getTotalRAMFromInfo(Context context)
	{
        android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // If getMemoryInfo throws, the new MemoryInfo is returned unfilled, so totalMem is 0.
            activityManager.getMemoryInfo(mi);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mi.totalMem;
	}

	public static String getRAMInfo(Context context) {
		if (T.ckIsEmpty(mTotalMem)) {

			// MemoryInfo.totalMem exists from API level 16, so older releases fall back to parsing
			// /proc/meminfo. Either way, the byte count is cached as a string.
			if (android.os.Build.VERSION.SDK_INT >= 16) {
				mTotalMem = String.valueOf(getTotalRAMFromInfo(context));
			} else {
				mTotalMem = String
						.valueOf(getTotalRAMFromProcFile());
			}
		}
		
		return mTotalMem;
	}

	public static String getROMInfo() {
		File file = Environment.getDataDirectory();
		// Reports the total size of the data partition in bytes, not the free space. Example:
		// 1000000 blocks of 4096 bytes gives "4096000000". Multiplying as longs keeps large
		// partitions from overflowing an int.
		StatFs statFs = new StatFs(file.getPath());
		// Gets the number of bytes available in a block.
		long blockSize = statFs.getBlockSize();
		// Gets the total number of blocks.
		long blockCount = statFs.getBlockCount();
		return blockCount * blockSize + "";
	}

	/**
	 * Get total cpu frequency value
	 * 
	 * @return max cpu frequency
	 */
	public static String getCpuInfo()
	{
		int cpuMax = -1;

		// gets the statistical data
		// Each line holds a frequency in kHz and the time spent at it. Only frequencies with
		// nonzero time count, and the highest is returned in MHz. Example: "1512000 340" gives
		// 1512. The result is "-1" if the file cannot be read or no line qualifies.
		try (RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state", "r"))
		{
			boolean first = true;
			// The flag is never cleared, so the loop ends only when readLine returns null at the
			// end of the file.
			while (first)
			{
				String line = reader.readLine();
				if (line == null)
				{
					break;
				}

				String[] splits = line.split("\\s+");
				if (splits.length >= 2)
				{
					int timeInState = Integer.parseInt(splits[1]);

					if (timeInState > 0)
					{
						// Calculate and record frequency.
						int cpuFreq = Integer.parseInt(splits[0]) / 1000;
						if (cpuFreq > cpuMax)
						{
							cpuMax = cpuFreq;
						}
					}
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return cpuMax + "";
	}
	
	/**
	 * Get the phone name
	 * 
	 * @return phone name
	 */
	public static String getPhoneName()
	{
		return android.os.Build.MODEL;
	}
	
	public static JSONObject getAllDeviceInfo(Context context) {
		JSONObject deviceInfo = new JSONObject();
		// Keys are filled in order. A JSONException stops at the failing key, so the returned
		// object may hold only the keys put before it.
		try {
			deviceInfo.put("appVersion", PackageUtils.getAppVersionName(context));
			deviceInfo.put("appVersionCode", PackageUtils.getAppVersionCode(context));
			deviceInfo.put("osSystem", getOS(context));
			deviceInfo.put("osVersion", getOSVersion());
			deviceInfo.put("deviceResolution", getResolution(context));
			deviceInfo.put("deviceApn", getApn(context));
			deviceInfo.put("mobileService", getProvidersName(context));
			deviceInfo.put("deviceTradeMark", getBrand());
			deviceInfo.put("deviceManufacturer", getManufacturer());
			deviceInfo.put("deviceModel", getModel());
			deviceInfo.put("deviceImei", getImei(context));
			deviceInfo.put("deviceName", getModel());
			deviceInfo.put("deviceRom", getROMInfo());
			deviceInfo.put("deviceRam", getRAMInfo(context));
			deviceInfo.put("deviceCPU", getCpuInfo());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return deviceInfo;
	}
	
	public static String getIPAddress() {
	    String sAddr = "";
        try {
            // Every address on every interface is visited, and each non-loopback one overwrites
            // the result, so the last one enumerated is returned. Upper-casing affects only the
            // hex letters of IPv6 addresses. The result is empty if no address qualifies or
            // enumeration fails.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                    	sAddr = addr.getHostAddress().toUpperCase(Locale.ENGLISH);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sAddr;
    }
    
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
    
    public static String getDeviceInfoString(Context ctx) {
		String deviceInfo = "";
		// Each pair is written as key=value followed by "&", except the final IMEI pair. Apart
		// from the system version, values are appended exactly as the getters return them.
		deviceInfo += "device_app_ver=" + PackageUtils.getAppVersionName(ctx) + "&";
        deviceInfo += "device_cpu=" + getCpuInfo() + "&";
        deviceInfo += "device_dpi=" + getScreenDpi(ctx) + "&";
        deviceInfo += "device_mac=" + getMac(ctx) + "&";
        deviceInfo += "device_manufacturer=" + getManufacturer() + "&";
		deviceInfo += "device_mem=" + getRAMInfo(ctx) + "&";
		deviceInfo += "device_model=" + getModel() + "&";
		deviceInfo += "device_net=" + getNetwork(ctx) + "&";
		deviceInfo += "device_os=" + getOS(ctx) + "&";
		deviceInfo += "device_sp=" + getApn(ctx) + "&";
		deviceInfo += "device_sys_ver=" + T.getUrlEncodeValue(getSystemVersion()) + "&";
		deviceInfo += "device_screen_height=" + getScreenHeight(ctx) + "&";
		deviceInfo += "device_screen_width=" + getScreenWidth(ctx) +  "&";
		deviceInfo += "device_imei=" + getImei(ctx);
		return deviceInfo;
	}
	
	/**
     * 根据进程id返回进程名称
     */
    public static String getProcessName(Context ctx, int pid) {
        String pn = "";
        try {
            ActivityManager am = (ActivityManager) ctx
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningApps = am
                    .getRunningAppProcesses();
            // Returns the name of the first running process whose pid matches. The result is an
            // empty string when the list is null, no entry matches or the lookup throws.
            if (runningApps == null) {
                return "";
            }
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    pn = procInfo.processName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pn;
    }
}
