/*
 * Keeps a process-wide record of what the app, the SDK and the game are doing, as four text
 * layers. The app status is replaced outright, while the SDK, game and game-extension layers each
 * hold a list of active entries stored as "Name-". Every start, end or app change calls each
 * registered listener synchronously with the layer type, the old text and the new text. Each end
 * also sends a "GameStatus" stat event. getFinalStatus joins the layers, and outside the release
 * environment init registers a broadcast receiver that shows that joined string as a toast.
 */
package com.tencent.msdk.framework.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.tencent.msdk.framework.MSDKStatHelper;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.SDKSystemInterface;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;

import java.util.ArrayList;
import java.util.HashMap;

public class GameManager {
	private final static String TAG = "GameManager";
	/**
	 * Created lazily by getInstance; it is volatile so the double-checked lock there does not hand
	 * out a partly built object.
	 */
	public volatile static GameManager instance = null;

	/**
	 * Called in registration order by onStatusChanged; setGameStatusListener refuses duplicates.
	 */
	private ArrayList<GameStatusHelper.GameStatusListener> mGameStatusListeners;

	private StatusTestReceiver mStatusTestReceiver;
	private final static String BROADCAST_ACTION = "com.tencent.msdk.framework.game.GameManager.SHOW_STATUS_ACTION";

	/**
	 * Single app status with no separator; setApplicationStatus overwrites it rather than
	 * appending.
	 */
	private String mPackageStatus = GameStatus.MSDK_FRONT;
	/**
	 * Starts as "MSDKInit-", in the form of the entries that startStatus appends.
	 */
	private StringBuilder mMsdkStatus = new StringBuilder(GameStatus.MSDK_INIT + "-");
	/**
	 * Empty until the first startGameStatus; it uses the same "Name-" entry format as the SDK
	 * layer.
	 */
	private StringBuilder mGameStatus = new StringBuilder();
	private StringBuilder mGameExtStatus = new StringBuilder(); // 游戏自定义扩展状态

	/**
	 * Must run before the status broadcast can be received; in the release environment no receiver
	 * is registered, so SHOW_STATUS_ACTION reaches nothing here.
	 */
	public void init(Context context) {
		int envType = SDKSystemApi.getInstance().getEnvType();
		if (envType != SDKSystemInterface.ENV_TYPE_RELEASE) {
			Logger.w(TAG, "registerStatusTestBroadcast");
			registerStatusTestBroadcast(context);
		}
	}

	private GameManager() {
		mGameStatusListeners = new ArrayList<GameStatusHelper.GameStatusListener>();
	}

