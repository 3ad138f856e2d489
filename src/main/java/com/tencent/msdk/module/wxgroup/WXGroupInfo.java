/*
 * Holds a WeChat group's member list, member count and join link. Each constructor fills only some
 * fields and leaves the rest as empty strings, and toString shows only the link.
 */
package com.tencent.msdk.module.wxgroup;

public class WXGroupInfo {

    /**
     * 群成员列表
     */
    public String openIdList = "";

    /**
     * 群成员人数
     */
    public String memberNum = "";

    /**
     * 进群链接
     */
    public String chatRoomURL = "";

    public WXGroupInfo(){}

    public WXGroupInfo(String chatRoomURL) {
        this.chatRoomURL = chatRoomURL;
    }

    public WXGroupInfo(String openIdList,  String memberNum) {
        this.openIdList = openIdList;
        this.memberNum = memberNum;
    }

    @Override
    public String toString() {
        return "chatRoomURL: " + chatRoomURL;
    }
}
