/*
 * Gives the user-module tests the game's side. startGame builds a Robolectric activity, passes it
 * to MSDKApi.onCreate and registers a listener that appends every login and logout notice to
 * lists. login and loginRecord then read results back through those lists and through
 * getLoginRecord. Tests call startGame first; calling it again swaps in a new activity and
 * listener while the lists carry on.
 */
package com.tencent.msdk.module.user.impl;

import android.app.Activity;

import com.tencent.beacon.event.UserAction;
import com.tencent.msdk.api.MSDKApi;
import com.tencent.msdk.api.SdkTestBase;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.module.user.UserListener;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.UserLogoutRet;
import com.tencent.msdk.module.user.UserRelationRet;
import com.tencent.msdk.module.user.WakeupRet;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The game's side: an activity handed to the SDK, and a user listener that keeps what it is told. */
public abstract class UserTestBase extends SdkTestBase {
    /**
     * Instance fields, so each test method starts with empty lists; wakeup and relation notices
     * are ignored.
     */
    protected final List<UserLoginRet> logins = new ArrayList<UserLoginRet>();
    protected final List<UserLogoutRet> logouts = new ArrayList<UserLogoutRet>();
    protected Activity activity;

    protected void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MSDKApi.onCreate(activity);
        MSDKApi.setUserListener(new UserListener() {
            public void OnLoginNotify(UserLoginRet ret) {
                logins.add(ret);
            }

            public void OnLogoutNotify(UserLogoutRet ret) {
                logouts.add(ret);
            }

            public void OnWakeupNotify(WakeupRet ret) {
            }

            public void OnRelationNotify(UserRelationRet ret) {
            }
        });
    }

    /** Logs in as the game does and returns what the game is told. */
    protected UserLoginRet login() throws InterruptedException {
        // This is the index the coming notice will take. Waiting until the size passes it, then
        // reading that index, skips notices from earlier logins.
        int before = logins.size();
        MSDKApi.login(ePlatform.COSDK);
        waitFor(() -> logins.size() > before);
        return logins.get(before);
    }

    /**
     * The return value of getLoginRecord is dropped here; callers read ret on the filled record
     * instead, which is 1 when nothing is stored.
     */
    protected static UserLoginRet loginRecord() {
        UserLoginRet record = new UserLoginRet();
        MSDKApi.getLoginRecord(record);
        return record;
    }

    /** Whether the stat SDK got an event of that name. */
    protected static boolean statEvent(String name) {
        // Matches events that begin with the name followed by a space, so "login" matches "login
        // x" but not "loginFail x".
        return UserAction.getEvents().stream().anyMatch(event -> event.startsWith(name + " "));
    }
}
