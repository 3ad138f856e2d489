/*
 * Adds a share scene to the QQ base message; toString prints the scene's val() only when a scene
 * is set.
 */
package com.tencent.msdk.module.share;

public class QQSdkMessage extends QQBaseMessage {
	
	public eQQScene scene; 	// 分享场景，来自 eQQScene
	
	public QQSdkMessage () {
	}
	
	@Override
	public String toString() {
		if (scene != null) {
			return super.toString() + "scene : " + scene.val() + "\n";
		} else {
			return super.toString();
		}
	}
}
