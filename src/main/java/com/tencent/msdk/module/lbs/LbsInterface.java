/*
 * Location operations that LbsApi forwards to; each returns nothing.
 */
package com.tencent.msdk.module.lbs;

public interface LbsInterface {
    void setLbsListener(LbsListener lbsListener);

    void getLocationInfo();

    void getNearbyUsers();

    void cleanLocation();
}
