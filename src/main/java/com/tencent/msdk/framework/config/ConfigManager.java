/*
 * Serves string, boolean and numeric configuration values from two sources: a properties file read
 * from the app assets and picked by SDK type, and a SharedPreferences store named MSDKCloudConf
 * that cloud messages of type "cfg" fill. init must run first, because it loads both sources into
 * static fields and registers the listener; until then every read falls through to the caller's
 * default. readConfig gives a non-null cloud value priority over the local one, and the typed
 * readers are built on it. In a file with ENCRYPT=1, values under keys containing _KEY are stored
 * hex-encoded and decrypted on each read.
 */
package com.tencent.msdk.framework.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.msdk.crypto.BodyCipher;
import com.tencent.msdk.crypto.KeyDerivation;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.cloudmsg.CloudMsgManager;
import com.tencent.msdk.libware.util.CommonUtils;
import com.tencent.msdk.libware.util.HexUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.SafeJSONObject;
import com.tencent.msdk.libware.util.T;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * 读取配置文件
 */
public class ConfigManager {
    private static final String TAG = "ConfigManager";
    /**
     * volatile is needed for double-checked locking, so that another thread never sees a reference
     * to a half-constructed instance.
     */
    private volatile static ConfigManager instance = null;
    /**
     * Static and shared by all callers; each loadConfig call replaces it with a fresh Properties.
     */
    private static Properties localConfig = null;	// 本地配置
    private static SharedPreferences cloudConfig = null;	// 云端配置
    
