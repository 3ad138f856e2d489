package com.tencent.msdk.module.ad;

/**
 * Ad模块的接口
 *
 */
public interface AdInterface {

    /** 广告类型 */
    public static final int AD_TYPE_PAUSE = 0; // 暂停广告
    /**
     * AdModule shows only the pause and exit types, and any other value makes showAD return 11000.
     * AdRet.type uses these same values.
     */
    public static final int AD_TYPE_EXIT = 1; // 退出广告
    public static final int AD_TYPE_FULL_SCREEN = 2; // 全屏广告
    public static final int AD_TYPE_BANNER_TOP = 3; // banner广告（顶部）
    public static final int AD_TYPE_BANNER_BOTTOM = 4; // banner广告（底部）
    public static final int AD_TYPE_GIFT = 5; // 礼包广告

    /**
     * 显示广告
     *
     * @param type 广告类型
     * @return 返回码
     */
    int showAD(int type);

    /**
     * 手动关闭广告
     *
     * @param type 广告类型
     * @return 返回码
     */
    int closeAD(int type);

    /**
     * 添加广告回调事件
     *
     * @param listener 广告回调
     */
    void setADListener(AdListener listener);
}
