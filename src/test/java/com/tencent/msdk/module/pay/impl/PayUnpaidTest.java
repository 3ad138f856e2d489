/*
 * Two pays that the channel's billing answers as unpaid. B1's failure alert is closed by its
 * single button and B2's by the back key. Each close sets the server order to status 8, and both
 * results reach the game with flag 10002.
 */
package com.tencent.msdk.module.pay.impl;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.tencent.midas.outward.ui.common.APAlertDialog;
import com.tencent.tmgp.asura.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The channel's billing answers unpaid: the failure alert, closed by its button or by the back key,
 * tells the game (flag 10002) and the server (status 8).
 */
@RunWith(RobolectricTestRunner.class)
public class PayUnpaidTest extends PayTestBase {

    @Test
    public void refusedPayEndsInFailureAlertThatReportsTheFailure() throws Exception {
        startGame();
        login();
        pay("B1");
        // The alert only appears after the server has created the order, so the test waits for
        // both conditions.
        waitFor(() -> server.orders().size() == 1 && ShadowDialog.getLatestDialog() instanceof APAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.unipay_id_alert_single).performClick();
        waitFor(() -> "8".equals(server.orderStatus("1000001_B1")));

        pay("B2");
        waitFor(() -> server.orders().size() == 2 && ShadowDialog.getLatestDialog().isShowing());
        // The key down and key up are both dispatched, because a dialog handles the back key on
        // key up after a tracked key down.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> "8".equals(server.orderStatus("1000001_B2")));
        // Shared prefix of both results; the alert text comes from the channel's error message.
        String failed = "ret=1 flag=10002 msg=Channel:10003 pay error msg:支付失败:wf_baidu payOrder=";
        assertEquals("[OnPay " + failed + "B1, OnPay " + failed + "B2]", observed("OnPay").toString());
    }
}
