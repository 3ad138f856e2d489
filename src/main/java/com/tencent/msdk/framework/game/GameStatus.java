/*
 * Defines the status names and the layer type codes shared by GameManager and its listeners.
 */
package com.tencent.msdk.framework.game;

public class GameStatus {
    /**
     * Type codes 1 to 4 reach listeners as statusType: app, SDK, game and game extension, in that
     * order.
     */
    public static final int GAME_STATUS_TYPE_APP = 1;

    public static final int GAME_STATUS_TYPE_MSDK = 2;
    public static final String MSDK_DEFAULT = "MSDKDefault";
    public static final String MSDK_INIT = "MSDKInit";
    public static final String MSDK_LOGIN = "MSDKLogin";
    public static final String MSDK_LOGOUT = "MSDKLogout";
    public static final String MSDK_OBSERVER = "MSDKObserver";
    public static final String MSDK_SHARE = "MSDKShare";
    public static final String MSDK_EXIT = "MSDKExit";
    public static final String MSDK_UPDATE = "MSDKUpdate";
    public static final String PAY_LAUNCHER = "MSDKPayLauncher";
    public static final String PAY_ING = "MSDKPayIng";
    public static final String PAY_NOTIFY = "MSDKPayNotify";
    /**
     * MSDKFront is GameManager's starting app status, and MSDKInit is the starting entry of its
     * SDK layer.
     */
    public static final String MSDK_FRONT = "MSDKFront";
    public static final String MSDK_BACK = "MSDKBack";
    public static final String MSDK_GOFRONT = "MSDKGoFront";
    public static final String MSDK_GOBACK = "MSDKGoBack";

    public static final int GAME_STATUS_TYPE_GAME = 3;
    /**
     * Every name in this class starts with "MSDK", so GameStatusHelper routes each of them,
     * including the PV and item names below, to the game layer rather than the extension layer.
     */
    public static final String GAME_ING = "MSDKGameIng";
    public static final String GAME_LOGIN = "MSDKGameLogin";
    public static final String GAME_CALCULATE = "MSDKGameCalculate";
    public static final String GAME_PAUSE = "MSDKGamePause";
    public static final String GAME_PRE = "MSDKGamePre";

    public static final int GAME_STATUS_TYPE_GAME_EXT = 4;
    public static final String PV_ING = "MSDKPvIng";
    public static final String PV_PRE = "MSDKPvPre";
    public static final String PV_PAUSE = "MSDKPvPause";
    public static final String PV_CALCULATE = "MSDKPvCalculate";
    public static final String ITEM_PURCHASE = "MSDKItemPurchase";
}
