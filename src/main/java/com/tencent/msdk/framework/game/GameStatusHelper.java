/*
 * Static entry points that forward to the GameManager singleton, adding default result values and
 * choosing a layer by name prefix.
 */
package com.tencent.msdk.framework.game;

import com.tencent.msdk.libware.util.Logger;

public class GameStatusHelper {
	
	/**
	 * Called synchronously on the thread that changed the status; status is null when a layer has
	 * just become empty.
	 */
	public interface GameStatusListener {
        public void onStatusChanged(int statusType, String preStatus, String status);
    }
	
	public static void setGameStatusListener(GameStatusListener listener) {
		 GameManager.getInstance().setGameStatusListener(listener);
	}
	
	public static void setApplicationStatus(String status) {		
		GameManager.getInstance().setApplicationStatus(status); 
	}
	
	public static void startMSDKStatus(String status) {
		GameManager.getInstance().startMSDKStatus(status);
	}
	
	/**
	 * Always ends with result 0 and an empty reason.
	 */
	public static void endMSDKStatus(String status) {
		GameManager.getInstance().endMSDKStatus(status, 0, ""); 
	}
	
	public static String getMSDKStatus(){
		return GameManager.getInstance().getMSDKStatus();
	}
	
	// MSDK相关状态用startGameStatus，其余状态用startGameSpecialStatus
	public static void startGameStatus(String status) {
		// Names starting with "MSDK" go to the game layer and any others to the extension layer;
		// endGameStatus routes the same way, so a start and its end meet in one layer.
		if (GameManager.getInstance().isMSDKStatus(status)) {
			GameManager.getInstance().startGameStatus(status);
		} else {
			GameManager.getInstance().startGameSpecialStatus(status);
		}
	}
	
	public static void endGameStatus(String status, int ret, String reason) {
		if (GameManager.getInstance().isMSDKStatus(status)) {
			GameManager.getInstance().endGameStatus(status, ret, reason);
		} else {
			GameManager.getInstance().endGameSpecialStatus(status, ret, reason);
		}
	}
	
	/**
	 * 输出状态日志
	 */
	public static void logStatus(String status) {
		Logger.d("GameStatusHelper", status);
	}
}
