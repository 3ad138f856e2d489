/*
 * Result passed to a page listener when a channel pause or exit page closes, adding the page kind
 * and the player's chosen outcome to BaseRet.
 */
package com.tencent.cosdk.plugin.page;

import com.tencent.msdk.framework.common.BaseRet;

public class InnerPageRet extends BaseRet {
    public static final int COSDK_PAGE_TYPE_PAUSE = 0;
    public static final int COSDK_PAGE_TYPE_EXIT = 1;

    /**
     * Outcome codes sit in the 11000 range, separate from the 0/1 page-type values above.
     */
    public static final int COSDK_PAGE_RET_PAGE_SHOWN = 11000;
    public static final int COSDK_PAGE_RET_NOT_SUPPORT = 11001;
    public static final int COSDK_PAGE_RET_CONTINUE_GAME = 11002;
    public static final int COSDK_PAGE_RET_EXIT_GAME = 11003;
    public static final int COSDK_PAGE_RET_EXIT_PROCESS = 11004;
    public static final int COSDK_PAGE_RET_RESTART_GAME = 11005;



    /**
     * A new result defaults to a pause page whose outcome is to continue the game.
     */
    public int page_type = COSDK_PAGE_TYPE_PAUSE;
    public int page_ret = COSDK_PAGE_RET_CONTINUE_GAME;
}
