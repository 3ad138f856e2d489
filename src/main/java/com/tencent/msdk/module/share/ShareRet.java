/*
 * Share result that adds a platform number and extra info text to BaseRet.
 */
package com.tencent.msdk.module.share;

import com.tencent.msdk.framework.common.BaseRet;

/**
 * 
 * @className: ShareRet
 * @description: 分享返回信息类
 */
public class ShareRet extends BaseRet {
	public int platform = 0;
	public String extInfo = "";

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		
		// Appended after the base class text, each entry on its own line, with extInfo last.
		sb.append("platform : ");		 	sb.append(platform);					sb.append("\n");
		sb.append("extInfo : "); 			sb.append(extInfo);
		return sb.toString();
	}
}
