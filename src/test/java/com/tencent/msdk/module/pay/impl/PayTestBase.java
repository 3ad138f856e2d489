/*
 * Shared steps for pay tests. startGame builds a game activity and starts the SDK through the
 * adapter; login must follow startGame and waits for a successful OnLogin. The pay helper sends a
 * 60-diamond order, and observed filters the native observer's log by prefix.
 */
package com.tencent.msdk.module.pay.impl;

import android.app.Activity;

import com.tencent.apollo.cosdk.adapter.CoSDKAdapter;
import com.tencent.apollo.cosdk.adapter.CoSDKPlatform;
import com.tencent.msdk.api.SdkTestBase;
import com.tencent.msdk.module.pay.MidasCurrencyInfo;
import com.tencent.msdk.module.pay.PayOrderInfo;
import com.tencent.msdk.module.user.RoleInfo;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The game's side of a pay: the engine starts the game activity and the SDK through CoSDKAdapter,
 * the game logs in and pays through CoSDKPlatform; what it gets back is logged by the native
 * observer (tag ApolloObserver).
 */
public abstract class PayTestBase extends SdkTestBase {
    /**
     * Replaced on every startGame call; PayNoChannelTest compares a dialog's context against it.
     */
    protected Activity game;

    protected void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        CoSDKAdapter.Instance.OnInitialize(game, null);
    }

    protected void login() throws InterruptedException {
        CoSDKPlatform.login(0);
        // Waits for a successful login line only, so a failed login makes the wait run out instead
        // of passing.
        waitFor(() -> !observed("OnLogin ret=0").isEmpty());
    }

    /** Pays 60 diamonds for the game's order payOrder, more than a second after the last pay. */
    protected void pay(String payOrder) {
        PayOrderInfo info = new PayOrderInfo();
        info.pay_order = payOrder;
        info.role_info = new RoleInfo();
        MidasCurrencyInfo midas = new MidasCurrencyInfo();
        midas.saveValue = "60";
        midas.unit = "钻石";
        info.APMidasInfo = midas;
        // Moves Robolectric's clock forward 2 seconds instead of sleeping, so back-to-back pays in
        // one test stay more than a second apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        CoSDKPlatform.pay(info);
    }

    protected static List<String> observed(String prefix) {
        // Reads every ApolloObserver log line so far, so the prefix "OnPay" gives all pay results
        // in the order they arrived.
        return ShadowLog.getLogsForTag("ApolloObserver").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }
}
