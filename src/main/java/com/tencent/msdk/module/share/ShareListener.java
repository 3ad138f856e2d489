package com.tencent.msdk.module.share;

/**
 * 分享监听接口
 *
 */
public interface ShareListener {

	/**
	 * 分享回调
	 * @param msdkRet 该参数内包含了分享结果信息
	 */
	public void OnShareNotify(ShareRet msdkRet);
}
