/*
 * Resets the order state that the pay pages share through APOrderManager.
 */
package com.tencent.midas.outward.buyManager;

import com.tencent.midas.outward.data.orderInfo.APOrderManager;

/**
 * 支付管理
 *
 */
public class APPayManager {

	/**
	 * 每次拉起支付前清掉上一笔支付的订单
	 */
	public static void clearSingleton() {
		APOrderManager.release();
	}
}