    /**
     * 获取ConfigManager
     */
    public static ConfigManager getInstance() {
        if (null == instance) {
            synchronized (ConfigManager.class) {
                if (null == instance) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 初始化
     */
    public void init(Context ctx) {
    	loadConfig(ctx);
    	// Every "cfg" push rebuilds the cloud store from the pushed JSON object.
    	CloudMsgManager.getInstance().listenMsg("cfg", new CloudMsgManager.CloudMsgListener() {
			@Override
			public void onMsg(SafeJSONObject msgContent) {
				onCfgCloudMsg(msgContent);
			}
		});
    }
    
    /**
     * 云端配置推送的回调
     */
    private void onCfgCloudMsg(SafeJSONObject msgContent) {
    	// Clearing first makes a push replace the store rather than merge into it, so keys left
    	// out of the new message vanish. If an exception stops the loop partway, keys written
    	// before it stay and later ones are absent.
    	clearCloudConfig("MSDKCloudConf");
    	try {
			for (Iterator<?> itr = msgContent.keys(); itr.hasNext();) {
				String key = (String)itr.next();
				String value = msgContent.getString(key);
				// 更新云控
				writeCloudConfig("MSDKCloudConf", key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 读取配置文件
     */
    private void loadConfig(Context ctx) {
    	if (null == ctx) {
    		Log.e(TAG, "context is null");
    		return;
    	}
    	
		String filePath = "";
		// For an SDK type other than msdk or cosdk, filePath stays "", opening it throws
		// IOException, and localConfig is left as an empty Properties.
		String sdkType = SDKSystemApi.getInstance().getSDKType();
		if ("msdk".equals(sdkType)) {
			filePath = "msdkconf.ini";
		} else if ("cosdk".equals(sdkType)) {
			filePath = "COSDKconfig.ini";
		}
		Logger.d(TAG, "current sdk type is " + sdkType + " load config " + filePath);
		InputStream in = null;
		try {
	    	// Created before the open, so after a failed load localConfig is empty but not null,
	    	// and readLocalConfig logs "no key" rather than "not loaded".
	    	localConfig = new Properties();
	        in = ctx.getResources().getAssets().open(filePath);
	        localConfig.load(in);
	    } catch (IOException e) {
	        e.printStackTrace();
	        Log.e("MSDK_DOCTOR", "ERROR-MSDK config file");
	    } finally{
	    	// Closed in finally, so the asset stream is released on both success and failure.
	    	if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	    }
		
		// 云端配置对象
		cloudConfig = ctx.getSharedPreferences("MSDKCloudConf", Context.MODE_PRIVATE);
    }
    
    /**
     * 读取本地配置
     */
    private String readLocalConfig(String key) {
    	// Returns null when nothing is loaded or the key is absent. It may return an empty value
    	// as is, and readConfig treats both cases as missing.
    	String ret = null;
    	if (null == localConfig) {
    		Log.w(TAG, "local config not loaded: " + key);
    		return ret;
    	}
    	
    	if (!localConfig.containsKey(key)) {
    		Log.w(TAG, "no key: " + key);
    		return ret;
    	}
    	
    	try {
    		ret = localConfig.getProperty(key, null);
    		if (null == ret || ret.length() == 0) {
    			Log.w(TAG, "key value is empty: " + key);
    			return ret;
    		}
    		
            /*
             * 解密选项
             */
    		String encrypt = localConfig.getProperty("ENCRYPT", "0");
    		// Decryption applies only when the file sets ENCRYPT to "1" and the key name contains
    		// "_KEY". For example, with ENCRYPT=1, QQ_APP_KEY is trimmed, turned from hex into
    		// bytes, decrypted and decoded as UTF-8, while QQ_APP_ID is returned as written.
    		if (encrypt != null && encrypt.length() != 0 
    				&& "1".endsWith(encrypt) && key.contains("_KEY")) {
                //获取解密密钥
        		byte[] keyBytes = KeyDerivation.deriveConfigKey("");
        		//利用密钥生成解密对象
        		BodyCipher cipher = new BodyCipher(keyBytes);
                String theKey = ret.trim();
                byte[] btKey = HexUtils.hexStr2Bytes(theKey);//把16进制的字符串转成字节
        		byte[] realKey = cipher.decrypt(btKey);
                ret = new String(realKey, "UTF-8");
			}
            // Trimming covers both plain values and decrypted ones.
            ret = ret.trim();
		} catch (Exception e) {
			e.printStackTrace();
			Log.w(TAG, "readLocalConfig failed");
		}
    	return ret;
    }
    
    /**
     * 读取云端配置
     */
    private String readCloudConfig(String key) {
    	String ret = null;
    	// Null when init has not run or the key was never pushed; an empty stored value comes back
    	// as "".
    	if (null != cloudConfig && cloudConfig.contains(key)) {
    		try {
    			ret = cloudConfig.getString(key, null);
    		} catch (Exception e) {
    			e.printStackTrace();
    			Log.w(TAG, "readCloudConfig failed");
    		}
    	}
    	return ret;
    }
    
    /**
     * 读取配置项，优先级：云端配置>本地配置>默认值
     */
    public String readConfig(String key, String defaultVal) {
    	// Only null sends the lookup to the local file. A cloud "" therefore hides the local value
    	// and is then replaced by defaultVal, while a cloud "5" beats a local "3".
    	String ret = readCloudConfig(key);
    	if (null == ret) {
    		ret = readLocalConfig(key);
    	}
    	if (null == ret || ret.length() == 0) {
    		ret = defaultVal;
    	}
    	return ret;
    }
    
    /**
     * 读取配置项为boolean型
     */
    public boolean readBoolConfig(String key, boolean defaultVal) {
    	// The default is turned into "true" or "false" so the fallback path yields it. Any other
    	// stored text, such as "1" or "yes", reads as false.
    	String ret = readConfig(key, defaultVal?"true":"false");
    	return "true".equalsIgnoreCase(ret);
    }
    
    /**
     * 读取配置项为int型
     */
    public int readIntConfig(String key, int defaultVal) {
    	// Passing "" as the fallback lets a missing key leave defaultVal untouched. An unparseable
    	// value such as "12a" also keeps defaultVal.
    	String ret = readConfig(key, "");
    	if (!T.ckIsEmpty(ret)) {
    		try {
    			defaultVal = Integer.parseInt(ret);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return defaultVal;
    }
    
    /**
     * 读取配置项为long型
     */
    public long readLongConfig(String key, long defaultVal) {
    	// Same fallback rules as readIntConfig; values outside the long range keep defaultVal.
    	String ret = readConfig(key, "");
    	if (!T.ckIsEmpty(ret)) {
    		try {
    			defaultVal = Long.parseLong(ret);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return defaultVal;
    }
    
    /**
     * 读取配置项为float型
     */
    public float readFloatConfig(String key, float defaultVal){
    	// Same fallback rules as readIntConfig, parsed as a float.
    	String ret = readConfig(key, "");
    	if (!T.ckIsEmpty(ret)) {
    		try {
    			defaultVal = Float.parseFloat(ret);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return defaultVal;
    }

    /**
     * 写配置
     */
    public void writeConfig(String key, String value)
    {
    	// Writes go to the cloud store, so they override local file values and are erased by the
    	// next "cfg" push.
    	writeCloudConfig("MSDKCloudConf", key, value);
    }
    
    /**
     * 判断是否有配置
     */
    public boolean hasConfig(String key){
    	boolean ret = false;
    	// True even when the stored value is empty, a case where readConfig still returns the
    	// default.
    	if (null != cloudConfig) {
			ret = cloudConfig.contains(key);
		}
    	if (!ret && null != localConfig) {
			ret = localConfig.containsKey(key);
		}
    	return ret;
    }

	/**
	 * 向配置文件中写入值
	 */
	private void writeCloudConfig(final String fileName, final String key, final String value)
	{
		// Uses the context held by SDKSystemApi, not the one passed to init.
		Context ctx = SDKSystemApi.getInstance().getContext();
		CommonUtils.putPreferences(ctx, fileName, key, value);
	}

	/**
	 * 从配置文件中删除指定键
	 */
	private void eraseCloudConfig(String fileName, String key)
	{
		Context ctx = SDKSystemApi.getInstance().getContext();
		CommonUtils.erasePreferences(ctx, fileName, key);
	}

	/**
	 * 清空配置文件
	 */
	private void clearCloudConfig(String fileName)
	{
		Context ctx = SDKSystemApi.getInstance().getContext();
		CommonUtils.clearPreferences(ctx, fileName);
	}

	/**
	 * 读取配置文件
	 */
	public static String readConfigFromFile(Context ctx, String filePath, String key, String defaultVal) {
    	// This does not use the loaded singleton state. defaultVal is returned when ctx is null or
    	// the key is missing or empty; a failed read returns "".
    	if (null == ctx) {
    		Log.e(TAG, "readConfigFromFile context is null");
    		return defaultVal;
    	}

		// Reads the file fresh on every call, independent of the values cached by init.
		String value = defaultVal;
		InputStream in = null;
	    try {
	        in = ctx.getResources().getAssets().open(filePath);
	        Properties configFile = new Properties();
	        configFile.load(in);
	        // A missing key gives "" here, so it is caught by the empty check below.
	        value = configFile.getProperty(key, "");
	        if (value == null || value.length() == 0) {
	    		Log.d(TAG, "no key: " + key);
				value = defaultVal;
	    		return value;
	    	}
            /*
             * 解密选项
             */
	        String encrypt = configFile.getProperty("ENCRYPT", "0");
    		// Uses the same ENCRYPT and "_KEY" decryption rule as readLocalConfig.
    		if (encrypt != null && encrypt.length() != 0 
    				&& "1".endsWith(encrypt) && key.contains("_KEY")) {
                //获取解密密钥
        		byte[] keyBytes = KeyDerivation.deriveConfigKey("");
        		//利用密钥生成解密对象
        		BodyCipher cipher = new BodyCipher(keyBytes);
                String theKey = value.trim();
                byte[] btKey = HexUtils.hexStr2Bytes(theKey);//把16进制的字符串转成字节
        		byte[] realKey = cipher.decrypt(btKey);
                value = new String(realKey, "UTF-8");
			}
            value = value.trim();
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	value = "";
		} finally {
	    	if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	    return value;
	} 
}
