/*
 * Success page that reads the current order from APOrderManager, so an order must be stored before
 * the page opens. It shows the item name, the bill number, the amount and an optional icon, and a
 * toggle expands the detail area. Both the back button and the back key use
 * PaySuccessBackClickListener instead of just closing the page.
 */
package com.tencent.midas.outward.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.midas.outward.common.tool.APTypeChange;
import com.tencent.midas.outward.data.orderInfo.APOrderInfo;
import com.tencent.midas.outward.data.orderInfo.APOrderManager;
import com.tencent.midas.outward.tool.APCommMethod;

/**
 * 支付成功页：显示购买结果，返回时通知游戏支付成功
 */
public class APPaySuccessActivity extends APActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(APCommMethod.getLayoutId(this, "unipay_layout_pay_success"));

		// order, its buyInfo and its request must be non-null. payAmt is text in cents, so "1250"
		// is shown as 12.50.
		APOrderInfo order = APOrderManager.singleton().getOrder();

		((TextView) findViewById(APCommMethod.getId(this, "unipay_id_success_info"))).setText("您已成功购买：" + order.buyInfo.name);

		// 金额以分为单位
		((TextView) findViewById(APCommMethod.getId(this, "unipay_id_success_billno"))).setText(
				"订单号：" + order.billNo + "\n支付金额：" + String.format("%.2f", APTypeChange.StringToLong(order.payAmt) / 100.0) + "元");

		// A resId of 0 means no icon; the icon view then keeps the visibility the layout gives it.
		if (order.request.resId != 0)
		{
			ImageView icon = (ImageView) findViewById(APCommMethod.getId(this, "unipay_id_success_icon"));
			icon.setImageBitmap(APUICommonMethod.getIcon(this, order.request.resId));
			icon.setVisibility(View.VISIBLE);
		}

		LinearLayout detail = (LinearLayout) findViewById(APCommMethod.getId(this, "unipay_id_success_detail"));
		findViewById(APCommMethod.getId(this, "unipay_id_success_detail_toggle")).setOnClickListener(new ToggleLayoutClickListener(this, detail));

		// This calls the override below, so the button and the back key share one handler.
		findViewById(APCommMethod.getId(this, "unipay_id_success_back")).setOnClickListener(getBackListener());
	}

	@Override
	View.OnClickListener getBackListener()
	{
		return new PaySuccessBackClickListener(this);
	}
}
