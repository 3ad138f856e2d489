/*
 * Holds a per-API permission table parsed from JSON and answers whether a named API may be called.
 * init loads a built-in table that enables six login, share and token-refresh APIs.
 * setApiPermission replaces the whole table, so any API missing from a replacement becomes
 * disallowed.
 */
package com.tencent.msdk.framework.config;

import com.tencent.msdk.libware.util.SafeJSONObject;

import org.json.JSONException;

/**
 * MSDK接口级权限管理
 */
public class PermissionManager {
	private volatile static PermissionManager instance = null;
	private SafeJSONObject mApiPermissionJson = null;	// MSDK接口级权限配置对象
	
	/**
     * 默认权限
     */
    private static final String DEFAULT_API_PERMISSION = "{ "
			+ "\"WGLoginQQ\" : 1,"
			+ "\"WGLoginWX\" : 1 ,"
			+ "\"WGSendToQQ\" : 1 ,"
			+ "\"WGSendToWeixin\" : 1 ,"
			+ "\"WGSendToWeixinWithPhoto\" : 1 ,"
			+ "\"WGRefreshWXToken\" : 1"
			+ " }";
    
    /**
     * 获取PermissionManager实例
     */
    public static PermissionManager getInstance() {
        if (null == instance) {
            synchronized (PermissionManager.class) {
                if (null == instance) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 初始化
     */
    public void init() {
    	setApiPermission(DEFAULT_API_PERMISSION);
    }
    
    /**
     * 设置接口级权限配置对象
     */
    public void setApiPermission(String apiPermission) {
    	try {
    		if (null != apiPermission) {
    			// Null or malformed JSON leaves the previous table in place.
    			mApiPermissionJson = new SafeJSONObject(apiPermission);
    		}
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * 根据接口方法名判断接口是否可用
     */
    public boolean hasApiPermission(String apiString) {
    	// True only when the entry exists and reads as integer 1. A missing key, a value of 0, or
    	// a table that is still null before init all give false.
    	boolean ret = false;
    	try {
    		if (null != mApiPermissionJson 
	    			&& mApiPermissionJson.has(apiString)
	    			&& 1 == mApiPermissionJson.getInt(apiString)) {
		    		ret = true;
	    	}
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return ret;
    }
}
