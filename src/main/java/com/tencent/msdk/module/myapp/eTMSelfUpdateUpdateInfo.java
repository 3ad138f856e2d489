/*
 * Status codes for an update check: 0 means success, and 1 and 2 mean failures.
 */
package com.tencent.msdk.module.myapp;

public class eTMSelfUpdateUpdateInfo {
	public static final int STATUS_OK = 0;
	public static final int STATUS_CHECKUPDATE_FAILURE = 1;
	public static final int STATUS_CHECKUPDATE_RESPONSE_IS_NULL = 2;
}
