/*
 * Plain holder for one QQ group's details, carried inside QQGroupRet. Every field starts as an
 * empty string, so a default instance prints without nulls. The ten-argument constructor copies
 * its arguments exactly as given, nulls included.
 */
package com.tencent.msdk.module.qqgroup;

public class QQGroupInfo {
	public String groupName = "";
	public String fingerMemo = "";
	public String memberNum = "";
	public String maxNum = "";
	public String ownerOpenid = "";
	public String unionid = "";
	public String zoneid = "";
	public String adminOpenids = "";
	public String groupOpenid = "";
	public String groupKey = "";

	public QQGroupInfo() {

	}

	/**
	 * 群信息
	 */
	public QQGroupInfo(String groupName, String fingerMemo, String memberNum,
			String maxNum, String ownerOpenid, String unionid, String zoneid,
			String adminOpenids, String groupOpenid, String groupKey) {
		super();
		this.groupName = groupName;
		this.fingerMemo = fingerMemo;
		this.memberNum = memberNum;
		this.maxNum = maxNum;
		this.ownerOpenid = ownerOpenid;
		this.unionid = unionid;
		this.zoneid = zoneid;
		this.adminOpenids = adminOpenids;
		this.groupOpenid = groupOpenid;
		this.groupKey = groupKey;

	}

	/**
	 * 对象数据转为String-格式 ：key : value; key : value; ...
	 * 
	 * @return:返回表示对象的字符串
	 */
	@Override
	public String toString() {
		// Prints seven of the ten fields; memberNum, maxNum and adminOpenids are not included.
		// Each entry ends in "; ", for example "zoneid :1; groupOpenid:g; ".
		StringBuilder sb = new StringBuilder();
		sb.append("groupName : " + groupName + "; ");
		sb.append("fingerMemo : " + fingerMemo + "; ");
		sb.append("ownerOpenid : " + ownerOpenid + "; ");
		sb.append("unionid : " + unionid + "; ");
		sb.append("zoneid :" + zoneid + "; ");
		sb.append("groupOpenid:" + groupOpenid + "; ");
		sb.append("groupKey:" + groupKey + "; ");
		return sb.toString();
	}

}
