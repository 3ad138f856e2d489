/*
 * Pays with the channel set to succeed (BDGameSDK.setPayResult(0)). The server order id joins the
 * game id 1000001 and the game's order A1. The success page is built from the intent the SDK
 * started, and only its back button sets the server status to 1 and sends the success result to
 * the game.
 */
package com.tencent.msdk.module.pay.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.gamesdk.BDGameSDK;
import com.tencent.midas.outward.ui.common.APPaySuccessActivity;
import com.tencent.tmgp.asura.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A paid order: the success page, and its back button tells the game and the server. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessTest extends PayTestBase {

    @Test
    public void paidOrderShowsSuccessPageWhoseBackReportsSuccess() throws Exception {
        startGame();
        login();
        BDGameSDK.setPayResult(0);
        pay("A1");
        waitFor(() -> server.orders().size() == 1);
        assertEquals("1000001_A1", server.orders().get(0).get("p_orderid"));

        APPaySuccessActivity page = Robolectric.buildActivity(APPaySuccessActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // Nothing has reached the observer yet: the pay result is held until the success page is
        // closed.
        assertTrue(observed("OnPay").isEmpty());
        page.findViewById(R.id.unipay_id_success_back).performClick();
        waitFor(() -> "1".equals(server.orderStatus("1000001_A1")));
        assertTrue(page.isFinishing());
        assertEquals("[OnPay ret=0 flag=0 msg=Channel:10003 pay succ payOrder=A1]", observed("OnPay").toString());
        // ext_info carries the channel's order number and a count and fee of 60, taken from the
        // helper's saveValue.
        assertTrue(server.orders().get(0).get("ext_info").matches("orderNum=wf_baidu_\\d+_1&productCount=60&payFee=60"));
    }
}
