/*
 * Pays before any login. The observer gets flag 10000 with an empty message, no dialog opens, the
 * create-order report is still logged, and the server stores no order.
 */
package com.tencent.msdk.module.pay.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Pay before any login: the game is told that no user is logged in, no pay page opens, and the
 * server keeps no order from the create_order that is still sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PayNoLoginTest extends PayTestBase {

    @Test
    public void payWithoutLoginEndsInFlag10000() throws Exception {
        startGame();
        pay("C1");
        waitFor(() -> !observed("OnPay").isEmpty());
        assertEquals("[OnPay ret=1 flag=10000 msg= payOrder=C1]", observed("OnPay").toString());
        assertNull(ShadowDialog.getLatestDialog());
        // Waiting for the report's log line first makes the empty-orders check follow the request
        // instead of racing it.
        waitFor(() -> ShadowLog.getLogsForTag("COSDKPayModule").stream().anyMatch(log -> log.msg.startsWith("MDS pay report createOrder")));
        assertTrue(server.orders().isEmpty());
    }
}
