/*
 * Maps the QQ share scenes to the integer codes 0, 1 and 2, and maps a code back to its constant.
 */
package com.tencent.msdk.module.share;

public enum eQQScene{
	QQScene_None(0), //none
	QQScene_QZone(1),//qzone
	QQScene_Session(2);//session
	
	private int value =0;

	private eQQScene(int value){
		this.value = value;
	}

	/**
	 * Any unknown code falls back to QQScene_None, so getEnum(7) returns the same constant as
	 * getEnum(0) and never returns null.
	 */
	public static eQQScene getEnum(int value){
		eQQScene eQQScene;
		switch (value) {
		case 0:
			eQQScene = QQScene_None;
			break;
		case 1:
			eQQScene = QQScene_QZone;
			break;
		case 2:
			eQQScene = QQScene_Session;
			break;
		default:
			eQQScene = QQScene_None;
			break;
		}
		return eQQScene;
	}
	
	public int val(){
		return value;
	}
}