	public static GameManager getInstance() {
		if (instance == null) {
			synchronized (GameManager.class) {
				if (instance == null) {
					instance = new GameManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Duplicates are found with equals through contains, so adding the same listener twice still
	 * gives one call per change; a null listener is logged and ignored.
	 */
	public void setGameStatusListener(GameStatusHelper.GameStatusListener listener) {
		if (listener == null || mGameStatusListeners == null) {
            Logger.w(TAG, "mlistener or listener is null");
            return;
        }
        if (mGameStatusListeners.contains(listener)) {
            Logger.w(TAG, "add listener again");
        } else {
            Logger.w(TAG, "add listener");
            mGameStatusListeners.add(listener);
        }
	}

	/**
	 * Joins the non-empty layers with "_" in fixed order: app, MSDK, game, extension. Example:
	 * "MSDKFront", "MSDKInit-", "MSDKGameIng-" and an empty extension give
	 * "MSDKFront_MSDKInit-_MSDKGameIng-". An empty app status makes the result start with "_".
	 */
	public String getFinalStatus(){
		StringBuilder finalStatus = new StringBuilder();
		if (!T.ckIsEmpty(mPackageStatus)){
			finalStatus.append(mPackageStatus);
		}

		if (mMsdkStatus != null && mMsdkStatus.length() > 0) {
			finalStatus.append("_");
			finalStatus.append(mMsdkStatus);
		}

		if (mGameStatus != null && mGameStatus.length() > 0) {
			finalStatus.append("_");
			finalStatus.append(mGameStatus);
		}

		if (mGameExtStatus != null && mGameExtStatus.length() > 0) {
			finalStatus.append("_");
			finalStatus.append(mGameExtStatus);
		}


		return finalStatus.toString();
	}

	private void registerStatusTestBroadcast(Context context) {
		mStatusTestReceiver = new StatusTestReceiver();
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(BROADCAST_ACTION);
		context.registerReceiver(mStatusTestReceiver, intentFilter);
	}

	/**
	 * Listeners get GAME_STATUS_TYPE_APP with the old and new value even when both are equal; app
	 * changes send no stat event.
	 */
	public void setApplicationStatus(String status) {
		checkGameStatus(status);
		Logger.d(TAG, status + ": SET");
		String preStatus = mPackageStatus;
		mPackageStatus = status;
		onStatusChanged(GameStatus.GAME_STATUS_TYPE_APP, preStatus, mPackageStatus);
	}

	public void startMSDKStatus(String status) {
		checkGameStatus(status);
		Logger.d(TAG, status + ": START");
		startStatus(GameStatus.GAME_STATUS_TYPE_MSDK, mMsdkStatus, status);
	}

	/**
	 * The stat event is sent even when the status was not active and endStatus only logged it.
	 */
	public void endMSDKStatus(String status, int ret, String reason) {
		checkGameStatus(status);
		Logger.d(TAG, status + ": END");
		endStatus(GameStatus.GAME_STATUS_TYPE_MSDK, mMsdkStatus, status);
		reportGameStatusLog(status, ret, reason);
	}

	public String getMSDKStatus() {
		return mMsdkStatus != null ? mMsdkStatus.toString() : "";
	}

	public void startGameStatus(String status) {
		checkGameStatus(status);
		Logger.d(TAG, status + ": START");
		startStatus(GameStatus.GAME_STATUS_TYPE_GAME, mGameStatus, status);
	}

	public void endGameStatus(String status, int ret, String reason) {
		checkGameStatus(status);
		Logger.d(TAG, status + ": END");
		endStatus(GameStatus.GAME_STATUS_TYPE_GAME, mGameStatus, status);
		reportGameStatusLog(status, ret, reason);
	}

	public void startGameSpecialStatus(String status) {
		checkGameStatus(status);
		Logger.d(TAG, status + ": START");
		startStatus(GameStatus.GAME_STATUS_TYPE_GAME_EXT, mGameExtStatus, status);
	}

	public void endGameSpecialStatus(String status, int ret, String reason) {
		checkGameStatus(status);
		Logger.d(TAG, status + ": END");
		endStatus(GameStatus.GAME_STATUS_TYPE_GAME_EXT, mGameExtStatus, status);
		reportGameStatusLog(status, ret, reason);
	}

    public void checkGameStatus(String status) {
        if (T.ckIsEmpty(status)) {
        }
    }

    /**
     * Prefix test only; null gives false. Example: "MSDKGameIng" is true, "PvIng" is false.
     */
    public boolean isMSDKStatus(String status){
    	return (status != null && status.startsWith("MSDK"));
	}

	/**
	 * Appends "status-" to the layer and notifies listeners with the text before and after.
	 * Example: "MSDKInit-" plus MSDKLogin becomes "MSDKInit-MSDKLogin-".
	 */
	private void startStatus(int statusType, StringBuilder curStatus, String status){
		if (curStatus != null) {
			String preStatus = curStatus.toString();
			// This is a substring test over the whole layer text, so if any part of the layer
			// already contains status, nothing is appended and no listener is called.
			if (!preStatus.contains(status)) {
				curStatus.append(status);
				curStatus.append("-");
				onStatusChanged(statusType, preStatus, curStatus.toString());
			} else {
				Logger.d(TAG, "type: " + statusType + " " + status + " has added!");
			}
		}
	}

	/**
	 * Removes the first occurrence of status together with the "-" after it. Example: ending
	 * MSDKInit on "MSDKInit-MSDKLogin-" deletes indexes 0 to 9 and leaves "MSDKLogin-".
	 */
	private void endStatus(int statusType, StringBuilder curStatus, String status){
		if (curStatus != null){
			String preStatus = curStatus.toString();
			// 获取当前状态的index
			int charStart = curStatus.indexOf(status);
			if (charStart > -1) {
				// 连同状态后面的“-”分隔符一起删除
				curStatus.delete(charStart, charStart + status.length() + 1);
				// When the layer becomes empty, listeners get null, not "", as the new status.
				onStatusChanged(statusType, preStatus, curStatus.length() > 0 ? curStatus.toString() : null);
			} else {
				Logger.d(TAG, "type: " + statusType + " " + status + " not started!");
			}
		}
	}

	/**
	 * Uses the fixed event name "GameStatus" with the status, the result code as text and the
	 * reason; the helper's endMSDKStatus passes 0 and an empty reason.
	 */
	private void reportGameStatusLog(String status, int ret, String reason){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gameStatus", status);
		params.put("ret", String.valueOf(ret));
		params.put("msg", reason);
		MSDKStatHelper.reportModuleEvent("GameStatus", 0, params, false);
	}

	private void onStatusChanged(int type, String preStatus, String status) {
		if (mGameStatusListeners != null && mGameStatusListeners.size() > 0) {
			for (GameStatusHelper.GameStatusListener listener : mGameStatusListeners) {
				listener.onStatusChanged(type, preStatus, status);
			}
		}
	}

	/**
	 * An inner class, so it reads this instance's layers. It ignores the intent's contents and
	 * shows the toast with the SDK's stored context rather than the receiving one.
	 */
	private class StatusTestReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Context appContext = SDKSystemApi.getInstance().getContext();
			String status = getFinalStatus();
			Toast.makeText(appContext, "GameStatus: " + status, Toast.LENGTH_SHORT)
					.show();
			Logger.d(TAG, status);
		}
	}
}
