/*
 * Integer codes for how an update is delivered: no update, full package, or patch.
 */
package com.tencent.msdk.module.myapp;

/**
 * 自升级更新方式。
 */
public class eTMSelfUpdateUpdateState {

	public static final int UpdateMethod_NoUpdate = 0; //无更新
	public static final int UpdateMethod_Normal = 1;	//直接下载整包
	public static final int UpdateMethod_ByPatch = 2;  //增量更新

}
