package com.tencent.midas.outward.data.orderInfo;

/**
 * Stand-in for the pay SDK's order manager: holds the order of the pay under way.
 */
public class APOrderManager {
    private static APOrderManager instance;
    private APOrderInfo order;

    public static APOrderManager singleton() {
        if (instance == null) {
            instance = new APOrderManager();
        }
        return instance;
    }

    /** Drops the order of the last pay. */
    public static void release() {
        instance = null;
    }

    public APOrderInfo getOrder() {
        return order;
    }

    public void setOrder(APOrderInfo order) {
        this.order = order;
    }
}
