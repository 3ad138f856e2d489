/*
 * Receives location results and nearby-user relation results.
 */
package com.tencent.msdk.module.lbs;

import com.tencent.msdk.module.user.UserRelationRet;

public interface LbsListener {
    void OnLocationNotify(LbsLocationRet Ret);

    void OnNearbyUsersNotify(UserRelationRet Ret);
}
