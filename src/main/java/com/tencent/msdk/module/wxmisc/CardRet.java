/*
 * Card-package result: BaseRet plus an openId, a card list string and key-value extras. toString
 * appends only the first two to BaseRet's text.
 */
package com.tencent.msdk.module.wxmisc;

import com.tencent.msdk.framework.common.BaseRet;
import com.tencent.msdk.framework.common.KVPair;

import java.util.Vector;

public class CardRet extends BaseRet{
    public String openId = "";
    public String wxCardList = "";
    public Vector<KVPair> extInfo = new Vector<KVPair>();

    public String toString() {
        String str = super.toString();
        str += "openId: " + openId + ";";
        str += "wxCardList: " + wxCardList + ";";
        return str;
    }
}
