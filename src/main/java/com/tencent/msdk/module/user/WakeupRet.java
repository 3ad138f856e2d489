package com.tencent.msdk.module.user;

import com.tencent.msdk.framework.common.BaseRet;
import com.tencent.msdk.framework.common.KVPair;
import com.tencent.msdk.framework.common.ePlatform;

import java.util.Vector;

/**
 * Result delivered when the game is woken from a platform: source platform, openId, media tag,
 * share data, country, language and key-value extras.
 */
public class WakeupRet extends BaseRet {
	/** 游戏平台的来源 **/
	public int platform = ePlatform.None.val();
	/** 平台唯一标识，如 QQ登录则为QQ号 **/
	public String openId = "";

	public String mediaTagName = "";
	/** 分享时可以传入的数据 **/
	public String messageExt = "";
	/** 国家 **/
	public String country = "";
	/** 语言 **/
	public String lang = "";
	/** 额外信息 **/
	public Vector<KVPair> extInfo = new Vector<KVPair>();

	/**
	 * Shows only BaseRet's text, openId and msg; the remaining fields are left out.
	 */
	public String toString() {
		String ret = "";
		{
			ret = super.toString();
			ret += "openId: " + this.openId + ";";
			ret += "msg: " + this.msg + ";";
		}
		return ret;
	}
}
