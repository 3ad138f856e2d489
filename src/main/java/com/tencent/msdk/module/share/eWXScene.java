/*
 * Maps the two WeChat share scenes to the codes 0 and 1, and maps a code back to its constant.
 */
package com.tencent.msdk.module.share;

public enum eWXScene{
	WechatScene_Session(0),
	WechatScene_Timeline(1);
	
	private int value = 0;

	private eWXScene(int value){
		this.value = value;
	}

	public static eWXScene getEnum(int value){
		eWXScene eWXScene;
		switch (value) {
		case 0:
			eWXScene = WechatScene_Session;
			break;
		case 1:
			eWXScene = WechatScene_Timeline;
			break;
		// Unknown codes such as -1 or 2 resolve to WechatScene_Session, so the result is never
		// null.
		default:
			eWXScene = WechatScene_Session;
			break;
		}
		return eWXScene;
	}
	
	public int val(){
		return value;
	}
}
