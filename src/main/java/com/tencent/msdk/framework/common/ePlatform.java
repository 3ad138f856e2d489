/*
 * Enumerates login platforms, each carrying a numeric id, a platform string and a pf string, and
 * converts ids or pf strings back to constants. The constructor derives both strings from the id
 * through one switch, so the constant arguments, the PLATFORM_ID_ values and the string tables
 * must stay aligned. getEnum(int) and getEnum(String) are the reverse lookups, and both fall back
 * to None for input they do not recognise.
 */
package com.tencent.msdk.framework.common;

import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;

public enum ePlatform
{
    /**
     * Each constant's argument must equal its PLATFORM_ID_ value, because both the constructor's
     * switch and getEnum(int) key on those numbers.
     */
    None(0), WX(1), QQ(2), QZone(3), QQHall(4), MyApp(5), QQBrowser(6), Game3366(7), COSDK(8);
    public static final int PLATFORM_ID_NONE = 0;
    public static final int PLATFORM_ID_WX = 1;
    public static final int PLATFORM_ID_QQ = 2;
    public static final int PLATFORM_ID_QZONE = 3;
    public static final int PLATFORM_ID_QQHALL = 4;
    public static final int PLATFORM_ID_MYAPP = 5;
    public static final int PLATFORM_ID_QQBROWER = 6;
    public static final int PLATFORM_ID_3366 = 7;
    public static final int PLATFORM_ID_COSDK = 8;
    public static final String PLATFORM_STR_NONE = "desktop";
    public static final String PLATFORM_STR_QQ = "qq";
    public static final String PLATFORM_STR_WX = "wechat";
    public static final String PLATFORM_STR_QZONE = "qzone";
    public static final String PLATFORM_STR_QQBROWSER = "qqbrowser";
    public static final String PLATFORM_STR_MYAPP = "myapp";
    public static final String PLATFORM_STR_QQHALL = "mobile";
    public static final String PLATFORM_STR_3366 = "3366";
    public static final String PLATFORM_STR_COSDK = "cosdk";
    public static final String PF_STR_NONE = "desktop_m";
    public static final String PF_STR_QQ = "qq_m";
    public static final String PF_STR_WX = "wechat";
    public static final String PF_STR_QZONE = "qzone_m";
    public static final String PF_STR_QQHALL = "mobile";
    public static final String PF_STR_MYAPP = "myapp_m";
    public static final String PF_STR_QQBROWSER = "qqbrowser_m";
    public static final String PF_STR_3366 = "3366_m";
    public static final String PF_STR_COSDK = "cosdk_m";
    
    private int value = 0;
    private String platformStr = "";
    private String pfStr = ""; // pf 字段使用的平台字符串

    /**
     * The id and string constants are compile-time constants, which lets them serve as case labels
     * and lets the constructor read their values while the enum constants are still being built;
     * an initializer that is not constant would still be null at this point.
     */
    private ePlatform(int val)
    {
        this.value = val;
        switch (val)
        {
            case PLATFORM_ID_NONE:
                this.platformStr = PLATFORM_STR_NONE;
                this.pfStr = PF_STR_NONE;
                break;
            case PLATFORM_ID_WX:
                this.platformStr = PLATFORM_STR_WX;
                this.pfStr = PF_STR_WX;
                break;
            case PLATFORM_ID_QQ:
                this.platformStr = PLATFORM_STR_QQ;
                this.pfStr = PF_STR_QQ;
                break;
            case PLATFORM_ID_QZONE:
                this.platformStr = PLATFORM_STR_QZONE;
                this.pfStr = PF_STR_QZONE;
                break;
            case PLATFORM_ID_QQHALL:
                this.platformStr = PLATFORM_STR_QQHALL;
                this.pfStr = PF_STR_QQHALL;
                break;
            case PLATFORM_ID_MYAPP:
                this.platformStr = PLATFORM_STR_MYAPP;
                this.pfStr = PF_STR_MYAPP;
                break;
            case PLATFORM_ID_QQBROWER:
                this.platformStr = PLATFORM_STR_QQBROWSER;
                this.pfStr = PF_STR_QQBROWSER;
                break;
            case PLATFORM_ID_3366:
                this.platformStr = PLATFORM_STR_3366;
                this.pfStr = PF_STR_3366;
                break;
            case PLATFORM_ID_COSDK:
                this.platformStr = PLATFORM_STR_COSDK;
                this.pfStr = PF_STR_COSDK;
                break;
            // Reached only by an id with no case above, and every one of the nine listed constants
            // has a case.
            default:
                this.platformStr = PLATFORM_STR_NONE;
                this.pfStr = PF_STR_NONE;
                break;
        }
    }

    /**
     * Unknown ids map to None without a warning, so getEnum(9) and getEnum(0) both return None.
     */
    public static ePlatform getEnum(int i)
    {
        switch (i)
        {
            case PLATFORM_ID_NONE:
                return ePlatform.None;
            case PLATFORM_ID_QQ:
                return ePlatform.QQ;
            case PLATFORM_ID_WX:
                return ePlatform.WX;
            case PLATFORM_ID_QZONE:
                return ePlatform.QZone;
            case PLATFORM_ID_QQHALL:
                return ePlatform.QQHall;
            case PLATFORM_ID_MYAPP:
                return ePlatform.MyApp;
            case PLATFORM_ID_QQBROWER:
                return ePlatform.QQBrowser;
            case PLATFORM_ID_3366:
                return ePlatform.Game3366;
            case PLATFORM_ID_COSDK:
                return ePlatform.COSDK;
        }
        return ePlatform.None;
    }

    /**
     * Matches pf strings, not platform strings: "qq_m" gives QQ, but "qq" logs a warning and gives
     * None, while "wechat" and "mobile" work either way because both tables use them. "desktop_m"
     * has no branch, so it also warns and returns None.
     */
    public static ePlatform getEnum(String platformStr)
    {
        // When T.ckIsEmpty reports the input as empty, None is returned without logging a warning.
        if (T.ckIsEmpty(platformStr))
            return ePlatform.None;
        else if (platformStr.equals(PF_STR_QQ))
            return ePlatform.QQ;
        else if (platformStr.equals(PF_STR_WX))
            return ePlatform.WX;
        else if (platformStr.equals(PF_STR_MYAPP))
            return ePlatform.MyApp;
        else if (platformStr.equals(PF_STR_QZONE))
            return ePlatform.QZone;
        else if (platformStr.equals(PF_STR_QQHALL))
            return ePlatform.QQHall;
        else if (platformStr.equals(PF_STR_QQBROWSER))
            return ePlatform.QQBrowser;
        else if (platformStr.equals(PF_STR_3366))
            return ePlatform.Game3366;
        else if (platformStr.equals(PF_STR_COSDK))
            return ePlatform.COSDK;
        else
        {
            Logger.w("ePlatform", "Bad platformStr:" + platformStr);
            return ePlatform.None;
        }
    }

    /**
     * The inverse of getEnum(int): getEnum(p.val()) returns p for every constant.
     */
    public int val()
    {
        return this.value;
    }

    /**
     * Accepted by getEnum(String) only where it equals the pf string, as for WX and QQHall.
     */
    public String platformStr()
    {
        return platformStr;
    }

    /**
     * getEnum(p.pfStr()) returns p for every constant, though for None it gets there only through
     * the warning fallback.
     */
    public String pfStr()
    {
        return pfStr;
    }
}
