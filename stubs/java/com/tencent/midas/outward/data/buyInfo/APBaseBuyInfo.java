package com.tencent.midas.outward.data.buyInfo;

/**
 * Stand-in for the pay SDK's buy info: the name of what is bought.
 */
public class APBaseBuyInfo {
    public String name;
}
