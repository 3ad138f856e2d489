/*
 * Runs the game's user login and logout on top of a channel login adapter and a platform token
 * server. Public calls post messages to a handler on the UI looper, and that handler starts a
 * channel login or logout through AdapterLogin. The adapter's callbacks then either check a stored
 * platform token or ask the server for a new one, or log out on the server. Server responses
 * update or clear the single stored login record in COSDKUserTableModel and end in notifyLogin or
 * notifyLogout. Activity lifecycle calls go to the adapter, and a resume more than a minute after
 * onStop rechecks the token.
 */
package com.tencent.msdk.module.user.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.cosdk.framework.COSDKStatHelper;
import com.tencent.cosdk.framework.COSDKSystem;
import com.tencent.cosdk.framework.request.COSDKHttpResponseHandler;
import com.tencent.cosdk.plugin.adapter.AdapterLogin;
import com.tencent.cosdk.plugin.auth.AuthInterface;
import com.tencent.cosdk.plugin.auth.InnerLoginRet;
import com.tencent.msdk.framework.MSDKStatHelper;
import com.tencent.msdk.framework.SDKSystemInterface;
import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.framework.request.MSDKServer;
import com.tencent.msdk.libware.handler.MsgHandler;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;
import com.tencent.msdk.module.user.RoleInfo;
import com.tencent.msdk.module.user.UserInnerListener;
import com.tencent.msdk.module.user.UserInterface;
import com.tencent.msdk.module.user.UserListener;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.UserLogoutRet;
import com.tencent.msdk.module.user.UserNativeListener;
import com.tencent.msdk.module.user.impl.db.COSDKUserTableModel;
import com.tencent.msdk.module.user.impl.request.LoginParams;
import com.tencent.msdk.module.user.impl.request.LoginRequest;
import com.tencent.msdk.module.user.impl.request.LoginResponse;
import com.tencent.msdk.module.user.impl.request.LogoutHttpRequest;
import com.tencent.msdk.module.user.impl.request.LogoutParams;
import com.tencent.msdk.module.user.impl.request.LogoutResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class UserModule extends Module implements UserInterface {
	/**
	 * Message codes dispatched by HandlerInUI: 1 and 2 start a channel login or logout, while 3
	 * and 4 deliver a finished result to the game.
	 */
	private static final int MSG_LOGIN = 1;
	private static final int MSG_LOGOUT = 2;
	private static final int MSG_NOTIFY_LOGIN = 3;
	private static final int MSG_NOTIFY_LOGOUT = 4;

	public static final String TAG = "COSDKUserModule";

	/**
	 * Receives login and logout results on the UI handler; while it is null, results go to the
	 * static UserNativeListener methods instead.
	 */
	private UserListener mUserListener = null;
	/**
	 * Listeners here are called directly from notifyLogin and notifyLogout, ahead of the queued
	 * game notification; setUserInnerListener refuses nulls and duplicates.
	 */
	private ArrayList<UserInnerListener> mInnerListener = new ArrayList<UserInnerListener>();

	private Handler mUiHandler = null;
	private Handler mBgHandler = null;

	private AdapterLogin mAdapterLogin = null;

	/**
	 * mStopTime is set by onStop and reset by setPausedTime or onDestroy; mResumeTime is set by
	 * checkAccountInvalid and read by setPausedTime.
	 */
	private long mStopTime = 0;
	private long mResumeTime;
	/**
	 * Set by onStop and consumed by the next onResume, so that checkAccountInvalid runs once per
	 * stop.
	 */
	private boolean isStoped = false;

	// access platform adapter
	private AuthInterface.ChannelAuthListener mChannelAuthListener = new AuthInterface.ChannelAuthListener() {

		/**
		 * platform switch user callback
		 */
		public void OnSwitchUserFinished(InnerLoginRet loginRet) {
			// Handles a user switch made inside the channel: a successful switch gets a new
			// platform token, and other results log the old user out.
			Logger.d(TAG, loginRet.toString());
			if (loginRet.ret == 0 && loginRet.c_extinfo != null) {
				// switch to a login success platform
				InnerLoginRet lastLoginRet = getLastInnerLoginRet();
				// The previous record is read before clearing, because the get-token response
				// compares its openid with the server's answer to decide the switched flag.
				COSDKUserTableModel.clearUserLoginRet();
				platformGetToken(loginRet, lastLoginRet);
			} else if (1 != loginRet.ret || eFlag.User_UserCancel != loginRet.flag) {
				// otherwise log the previous user out
				InnerLoginRet dbInnerLoginRet = getLastInnerLoginRet();
				// Example: ret 0 with a null c_extinfo fails the first test, but 1 != 0 holds, so
				// it ends here; only ret 1 together with User_UserCancel leaves everything
				// untouched.
				if (dbInnerLoginRet != null) {
					// platformLogout builds its request from the record already read, so clearing
					// straight after is harmless; the game is notified later by
					// mLogoutResponseHandler.
					platformLogout(dbInnerLoginRet);
					COSDKUserTableModel.clearUserLoginRet();
				} else {
					// user not login before switch
					UserLogoutRet tempLogoutRet = new UserLogoutRet();
					// With no stored record, no server logout is needed, so the game is told at
					// once with the switched flag and the channel's openid.
					tempLogoutRet.ret = 0;
					tempLogoutRet.flag = eFlag.User_UserSwitched;
					tempLogoutRet.msg += "channel switch user";
					tempLogoutRet.openId = loginRet.p_openid;
					notifyLogout(tempLogoutRet);
				}
			}
		}

		// Drops the stored record and tells the game of a logout with flag -2, without contacting
		// the server.
		public void OnAccountInvalid() {
			UserLogoutRet tempLogoutRet = new UserLogoutRet();
			tempLogoutRet.ret = 0;
			tempLogoutRet.flag = -2;
			tempLogoutRet.msg += "channel account invalid";
			COSDKUserTableModel.clearUserLoginRet();
			notifyLogout(tempLogoutRet);
		}
	};

	/**
	 * Registers the switch and invalid-account listener when the module is constructed, so the
	 * adapter can report those events from then on.
	 */
	public UserModule() {
		mAdapterLogin = new AdapterLogin();
		mAdapterLogin.setChannelAuthListener(mChannelAuthListener);
	}

	@Override
	public String getName() {
		return ModuleManager.MSDK_MODULE_NAME_USER;
	}

	@Override
	public void onApplicationCreate(Application application) {
		super.onApplicationCreate(application);
		Logger.d(TAG, "onApplicationCreate");
		// Both handlers are built on the UI looper, as in PayModule: login work and the get-token
		// failure dialog that its response may build stay on the UI thread.
		mUiHandler = new HandlerInUI(COSDKSystem.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_UI));
		// Both handlers dispatch through HandlerInUI on one looper, so Runnables posted to
		// mBgHandler and messages sent to mUiHandler run one at a time, in queue order. login,
		// logout, autoLogin and the notify methods use these handlers, so they need
		// onApplicationCreate to have run first.
		mBgHandler = new HandlerInUI(COSDKSystem.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_UI));
		
		
		mAdapterLogin.onApplicationCreate(application);
	}

	@Override
	public void onCreate(Activity activity) {
		Logger.d(TAG, "onCreate");
		mAdapterLogin.onCreate(activity);
		// Each Activity onCreate reports a game-start event.
		COSDKStatHelper.reportGameStartEvent();
	}

	/**
	 * Accepts only COSDK or None; any other platform is ignored without a reply to the game.
	 */
	public void login(ePlatform platform) {
		// support only one platform
		if (platform == ePlatform.COSDK || platform == ePlatform.None) {
			// The empty-string object becomes the request tag, through toString() in
			// loginFinishedAction and logoutFinishedAction.
			Message msg = new Message();
			msg.what = MSG_LOGIN;
			msg.obj = "";
			mUiHandler.sendMessage(msg);
		}
	}

	/**
	 * Auto login is never attempted: the game always gets ret 1, flag -1 through the normal queued
	 * notification path.
	 */
	public void autoLogin() {
		UserLoginRet ret = new UserLoginRet();
		ret.ret = 1;
		ret.flag = -1;
		ret.msg = "COSDK not support autologin";
		Message msg = new Message();
		msg.what = MSG_NOTIFY_LOGIN;
		msg.obj = ret;
		mUiHandler.sendMessage(msg);
	}

	/**
	 * Starts the channel logout; the result reaches the game via logoutFinishedAction and, when a
	 * record is stored, the server logout response.
	 */
	public void logout() {
		Message msg = new Message();
		msg.what = MSG_LOGOUT;
		msg.obj = "";
		mUiHandler.sendMessage(msg);
	}

	@Override
	public UserLoginRet getLoginRecord() {
		// Returns the last stored record converted to the game's type, whether or not it holds a
		// successful login.
		InnerLoginRet ret = COSDKUserTableModel.readLastUserLoginRet();
		return ret.toUserLoginRet();
	}

	public void setUserListener(UserListener listener) {
		mUserListener = listener;
	}

	public String getOfferId() {
		return "";
	}

	public String getRegChannelId() {
		return COSDKSystem.getInstance().getChannelID();
	}

	@Override
	public void handleIntent(Intent intent) {
		mAdapterLogin.onNewIntent(intent);
	}

	@Override
	public void loginWithQrCode(ePlatform platform) {
	}

	@Override
	public ePlatform getLoginPlatform() {
		return ePlatform.COSDK;
	}

	@Override
	public ePlatform getLaunchPlatform() {
		return ePlatform.COSDK;
	}

	@Override
	public void onResume(Activity activity) {
		// Forwards the resume first, then runs the one-minute token recheck if onStop came before.
		if (mAdapterLogin != null) {
			mAdapterLogin.onResume(activity);
			checkAccountInvalid();
		}
	}

	@Override
	public void onPause(Activity activity) {
		mAdapterLogin.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		if (mAdapterLogin != null) {
			// Records when the Activity stopped, so checkAccountInvalid and setPausedTime can
			// measure the pause.
			isStoped = true;
			mStopTime = System.currentTimeMillis();
			mAdapterLogin.onStop(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		// Clears the pause state, so a new Activity does not inherit a pending token recheck.
		isStoped = false;
		mStopTime = 0;
		mResumeTime = 0;
		mAdapterLogin.onDestroy(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		mAdapterLogin.onRestart(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, "userModule onActivityResult");
		mAdapterLogin.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean switchUser(boolean switchToLaunchUser) {
		return true;
	}

	@Override
	public void queryUserInfo(ePlatform platform) {
	}

	@Override
	public void queryRelationInfo(ePlatform platform) {
	}

	@Override
	public void setRoleInfo(RoleInfo info) {
		mAdapterLogin.setRoleInfo(info);
	}

	@Override
	public void uploadScore(String score) {
		mAdapterLogin.uploadScore(score);
	}

	@Override
	public boolean setUserInnerListener(UserInnerListener innerListener) {
		boolean ret = false;
		// Returns true only when a new non-null listener was added; a repeated or null listener
		// gives false and a warning.
		if (innerListener != null && mInnerListener != null) {
			if (mInnerListener.contains(innerListener)) {
				Logger.w(TAG, "add innerListener again");
			} else {
				Logger.w(TAG, "add innerListener");
				mInnerListener.add(innerListener);
				ret = true;
			}
		} else {
			Logger.w(TAG, "mInnerListener or innerListener is null");
		}
		return ret;
	}

	/**
	 * Reads the single stored login record; it is logged before it is returned, and callers still
	 * test it for null.
	 */
	public InnerLoginRet getLastInnerLoginRet() {
		InnerLoginRet loginRet = COSDKUserTableModel.readLastUserLoginRet();
		Logger.d(TAG, loginRet.toString());
		return loginRet;
	}

	/**
	 * Marks the stored record ret 1 with User_LocalTokenInvalid when the platform access token or
	 * openid is empty. platformLogin uses this to choose between a token check and a fresh token
	 * request.
	 */
	public InnerLoginRet getLastInnerLoginRetWithCheck() {
		InnerLoginRet dbLoginRet = getLastInnerLoginRet();
		if (T.ckIsEmpty(dbLoginRet.p_accesstoken)
				|| T.ckIsEmpty(dbLoginRet.p_openid)) {
			dbLoginRet.ret = 1;
			dbLoginRet.flag = eFlag.User_LocalTokenInvalid;
			dbLoginRet.msg = "platform login info maybe empty";
		}
		return dbLoginRet;
	}

	/**
	 * Shared by every get-token request; the channel result and the previous record travel with
	 * the request as a two-element array and are kept in the fields below.
	 */
	private COSDKHttpResponseHandler<LoginResponse> mResponseHandlerGetToken = new COSDKHttpResponseHandler<LoginResponse>() {
		private AlertDialog.Builder builder;
		private InnerLoginRet mLocalLoginRet = null;
		private InnerLoginRet lastLoginRet = null;

		@Override
		public void onResponse(LoginResponse res, Object obj) {
			// Index 0 is the channel login result and index 1 is the record stored before this
			// login, as packed by platformGetToken.
			if (obj != null && (obj instanceof InnerLoginRet[])) {
				InnerLoginRet[] loginRets = (InnerLoginRet[]) obj;
				if (loginRets != null && loginRets.length == 2) {
					mLocalLoginRet = loginRets[0];
					lastLoginRet = loginRets[1];
				}
			}
			// With no response or no channel result there is nothing to notify, so the game hears
			// nothing from this response.
			if (res == null || mLocalLoginRet == null) {
				return;
			}

			// A successful earlier login means an openid change must be flagged: the same openid
			// gives flag 0, a different one gives User_UserSwitched plus a switch event.
			if (lastLoginRet != null && lastLoginRet.ret == 0) {
				// need check switch account

				Logger.d(TAG, "has LastLoginRet ");
				// use p_openid to check
				if (res.loginInfo != null) {
					// Any non-zero server ret is reduced to 1.
					mLocalLoginRet.ret = (res.ret == 0 ? 0 : 1);
					if (lastLoginRet.p_openid.equals(res.loginInfo.p_openid)) {
						mLocalLoginRet.flag = 0;
					} else {
						// switch account
						mLocalLoginRet.flag = eFlag.User_UserSwitched;
						reportSwitchUserEvent(mLocalLoginRet);
					}
				}
			} else {
				// have not login success before
				if (res.loginInfo != null) {
					mLocalLoginRet.ret = (res.ret == 0 ? 0 : 1);
					mLocalLoginRet.flag = 0;
				}
			}
			Logger.d(TAG, "current LoginRet flag is:" + mLocalLoginRet.flag);

			// The login-end event is sent before either branch, so success and failure are both
			// reported.
			reportPlatformLoginEndEvent(res, mLocalLoginRet);
			if (res.ret == 0) {
				// On success the server's login info becomes the new stored record, with the
				// channel's token, openid and request tag copied in.
				InnerLoginRet innerloginRet = res.loginInfo;
				innerloginRet.ret = 0;
				innerloginRet.flag = mLocalLoginRet.flag;// openid change or not
				innerloginRet.msg = "COServer response : " + res.toString();
				innerloginRet.g_cid = COSDKSystem.getInstance().getG_cid();
				innerloginRet.requestTag = mLocalLoginRet.requestTag;
				// The channel extinfo and the server's c_info are merged into a single JSON string
				// for the stored record.
				innerloginRet.c_extinfo = T
						.mergeJsonObjectString(mLocalLoginRet.c_extinfo,
								res.c_info);
				innerloginRet.c_accesstoken = mLocalLoginRet.c_accesstoken;
				innerloginRet.c_openid = mLocalLoginRet.c_openid;
				// A failed save is only logged; the game is still notified of the successful
				// login.
				if (COSDKUserTableModel.saveUserLoginRet(innerloginRet)) {
					Logger.d(TAG, "add login info succ");
				} else {
					Logger.d(TAG, "add login info fail");
				}
				// notify game
				UserLoginRet ret = innerloginRet.toUserLoginRet();
				notifyLogin(ret);

			} else {
				Logger.w(TAG, "platform get token failed:" + res.toString());
				// Each failure builds its dialog on the activity current then. Retry calls login
				// again. Abandon logs the channel out and reports flag 3012 with this response.
				builder = new AlertDialog.Builder(COSDKSystem.getInstance()
						.getActivity());
				// Failure shows a two-button dialog: the positive button starts a whole new
				// channel login, and the neutral one gives up.
				builder.setTitle("登录失败");
				builder.setMessage("登录失败，需要重试么？");
				builder.setPositiveButton("再次登录",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								UserModule.this.login(ePlatform.COSDK);
							}
						});
				builder.setNeutralButton("放弃登录",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								// Giving up logs the channel out with a callback that only clears
								// the stored record, then tells the game the login failed.
								UserLoginRet ret = new UserLoginRet();
								ret.ret = 1;
								ret.flag = eFlag.User_LoginFail;
								ret.msg += "platform get token failed; "
										+ res.toString();
								ret.requestTag = mLocalLoginRet.requestTag;
								mAdapterLogin
										.logout(new InnerLogoutCallbackImp());
								notifyLogin(ret);
							}
						});
				// If the dialog cannot be shown, the exception is only printed and no result is
				// sent to the game from this response.
				try {
					builder.show();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	};

	/**
	 * Handles the token check made when a stored token existed: success reuses the stored record,
	 * and failure clears it and starts a new channel login.
	 */
	private COSDKHttpResponseHandler<LoginResponse> mResponseHandlerCheckToken = new COSDKHttpResponseHandler<LoginResponse>() {

		@Override
		public void onResponse(LoginResponse res, Object requestTag) {
			Logger.d(TAG, "COServer response : " + res.toString());

			reportTokenCheckEvent(res);

			// The check-event statistic is sent before this branch, so failures are counted even
			// though they lead to a new login.
			if (res.ret == 0) {
				InnerLoginRet innerLoginRet = COSDKUserTableModel
						.readLastUserLoginRet();
				// With no stored record the login restarts through the message queue, beginning
				// again at the channel adapter.
				if (innerLoginRet == null) {
					UserModule.this.login(ePlatform.COSDK);
				} else if (innerLoginRet.ret == 0) {
					// has login before
					// notify game login
					innerLoginRet.ret = 0;
					innerLoginRet.flag = 0;
					innerLoginRet.requestTag = requestTag.toString();
					innerLoginRet.msg = "COServer response : " + res.toString();
					UserLoginRet ret = innerLoginRet.toUserLoginRet();
					notifyLogin(ret);

				} else {
					// clear db login info, then try login again
					COSDKUserTableModel.clearUserLoginRet();
					UserModule.this.login(ePlatform.COSDK);
				}

			} else {
				// A rejected token clears the stored record, so the next platformLogin finds no
				// token and requests a new one.
				COSDKUserTableModel.clearUserLoginRet();
				UserModule.this.login(ePlatform.COSDK);
			}
		}
	};

	/**
	 * checks the stored token when the Activity resumes after onStop
	 */
	private COSDKHttpResponseHandler<LoginResponse> mResponseHandlerResume = new COSDKHttpResponseHandler<LoginResponse>() {

		@Override
		public void onResponse(LoginResponse res, Object requestTag) {
			// Only User_AccountInvalid or User_TokenExpired lead to a logout; success only logs,
			// and any other failure is ignored.
			Logger.d(TAG, "COServer response : " + res.toString());

			if (res.ret == 0) {
				Logger.d(TAG, "mResponseHandlerResume onResponse success");
			} else if (res.flag == eFlag.User_AccountInvalid || res.flag == eFlag.User_TokenExpired) {
				// Both invalid-account and expired-token answers reach the game as
				// User_TokenExpired, with msg ending up as the server response text.
				UserLogoutRet logoutRet = new UserLogoutRet();
				logoutRet.ret = 0;
				logoutRet.flag = eFlag.User_TokenExpired;
				logoutRet.msg = "check token fail or token invailed";
				logoutRet.requestTag = "";
				logoutRet.msg = "COServer response : " + res.toString();
				notifyLogout(logoutRet);
			}

		}
	};

	private COSDKHttpResponseHandler<LogoutResponse> mLogoutResponseHandler = new COSDKHttpResponseHandler<LogoutResponse>() {
		@Override
		public void onResponse(LogoutResponse res, Object requestTag) {
			// Whatever the server answers, the game is told the logout succeeded with flag 0, and
			// the stored record is cleared.
			Logger.d(TAG, "COServer response : " + res.toString());
			UserLogoutRet logoutRet = new UserLogoutRet();
			logoutRet.ret = 0;
			logoutRet.flag = 0;
			logoutRet.msg = "COServer response : " + res.toString();
			logoutRet.requestTag = requestTag.toString();
			// The openid comes from the stored record before it is cleared below; with no record,
			// the logout carries no openid.
			InnerLoginRet dbInnerLoginRet = getLastInnerLoginRet();
			if (dbInnerLoginRet != null) {
				logoutRet.openId = dbInnerLoginRet.p_openid;
			}
			reportPlatformLogoutEndEvent(logoutRet, requestTag);
			// notify game with no cares the ret of logout request
			COSDKUserTableModel.clearUserLoginRet();
			notifyLogout(logoutRet);
		}
	};

	/**
	 * Switch-user event: B5 is the channel openid, B6 the platform openid, B9 the extinfo; B7 and
	 * B8 carry flag and msg only on failure.
	 */
	private void reportSwitchUserEvent(InnerLoginRet loginRet) {
		if (loginRet != null) {
			String c_uid = loginRet.c_openid;
			String p_openid = loginRet.p_openid;
			String c_extinfo = "extinfo:" + loginRet.c_extinfo;
			boolean isSuccess = (loginRet.ret == 0);
			HashMap<String, String> map = new HashMap<String, String>();

			if (c_uid == null) {
				c_uid = "";
			}
			map.put("B5", c_uid);

			if (p_openid == null) {
				p_openid = "";
			}
			map.put("B6", p_openid);

			map.put("B9", c_extinfo);
			if (!isSuccess) {
				map.put("B7", String.valueOf(loginRet.flag));
				map.put("B8", loginRet.msg);
			}

			COSDKStatHelper.reportEvent("10",
					map, isSuccess, true);
		}
	}

	/**
	 * Same field layout as the switch event, sent for every channel login callback from
	 * LoginCallbackImp.
	 */
	private void reportChannelLoginEndEvent(InnerLoginRet loginRet) {
		if (loginRet != null) {
			String c_uid = loginRet.c_openid;
			String p_openid = loginRet.p_openid;
			String c_extinfo = "extinfo:" + loginRet.c_extinfo;
			boolean isSuccess = (loginRet.ret == 0);

			HashMap<String, String> map = new HashMap<String, String>();

			if (c_uid == null) {
				c_uid = "";
			}
			map.put("B5", c_uid);

			if (p_openid == null) {
				p_openid = "";
			}
			map.put("B6", p_openid);

			map.put("B9", c_extinfo);
			if (!isSuccess) {
				map.put("B7", String.valueOf(loginRet.flag));
				map.put("B8", loginRet.msg);
			}

			COSDKStatHelper.reportEvent("3", map,
					isSuccess, true);
		}
	}

	/**
	 * Same field layout, sent by logoutFinishedAction after the ids have been filled in from the
	 * stored record.
	 */
	private void reportChannelLogoutEvent(InnerLoginRet loginRet) {
		if (loginRet != null) {
			String c_uid = loginRet.c_openid;
			String p_openid = loginRet.p_openid;
			String c_extinfo = "extinfo:" + loginRet.c_extinfo;
			boolean isSuccess = (loginRet.ret == 0);

			HashMap<String, String> map = new HashMap<String, String>();

			if (c_uid == null) {
				c_uid = "";
			}
			map.put("B5", c_uid);

			if (p_openid == null) {
				p_openid = "";
			}
			map.put("B6", p_openid);

			map.put("B9", c_extinfo);
			if (!isSuccess) {
				map.put("B7", String.valueOf(loginRet.flag));
				map.put("B8", loginRet.msg);
			}

			COSDKStatHelper.reportEvent("15",
					map, isSuccess, true);
		}
	}

	/**
	 * B6 comes from the server's login info and B5 from the channel result; B9 merges c_info and
	 * the channel extinfo in the opposite argument order to the merge saved in the record.
	 */
	public void reportPlatformLoginEndEvent(LoginResponse res,
			InnerLoginRet localRet) {
		if (res != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			if (res.ret != 0) {
				map.put("B7", String.valueOf(res.flag));
				map.put("B8", res.msg);
			}
			if (res.loginInfo != null) {
				map.put("B6", res.loginInfo.p_openid);
				if (localRet != null) {
					map.put("B5", localRet.c_openid);
					map.put("B9", "extinfo:"
							+ T
									.mergeJsonObjectString(res.c_info,
											localRet.c_extinfo));
				} else {
					map.put("B5", "");
					map.put("B9", "extinfo:" + res.c_info);
				}
			} else {
				// Without login info the id and extinfo fields are sent as empty strings, not left
				// out.
				map.put("B6", "");
				map.put("B5", "");
				map.put("B9", "");
			}

			COSDKStatHelper.reportEvent("4",
					map, res.ret == 0, true);
		}
	}

	/**
	 * A successful check sends a null map; only failures carry flag and message.
	 */
	public void reportTokenCheckEvent(LoginResponse res) {
		if (res != null) {
			HashMap<String, String> map = null;
			if (res.ret != 0) {
				map = new HashMap<String, String>();
				map.put("B7", String.valueOf(res.flag));
				map.put("B8", res.msg);
			}
			COSDKStatHelper.reportEvent("5", map,
					res.ret == 0, true);
		}
	}

	/**
	 * B5 is always empty here, and B9 holds the request tag rather than extinfo.
	 */
	private void reportPlatformLogoutEndEvent(UserLogoutRet logoutRet,
			Object requestTag) {
		if (logoutRet != null) {
			String p_openid = logoutRet.openId;
			String c_extinfo = "requestTag:" + requestTag;

			HashMap<String, String> map = new HashMap<String, String>();

			map.put("B5", "");

			if (p_openid == null) {
				p_openid = "";
			}
			map.put("B6", p_openid);

			map.put("B9", c_extinfo);
			if (logoutRet.ret != 0) {
				map.put("B7", String.valueOf(logoutRet.flag));
				map.put("B8", logoutRet.msg);
			}

			COSDKStatHelper.reportEvent("16",
					map, logoutRet.ret == 0, true);
		}
	}

	/**
	 * Runs from onResume. A stop longer than one minute rechecks the stored token and reports an
	 * event; a shorter one only logs.
	 */
	private void checkAccountInvalid() {
		if (isStoped) {
			mResumeTime = System.currentTimeMillis();
			long time = mResumeTime - mStopTime;

			// Example: stopped at 1,000,000 ms and resumed at 1,065,000 ms gives 65,000 > 60,000,
			// so the token is checked; 30,000 would only be logged.
			if ((time) > 60 * 1000) {
				InnerLoginRet dbInnerLoginRet = getLastInnerLoginRet();
				if (dbInnerLoginRet != null) {
					platformCheckTokenByResume(dbInnerLoginRet);
				}
				COSDKStatHelper.reportEvent("6", null,
						true, true);

			} else {
				Logger.d(TAG, "stop and resume has not one minutes " + time);
			}

			// Cleared in both branches, so a later resume without a new onStop does no check.
			isStoped = false;
		}
	}

	/**
	 * Runs on the handler thread. The Java listener takes priority, and a missing native binding
	 * is caught and only reported as a check event.
	 */
	private void notifyLoginAsync(UserLoginRet ret) {
		Logger.d(TAG, "notifyLoginAsync: " + ret.toString());

		MSDKStatHelper
				.reportCheckEvent(true, "OK-notifyGameLoginAsync");
		if (mUserListener != null) {
			mUserListener.OnLoginNotify(ret);
			Logger.d(TAG, "mUserListener.OnLoginNotify");
		} else {

			try {
				UserNativeListener.OnLoginNotify(ret);
				Logger.d(TAG, "UserNativeListener.OnLoginNotify");
			} catch (UnsatisfiedLinkError e) {
				MSDKStatHelper.reportCheckEvent(false,
						"ERROR-UserListener not set");
			}
		}
	}

	private void notifyLogoutAsync(UserLogoutRet ret) {
		Logger.d(TAG, "notifyLogoutAsync: " + ret.toString());
		MSDKStatHelper
				.reportCheckEvent(true, "OK-notifyGameLogoutAsync");
		if (mUserListener != null) {
			mUserListener.OnLogoutNotify(ret);
			Logger.d(TAG, "mUserListener.OnLogoutNotify");
		} else {
			try {
				UserNativeListener.OnLogoutNotify(ret);
				Logger.d(TAG, "UserNativeListener.OnLogoutNotify");
			} catch (UnsatisfiedLinkError e) {
				MSDKStatHelper.reportCheckEvent(false,
						"ERROR-UserListener not set");
			}
		}
	}

	/**
	 * Turns the four message codes into work on its looper; an unknown code is ignored.
	 */
	private class HandlerInUI extends MsgHandler {

		public HandlerInUI(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMSDKMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOGIN:
				loginAsync(msg.obj);
				break;
			case MSG_LOGOUT:
				logoutAsync(msg.obj);
				break;
			case MSG_NOTIFY_LOGIN:
				UserLoginRet ret = (UserLoginRet) msg.obj;
				notifyLoginAsync(ret);
				break;
			case MSG_NOTIFY_LOGOUT:
				UserLogoutRet logoutRet = (UserLogoutRet) msg.obj;
				notifyLogoutAsync(logoutRet);
				break;
			}
		}
	}

	/**
	 * The login-start event is sent right after the adapter call, before the channel answers.
	 */
	private void loginAsync(Object requestTag) {
		mAdapterLogin.login(new LoginCallbackImp(requestTag));
		COSDKStatHelper.reportEvent("2", null, true,
				true);
	}

	private void logoutAsync(Object requestTag) {
		mAdapterLogin.logout(new LogoutCallbackImp(requestTag));
	}

	/**
	 * Runs on mBgHandler after the channel finishes. A success decides if the user changed and
	 * moves on to the platform login, and a failure is mapped to a game error.
	 */
	private void loginFinishedAction(InnerLoginRet loginRet, Object requestTag) {
		loginRet.requestTag = requestTag.toString();
		Logger.d(TAG, "Channle Login Finished:" + loginRet.toString());
		if (loginRet.ret == 0) {
			// check switch user robust check
			InnerLoginRet lastLoginRet = getLastInnerLoginRet();
			// A switched flag from the channel is trusted as it is; otherwise the adapter compares
			// the stored and new users, and a mismatch clears the record and sets the same flag.
			if (loginRet.flag == eFlag.User_UserSwitched) {
				// channel already reported a switched account
				COSDKUserTableModel.clearUserLoginRet();
			} else {
				if (lastLoginRet != null) {
					// robust check channle isSameUser
					boolean isSameUser = mAdapterLogin.isSameUser(lastLoginRet,
							loginRet);
					Logger.d("COSDK_LoginFinished", "check channle is same user:"
							+ isSameUser);
					if (!isSameUser) {
						// switch user account
						COSDKUserTableModel.clearUserLoginRet();
						loginRet.flag = eFlag.User_UserSwitched;
					}
				}
			}
			// channel login success
			platformLogin(loginRet, lastLoginRet);
		} else {
			// channel login failed
			InnerLoginRet innerloginRet = new InnerLoginRet();
			// Only cancel and token-expired are passed through; every other channel failure
			// becomes User_LoginFail, with the raw channel result in msg.
			innerloginRet.ret = 1;
			if (eFlag.User_UserCancel == loginRet.flag) {
				innerloginRet.flag = eFlag.User_UserCancel;
			} else if (eFlag.User_TokenExpired == loginRet.flag) {
				innerloginRet.flag = eFlag.User_TokenExpired;
			} else {
				innerloginRet.flag = eFlag.User_LoginFail;
			}
			innerloginRet.msg = "channel login failed:" + loginRet.toString();
			innerloginRet.requestTag = requestTag.toString();

			// notify channel login failed
			UserLoginRet ret = innerloginRet.toUserLoginRet();
			notifyLogin(ret);
		}
	}

	/**
	 * Carries the request tag from login() to loginFinishedAction.
	 */
	private class LoginCallbackImp implements AuthInterface.LoginCallback {
		private Object mRequestTag = null;

		public LoginCallbackImp(Object requestTag) {
			mRequestTag = requestTag;
		}

		/**
		 * The channel event is reported on the callback's own thread, while the follow-up work is
		 * posted to the handler so it runs on its looper.
		 */
		public void onLoginFinished(InnerLoginRet loginRet) {
			reportChannelLoginEndEvent(loginRet);
			mBgHandler.post(new Runnable() {
				@Override
				public void run() {
					loginFinishedAction(loginRet, mRequestTag);
				}
			});
		}
	}

	private class LogoutCallbackImp implements AuthInterface.LogoutCallback {
		private Object mRequestTag = null;

		public LogoutCallbackImp(Object requestTag) {
			mRequestTag = requestTag;
		}

		/**
		 * Posts to mUiHandler, which shares its looper with mBgHandler, so logout handling runs
		 * there too.
		 */
		public void onLogoutFinished(InnerLoginRet loginRet) {
			mUiHandler.post(new Runnable() {
				@Override
				public void run() {
					logoutFinishedAction(loginRet, mRequestTag);
				}
			});
		}
	}

	/**
	 * Takes over the ids and extinfo of the stored record for the statistic, then either explains
	 * that logout is unsupported, logs out on the server, or reports a logout with nothing stored.
	 */
	private void logoutFinishedAction(InnerLoginRet loginRet, Object requestTag) {
		loginRet.requestTag = requestTag.toString();
		Logger.d(TAG, "Channle Logout Finished:" + loginRet.toString());

		InnerLoginRet dbInnerLoginRet = getLastInnerLoginRet();
		if (dbInnerLoginRet != null) {
			loginRet.p_openid = dbInnerLoginRet.p_openid;
			loginRet.c_openid = dbInnerLoginRet.c_openid;
			loginRet.c_extinfo = dbInnerLoginRet.c_extinfo;
		}

		reportChannelLogoutEvent(loginRet);
		// A channel without in-game logout gets an informational dialog, shown only when an
		// Activity exists, and the game gets ret 1 with User_LogoutNotSupport; the stored record
		// is kept.
		if (eFlag.User_LogoutNotSupport == loginRet.flag) {
			// channel does not support logout inside the game
			if (COSDKSystem.getInstance().getActivity() != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						COSDKSystem.getInstance().getActivity());
				builder.setTitle("用户指引");
				if (loginRet.msg != null && loginRet.msg.length() > 0) {
					builder.setMessage(loginRet.msg);
				} else {
					builder.setMessage("此渠道不支持游戏内切换账号");
				}
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});
				builder.show();
			}
			UserLogoutRet ret = new UserLogoutRet();
			ret.platform = ePlatform.PLATFORM_ID_COSDK;
			ret.ret = 1;
			ret.flag = eFlag.User_LogoutNotSupport;
			notifyLogout(ret);
		} else if (dbInnerLoginRet != null) {
			// platform logout
			dbInnerLoginRet.requestTag = requestTag.toString();
			// The server response in mLogoutResponseHandler clears the record and tells the game.
			platformLogout(dbInnerLoginRet);
		} else {
			// Nothing stored means nothing to log out on the server, so success is reported at
			// once.
			UserLogoutRet ret = new UserLogoutRet();
			ret.platform = ePlatform.PLATFORM_ID_COSDK;
			ret.ret = 0;
			ret.flag = 0;
			ret.msg += "；no login info in db";
			notifyLogout(ret);
		}
	}

	/**
	 * A stored record with a non-empty token and openid leads to a token check with those values;
	 * otherwise a new token is requested with the earlier record for comparison.
	 */
	private void platformLogin(InnerLoginRet channelLoginRet,
			InnerLoginRet lastLoginRet) {
		InnerLoginRet localLoginRet = getLastInnerLoginRetWithCheck();
		Logger.d(TAG, localLoginRet.toString());
		if (localLoginRet.ret == 0) {
			channelLoginRet.p_openid = localLoginRet.p_openid;
			channelLoginRet.p_accesstoken = localLoginRet.p_accesstoken;

			Logger.d(TAG, "login :platformCheckToken");
			platformCheckToken(channelLoginRet);
		} else {
			Logger.d(TAG, "login:platformGetToken");
			platformGetToken(channelLoginRet, lastLoginRet);
		}

	}

	/**
	 * Requests a new platform token; the platform token and openid are sent empty, so the server
	 * identifies the user by the channel uid and extinfo.
	 */
	private void platformGetToken(InnerLoginRet localLoginRet,
			InnerLoginRet lastLoginRet) {
		LoginParams params = new LoginParams();
		params.g_cid = COSDKSystem.getInstance().getG_cid();
		params.p_appid = COSDKSystem.getInstance().getP_appid();
		params.p_appkey = COSDKSystem.getInstance().getP_appkey();
		params.c_appid = COSDKSystem.getInstance().getAccountAppID();

		params.c_extinfo = localLoginRet.c_extinfo;
		params.c_uid = localLoginRet.c_openid;
		params.p_accesstoken = "";
		params.p_openid = "";

		LoginRequest request = new LoginRequest(params,
				mResponseHandlerGetToken);
		// Order matters: mResponseHandlerGetToken reads index 0 as the channel result and index 1
		// as the previous record.
		InnerLoginRet[] loginrets = { localLoginRet, lastLoginRet };
		request.setObject(loginrets);
		MSDKServer.getInstance().doRequest(request);
	}

	/**
	 * Sends the stored platform token and openid with the channel's uid and extinfo; the request
	 * tag comes back to mResponseHandlerCheckToken.
	 */
	private void platformCheckToken(InnerLoginRet localLoginRet) {
		LoginParams params = new LoginParams();
		params.g_cid = COSDKSystem.getInstance().getG_cid();
		params.p_appid = COSDKSystem.getInstance().getP_appid();
		params.p_appkey = COSDKSystem.getInstance().getP_appkey();
		params.c_appid = COSDKSystem.getInstance().getAccountAppID();

		params.c_extinfo = localLoginRet.c_extinfo;
		params.c_uid = localLoginRet.c_openid;
		params.p_accesstoken = localLoginRet.p_accesstoken;
		params.p_openid = localLoginRet.p_openid;

		LoginRequest request = new LoginRequest(params,
				mResponseHandlerCheckToken);
		request.setObject(localLoginRet.requestTag);
		MSDKServer.getInstance().doRequest(request);
	}

	/**
	 * Sends the pause length in whole seconds and resets mStopTime so only one request carries it.
	 * Example: stop at 1,000,000 ms, resume at 1,065,000 ms gives "65"; a negative difference is
	 * sent as "0".
	 */
	private void setPausedTime(LoginParams params) {
		if (mStopTime != 0) {
			long time = (mResumeTime - mStopTime) / 1000;
			if (time < 0) {
				time = 0;
			}
			params.p_pausedTime = String.valueOf(time);
			mStopTime = 0;
		}
	}

	/**
	 * Same parameters as platformCheckToken plus the pause length, answered by
	 * mResponseHandlerResume, which may log the user out.
	 */
	private void platformCheckTokenByResume(InnerLoginRet localLoginRet) {
		LoginParams params = new LoginParams();
		// Depends on checkAccountInvalid having just set mResumeTime.
		setPausedTime(params);
		params.g_cid = COSDKSystem.getInstance().getG_cid();
		params.p_appid = COSDKSystem.getInstance().getP_appid();
		params.p_appkey = COSDKSystem.getInstance().getP_appkey();

		params.c_appid = COSDKSystem.getInstance().getAccountAppID();
		params.c_extinfo = localLoginRet.c_extinfo;
		params.c_uid = localLoginRet.c_openid;
		params.p_accesstoken = localLoginRet.p_accesstoken;
		params.p_openid = localLoginRet.p_openid;

		LoginRequest request = new LoginRequest(params,
				mResponseHandlerResume);
		request.setObject(localLoginRet.requestTag);
		MSDKServer.getInstance().doRequest(request);
	}

	/**
	 * Only the platform ids, token and app keys are sent; the game is told by
	 * mLogoutResponseHandler.
	 */
	private void platformLogout(InnerLoginRet localLoginRet) {
		LogoutParams params = new LogoutParams();
		params.p_appid = COSDKSystem.getInstance().getP_appid();
		params.p_appkey = COSDKSystem.getInstance().getP_appkey();
		params.g_cid = COSDKSystem.getInstance().getG_cid();
		params.p_openid = localLoginRet.p_openid;
		params.p_accesstoken = localLoginRet.p_accesstoken;

		LogoutHttpRequest request = new LogoutHttpRequest(params,
				mLogoutResponseHandler);
		request.setObject(localLoginRet.requestTag);
		MSDKServer.getInstance().doRequest(request);
	}

	/**
	 * A null result is swapped for ret 1, flag -1. The game listener gets it later through the
	 * queue, while inner listeners are called right away on the caller's thread.
	 */
	private void notifyLogin(UserLoginRet ret) {
		if (ret == null) {
			ret = new UserLoginRet();
			ret.ret = 1;
			ret.flag = -1;
			ret.msg = "notify game login ret is null";
		}
		Message msg = new Message();
		msg.what = MSG_NOTIFY_LOGIN;
		msg.obj = ret;
		mUiHandler.sendMessage(msg);

		if (mInnerListener != null && mInnerListener.size() > 0) {
			for (UserInnerListener listener : mInnerListener) {
				listener.OnLoginNotify(ret);
			}
		}
	}

	/**
	 * Same null substitution and delivery order as notifyLogin, for logout results.
	 */
	private void notifyLogout(UserLogoutRet ret) {
		if (ret == null) {
			ret = new UserLogoutRet();
			ret.ret = 1;
			ret.flag = -1;
			ret.msg = "notify game logout ret is null";
		}
		Message msg = new Message();
		msg.what = MSG_NOTIFY_LOGOUT;
		msg.obj = ret;
		mUiHandler.sendMessage(msg);

		if (mInnerListener != null && mInnerListener.size() > 0) {
			for (UserInnerListener listener : mInnerListener) {
				listener.OnLogoutNotify(ret);
			}
		}
	}

	/**
	 * Used when the user gives up after a failed token request: it only clears the stored record
	 * and does not notify the game.
	 */
	private static class InnerLogoutCallbackImp implements AuthInterface.LogoutCallback {

		public void onLogoutFinished(InnerLoginRet loginRet) {
			Logger.d(TAG, "inner logout finished");
			COSDKUserTableModel.clearUserLoginRet();
		}

	}

}
