/*
 * Both fields start as empty strings, so toString prints no null unless a caller assigns one.
 */
package com.tencent.msdk.module.share;

/**
 * 分享消息的基类：标题和描述，子类追加各自的字段。
 */
public class ShareMessage {
	public String title = "";
	public String description = "";

	@Override
	public String toString() {
		return "title : " + title + "\n" + "description : " + description + "\n";
	}
}
