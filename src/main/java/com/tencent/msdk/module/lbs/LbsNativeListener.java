/*
 * Native counterparts of the LbsListener callbacks, taking the same result types.
 */
package com.tencent.msdk.module.lbs;

import com.tencent.msdk.module.user.UserRelationRet;

public class LbsNativeListener {

    public native static void OnLocationNotify(LbsLocationRet Ret);

    public native static void OnNearbyUsersNotify(UserRelationRet Ret);

}
