/*
 * Runs two pays with IS_MDS_PAY turned off. The first one creates an order on the server, which
 * ends at status 8, and its progress dialog is dismissed. The second comes after the game activity
 * is rebuilt and is sent straight through MSDKApi with a null tag. Both must reach the observer
 * with the same failure text, and the second dialog must belong to the new activity.
 */
package com.tencent.msdk.module.pay.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;

import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.api.MSDKApplication;
import com.tencent.msdk.module.pay.PayOrderInfo;
import com.tencent.msdk.module.user.RoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pay with IS_MDS_PAY off: the server creates the order under a progress dialog, and no channel
 * plug-in is there to start the payment, so the game and the server are told that it failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PayNoChannelTest.NoMdsPayApplication.class)
public class PayNoChannelTest extends PayTestBase {

    /** The game's application with IS_MDS_PAY=false in the cloud store, which wins over the file. */
    public static class NoMdsPayApplication extends MSDKApplication {
        @Override
        public void onCreate() {
            // Written before super.onCreate so the SDK start reads it; commit writes the value
            // synchronously.
            getSharedPreferences("MSDKCloudConf", MODE_PRIVATE).edit().putString("IS_MDS_PAY", "false").commit();
            super.onCreate();
        }
    }

    @Test
    public void payWithNoChannelFailsAndDismissesItsDialog() throws Exception {
        startGame();
        login();
        pay("E1");
        // Status "8" is the failure status this SDK reports to the server, as in PayUnpaidTest.
        waitFor(() -> server.orders().size() == 1 && "8".equals(server.orderStatus(server.orders().get(0).get("p_orderid"))));
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(first).hasBeenDismissed());

        // The game's activity is recreated, and the game pays with no request tag.
        startGame();
        // Built by hand without APMidasInfo, unlike the pay helper, and sent without the helper's
        // clock advance.
        PayOrderInfo info = new PayOrderInfo();
        info.pay_order = "E2";
        info.role_info = new RoleInfo();
        MSDKApi.pay(info, null);
        waitFor(() -> observed("OnPay").size() == 2);
        // Shared prefix of both results; only the trailing payOrder differs.
        String failed = "ret=1 flag=10002 msg=AdapterPay: channel pay not started, ret:-1 payOrder=";
        assertEquals("[OnPay " + failed + "E1, OnPay " + failed + "E2]", observed("OnPay").toString());
        Dialog second = ShadowDialog.getLatestDialog();
        // The dialog's context wraps the recreated game activity, so the dialog was opened on the
        // current activity and not on the first one.
        assertSame(game, ((ContextWrapper) second.getContext()).getBaseContext());
        assertTrue(shadowOf(second).hasBeenDismissed());
    }
}
