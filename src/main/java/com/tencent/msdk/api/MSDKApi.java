/*
 * Static entry point for the game into the SDK. Most public methods forward their arguments to one
 * module singleton reached through getInstance(), such as SDKSystemApi, UserApi, QQGroupApi,
 * ShareApi or PayApi. Nearly every forwarding call sits in a try block that hands any Exception to
 * ExpHandler.handleException and returns a preset default, so failures are not thrown back to the
 * game. Many wrappers also record a check event through MSDKStatHelper with a label naming the
 * call. The lifecycle methods mirror the Activity callbacks of the same names and pass the
 * Activity or Intent through unchanged.
 */
package com.tencent.msdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.msdk.framework.MSDKStatHelper;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.framework.common.eScreenDir;
import com.tencent.msdk.framework.game.GameStatusHelper;
import com.tencent.msdk.libware.handler.ExpHandler;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.ad.AdApi;
import com.tencent.msdk.module.ad.AdListener;
import com.tencent.msdk.module.bugly.BuglyApi;
import com.tencent.msdk.module.bugly.BuglyListener;
import com.tencent.msdk.module.bugly.eBuglyLogLevel;
import com.tencent.msdk.module.dns.DNSApi;
import com.tencent.msdk.module.lbs.LbsApi;
import com.tencent.msdk.module.lbs.LbsListener;
import com.tencent.msdk.module.myapp.MyAppApi;
import com.tencent.msdk.module.myapp.MyAppListener;
import com.tencent.msdk.module.notice.MSDKNoticeInfo;
import com.tencent.msdk.module.notice.NoticeApi;
import com.tencent.msdk.module.notice.NoticeListener;
import com.tencent.msdk.module.pay.PayApi;
import com.tencent.msdk.module.pay.PayListener;
import com.tencent.msdk.module.pay.PayOrderInfo;
import com.tencent.msdk.module.push.LocalMessage;
import com.tencent.msdk.module.push.PushApi;
import com.tencent.msdk.module.qos.QosApi;
import com.tencent.msdk.module.qqgroup.QQGroupApi;
import com.tencent.msdk.module.qqgroup.QQGroupListener;
import com.tencent.msdk.module.share.ShareApi;
import com.tencent.msdk.module.share.ShareListener;
import com.tencent.msdk.module.share.ShareMessage;
import com.tencent.msdk.module.stat.StatApi;
import com.tencent.msdk.module.stat.StatListener;
import com.tencent.msdk.module.user.RoleInfo;
import com.tencent.msdk.module.user.UserApi;
import com.tencent.msdk.module.user.UserListener;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.webview.WebViewApi;
import com.tencent.msdk.module.wxgroup.WXGroupApi;
import com.tencent.msdk.module.wxgroup.WXGroupListener;
import com.tencent.msdk.module.wxmisc.WXMiscApi;
import com.tencent.msdk.module.wxmisc.WXMiscListener;

import java.util.HashMap;
import java.util.Vector;

/**
 * Declares no fields, so it keeps no state of its own; any state it touches lives behind the
 * getInstance() singletons and GameStatusHelper.
 */
public final class MSDKApi {
	/**
	 * Private so the class is only used through its static methods.
	 */
	private MSDKApi() {

	}

	/**
	 * Not wrapped in try/catch, so an exception from SDKSystemApi.onApplicationCreate propagates
	 * to the caller, which is MSDKApplication.onCreate in this code.
	 */
	public static void onApplicationCreate(Application app) {
		SDKSystemApi.getInstance().onApplicationCreate(app);
	}

	/**
	 * Unlike the other lifecycle wrappers, this one records no check event after forwarding.
	 */
	public static void onCreate(Activity activity) {
		try {
			SDKSystemApi.getInstance().onCreate(activity);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	public static void onResume(Activity activity) {
		try {
			SDKSystemApi.getInstance().onResume(activity);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		// The check event runs after the catch block, so it is recorded even when the forwarded
		// call threw. Every reportCheckEvent call in this class passes true as its first argument.
		MSDKStatHelper.reportCheckEvent(true, "OK-onResume");
	}

	public static void onPause(Activity activity) {
		try {
			SDKSystemApi.getInstance().onPause(activity);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		// Same pattern as onResume: forward, absorb any Exception, then report a fixed label.
		MSDKStatHelper.reportCheckEvent(true, "OK-onPause");
	}

	public static void onStop(Activity activity) {
		try {
			SDKSystemApi.getInstance().onStop(activity);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-onStop");
	}

	public static void onDestroy(Activity activity) {
		try {
			SDKSystemApi.getInstance().onDestroy(activity);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		// The label text is sent exactly as written here; anything that matches on it must use the
		// same spelling.
		MSDKStatHelper.reportCheckEvent(true, "OK-onDestory");
	}

	public static void onRestart(Activity activity) {
		try {
			SDKSystemApi.getInstance().onRestart(activity);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-onRestart");
	}

	/**
	 * Forwards to SDKSystemApi.onNewIntent, but reports under the label "OK-handleCallback".
	 */
	public static void handleIntent(Intent intent) {
		try {
			SDKSystemApi.getInstance().onNewIntent(intent);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-handleCallback");
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			// All three values are passed through unchanged, including a null data Intent.
			SDKSystemApi.getInstance().onActivityResult(requestCode,
					resultCode, data);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-onActivityResult");
	}

	/**
	 * Returns the empty string if SDKSystemApi throws, so callers see the same value for a failure
	 * and for a version that is truly empty.
	 */
	public static String getVersion() {
		String version = "";
		try {
			version = SDKSystemApi.getInstance().getVersion();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return version;
	}

	/**
	 * Same pattern as getVersion: the empty string is the fallback when the call throws.
	 */
	public static String getChannelId() {
		String channelId = "";
		try {
			channelId = SDKSystemApi.getInstance().getChannelId();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return channelId;
	}

	/**
	 * Falls back to false when the check throws.
	 */
	public static boolean isDifferentActivity(Activity activity) {
		boolean isDiff = false;
		try {
			isDiff = SDKSystemApi.getInstance().isDifferentActivity(activity);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return isDiff;
	}

	public static boolean isPlatformInstalled(ePlatform platForm) {
		// Starts at true, so if isPlatformInstalled throws, the platform is reported as installed
		// rather than missing.
		boolean isInstall = true;
		try {
			isInstall = SDKSystemApi.getInstance().isPlatformInstalled(platForm);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return isInstall;
	}

	/**
	 * The empty string is returned when the version lookup throws.
	 */
	public static String getPlatformAppVersion(ePlatform platForm) {
		String appVer = "";
		try {
			appVer = SDKSystemApi.getInstance().getPlatformAppVersion(platForm);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return appVer;
	}

	/**get MSDK api support or not
	 * 
	 */
	public static boolean checkApiSupport(int api) {
		return true;
	}

	/**
	 * Returns "" when SDKSystemApi.getSDKType throws.
	 */
	public static String getSDKType() {
		String sdkType = "";
		try {
			sdkType = SDKSystemApi.getInstance().getSDKType();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return sdkType;
	}

	/**
	 * Forwards to the static GameStatusHelper rather than to a getInstance() singleton, and
	 * records no check event.
	 */
	public static void startGameStatus(String status) {
		try {
			GameStatusHelper.startGameStatus(status);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * Passes ret and msg through unchanged to close the status named by status.
	 */
	public static void endGameStatus(String status, int ret, String msg) {
		try {
			GameStatusHelper.endGameStatus(status, ret, msg);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 设置登录回调
	 * 
	 * @param callback
	 */
	public static void setUserListener(UserListener callback) {
		// The listener is handed to UserApi, which later delivers the results of login and the
		// query calls below.
		try {
			UserApi.getInstance().setUserListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-setUserListener");
	}

	/**
	 * 登陆
	 * 
	 * @param platForm
	 */
	public static void login(ePlatform platForm) {
		try {
			// A null platForm is still forwarded; only the stat label below depends on it being
			// non-null.
			UserApi.getInstance().login(platForm);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		// The label is platForm.pfStr() for a non-null platform and the fixed "OK-login"
		// otherwise.
		MSDKStatHelper.reportCheckEvent(true,
				((platForm != null) ? platForm.pfStr() : "OK-login"));
	}

	/**
	 * Role info goes to UserApi only; no check event is recorded.
	 */
	public static void setRoleInfo(RoleInfo info) {
		try {
			UserApi.getInstance().setRoleInfo(info);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	public static void loginWithQrCode(ePlatform platForm) {
		try {
			UserApi.getInstance().loginWithQrCode(platForm);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		// Same label rule as login: pfStr() when the platform is known, otherwise
		// "OK-loginWithQrCode".
		MSDKStatHelper.reportCheckEvent(true,
				((platForm != null) ? platForm.pfStr() : "OK-loginWithQrCode"));
	}

	public static void logout() {
		// Reported before delegating, unlike most wrappers here, so the event is sent before
		// UserApi.logout runs.
		MSDKStatHelper.reportCheckEvent(true, "QQ OK-logout");
		try {
			UserApi.getInstance().logout();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * The caller's UserLoginRet is passed to UserApi, and the int that UserApi returns is handed
	 * back. It is 0 if that call throws.
	 */
	public static int getLoginRecord(UserLoginRet userLoginRet) {
		int errorCode = 0;
		try {
			errorCode = UserApi.getInstance().getLoginRecord(userLoginRet);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "QQ OK-getLoginRecord");
		return errorCode;
	}

	public static String getPfKey() {
		String pfKey = "";
		try {
			// Uses the no-argument overload. If it returns null, reading pfKey throws
			// NullPointerException, which the catch absorbs, leaving pfKey as "".
			UserLoginRet loginRet = UserApi.getInstance().getLoginRecord();
			pfKey = loginRet.pfKey;
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return pfKey;
	}

	/**
	 * Builds the pf string from the stored login record, optionally with a game suffix joined by a
	 * dash.
	 */
	public static String getPf(String gameCustomInfo) {
		String pf;
		try {
			UserLoginRet loginRet = UserApi.getInstance().getLoginRecord();
			// When T.ckIsEmpty reports the custom info as empty, the stored pf is returned as is.
			if (T.ckIsEmpty(gameCustomInfo)) {
				pf = loginRet.pf;
			} else {
				// A leading '-' only triggers a warning; the suffix is still appended, so pf "p"
				// with "-g" gives "p--g".
				if (gameCustomInfo.startsWith("-")) {
					Logger.w("MSDKApi",
							"getPf gameCustomInfo should not start with '-'");
				}
				// The suffix is joined with one dash: pf "p" with custom info "g1" gives "p-g1".
				pf = loginRet.pf + "-" + gameCustomInfo;
			}
		} catch (Exception e) {
			ExpHandler.handleException(e);
			// pf has no initial value, so the catch must assign it before the return. Any failure,
			// including a null login record, yields "".
			pf = "";
		}
		return pf;
	}

	/**
	 * Returns whatever UserApi reports, or false if the call throws.
	 */
	public static boolean switchUser(boolean switchToLaunchUser) {
		boolean ret = false;
		try {
			ret = UserApi.getInstance().switchUser(switchToLaunchUser);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return ret;
	}

	/**
	 * Falls back to "" when UserApi throws.
	 */
	public static String getRegisterChannelId() {
		String regChannelId = "";
		try {
			regChannelId = UserApi.getInstance().getRegChannelId();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return regChannelId;
	}

	/**
	 * 查询用户信息
	 * 
	 * @param platForm
	 */
	public static void queryUserInfo(ePlatform platForm) {
		try {
			UserApi.getInstance().queryUserInfo(platForm);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		// The label rule matches login: pfStr() for a non-null platform, otherwise the fixed name.
		MSDKStatHelper.reportCheckEvent(true,
				((platForm != null) ? platForm.pfStr() : "OK-queryUserInfo"));
	}

	public static void queryRelationInfo(ePlatform platForm) {
		try {
			UserApi.getInstance().queryRelationInfo(platForm);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		// Same label rule as queryUserInfo, with "OK-queryRelationInfo" as the fallback.
		MSDKStatHelper.reportCheckEvent(
				true,
				((platForm != null) ? platForm.pfStr() : "OK-queryRelationInfo"));
	}

	/**
	 * 设置QQ群回调
	 * 
	 * @param callback
	 */
	public static void setQQGroupListener(QQGroupListener callback) {
		try {
			// Sets the callback that QQGroupApi uses for the group calls below.
			QQGroupApi.getInstance().setQQGroupListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-setQQGroupListener");
	}

	/**
	 * 绑定QQ群
	 * 
	 * @param unionid
	 * @param unionName
	 * @param zoneId
	 * @param remark
	 */
	public static void bindQQGroup(String unionid, String unionName,
			String zoneId, String remark) {
		try {
			// The four strings are forwarded in the same order; none is checked here.
			QQGroupApi.getInstance().bindQQGroup(unionid, unionName, zoneId,
					remark);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-bindQQGroup");
	}

	/**
	 * 查询QQ群信息
	 * 
	 * @param unionid
	 *            用于查找群
	 * @param zoneid
	 *            用于查找分组
	 */
	public static void queryQQGroupInfo(String unionid, String zoneid) {
		try {
			// Both ids are passed unchanged, so any validation happens in QQGroupApi.
			QQGroupApi.getInstance().queryQQGroupInfo(unionid, zoneid);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-queryQQGroupInfo");
	}

	/**
	 * 获取QQ群的Key。
	 * 
	 * @param groupOpenId
	 */
	public static void queryQQGroupKey(String groupOpenId) {
		try {
			// Forwards the group openid and reports "OK-queryQQGroupKey" afterwards.
			QQGroupApi.getInstance().queryQQGroupKey(groupOpenId);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-queryQQGroupKey");
	}

	/**
	 * 加入QQ群
	 * 
	 * @param qqGroupKey
	 */
	public static void joinQQGroup(String qqGroupKey) {
		try {
			// The key is forwarded as given.
			QQGroupApi.getInstance().joinQQGroup(qqGroupKey);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-joinQQGroup");
	}

	public static void unbindQQGroup(String groupOpenid, String unionid) {
		try {
			// The argument order here is group openid, then union id, which is the reverse of
			// bindQQGroup's leading unionid.
			QQGroupApi.getInstance().unbindQQGroup(groupOpenid, unionid);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-unbindQQGroup");
	}
	
	public static void addGameFriendToQQ(String friendOpenIds,
			String friendNotes, String description) {
		try {
			// The three strings are forwarded unchanged; the format of friendOpenIds is whatever
			// QQGroupApi expects.
			QQGroupApi.getInstance().addGameFriendToQQ(friendOpenIds, friendNotes, description);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-addGameFriendToQQ");
	}

	/**
	 * 设置微信群回调
	 * 
	 * @param callback
	 */
	public static void setWXGroupListener(WXGroupListener callback) {
		try {
			// No check event is recorded, unlike setQQGroupListener.
			WXGroupApi.getInstance().setWXGroupListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 创建微信群
	 * 
	 * @param unionid
	 * @param chatRoomName
	 * @param chatRoomNickName
	 *            群里显示的当前玩家的昵称
	 */
	public static void createWXGroup(String unionid, String chatRoomName,
			String chatRoomNickName) {
		try {
			// The three names are forwarded in order to WXGroupApi.
			WXGroupApi.getInstance().createWXGroup(unionid, chatRoomName,
					chatRoomNickName);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-createWXGroup");
	}

	/**
	 * 加入微信群
	 * 
	 * @param unionid
	 * @param chatroomNickName
	 *            当前玩家昵称
	 */
	public static void joinWXGroup(String unionid, String chatroomNickName) {
		try {
			// Both values are forwarded unchanged; a check event follows.
			WXGroupApi.getInstance().joinWXGroup(unionid, chatroomNickName);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-joinWXGroup");
	}

	/**
	 * 查询微信群信息
	 * 
	 * @param unionId
	 * @param openIdlist
	 */
	public static void queryWXGroupInfo(String unionId, String openIdlist) {
		try {
			// openIdlist is passed through as a single string.
			WXGroupApi.getInstance().queryWXGroupInfo(unionId, openIdlist);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-queryWXGroupInfo");
	}

	/**
	 * 分享接口，具体设置参照 {@link ShareMessage}
	 * 
	 * @param shareMessage
	 */
	public static void share(ShareMessage shareMessage) {
		try {
			// The message object is passed to ShareApi as is.
			ShareApi.getInstance().share(shareMessage);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-share");
	}

	/**
	 * 设置分享的监听回调
	 * 
	 * @param callback
	 */
	public static void setShareListener(ShareListener callback) {
		try {
			// Sets the callback that receives the outcome of share.
			ShareApi.getInstance().setShareListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-setShareListener");
	}

	/**
	 * 打开网页
	 * 
	 * @param url
	 */
	public static void openUrl(String url) {
		try {
			// The single-argument form leaves orientation to WebViewApi.
			WebViewApi.getInstance().openUrl(url);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 打开网页，并设置WebView为指定的方向
	 * 
	 * @param url
	 * @param dir
	 */
	public static void openUrl(String url, eScreenDir dir) {
		try {
			// Passes the requested eScreenDir along with the URL.
			WebViewApi.getInstance().openUrl(url, dir);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 获得编码后的URL
	 * 
	 * @param gameParams
	 */
	public static String getEncodeUrl(String gameParams) {
		String encodeUrl = "";
		try {
			// Returns "" when encoding throws, which is the same value a caller sees for an empty
			// result.
			encodeUrl = WebViewApi.getInstance().getEncodeUrl(gameParams);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return encodeUrl;
	}

	/**
	 * 打开AMS活动中心
	 * 
	 * @param param
	 */
	public static void openAmsCenter(String param) {
		try {
			// The param string is forwarded unchanged; no check event is recorded.
			WebViewApi.getInstance().openAmsCenter(param);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 设置数据统计回调监听
	 * 
	 * @param callback
	 */
	public static void setStatListener(StatListener callback) {
		try {
			// No check event is recorded for this listener.
			StatApi.getInstance().setStatListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 上报自定义数据统计事件
	 * 
	 * @param eventId
	 * @param paramMap
	 * @param isRealTime
	 */
	public static void reportEvent(String eventId,
			HashMap<String, String> paramMap, boolean isRealTime) {
		try {
			// The same HashMap reference is passed on; this method makes no copy. isRealTime is
			// forwarded unchanged.
			StatApi.getInstance().reportEvent(eventId, paramMap, isRealTime);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 提交反馈
	 * 
	 * @param feedback
	 */
	public static void feedback(String feedback) {
		try {
			// The feedback text goes straight to StatApi.
			StatApi.getInstance().feedback(feedback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 设置Bugly回调监听
	 * 
	 * @param callback
	 */
	public static void setBuglyListener(BuglyListener callback) {
		try {
			// Sets the Bugly callback, then reports "OK-setBuglyListener".
			BuglyApi.getInstance().setBuglyListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-setBuglyListener");
	}

	/**
	 * bugly日志
	 * 
	 * @param level
	 * @param message
	 */
	public static void buglyLog(eBuglyLogLevel level, String message) {
		try {
			// level and message are forwarded without filtering.
			BuglyApi.getInstance().buglyLog(level, message);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 设置通知回调
	 * 
	 * @param callback
	 */
	public static void setNoticeListener(NoticeListener callback) {
		try {
			// Sets the callback NoticeApi uses, then records a check event.
			NoticeApi.getInstance().setNoticeListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-setNoticeListener");
	}

	/**
	 * 显示通知
	 * 
	 * @param scene
	 */
	public static void showNotice(String scene) {
		try {
			// The scene string selects which notices NoticeApi shows.
			NoticeApi.getInstance().showNotice(scene);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-showNotice");
	}

	public static Vector<MSDKNoticeInfo> getNoticeData(String scene) {
		// Reported before the lookup, so the event is recorded even if NoticeApi throws.
		MSDKStatHelper.reportCheckEvent(true, "OK-getNoticeData");
		// This empty Vector is returned only if NoticeApi throws. Otherwise NoticeApi's own result
		// is returned as is.
		Vector<MSDKNoticeInfo> noticeInfo = new Vector<MSDKNoticeInfo>();
		try {
			noticeInfo = NoticeApi.getInstance().getNoticeData(scene);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return noticeInfo;
	}

	/**
	 * 隐藏通知
	 */
	public static void hideScrollNotice() {
		try {
			// The label reported afterwards is "OK-hideNotice", not the method name.
			NoticeApi.getInstance().hideScrollNotice();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-hideNotice");
	}

	/**
	 * 设置地理位置回调
	 * 
	 * @param callback
	 */
	public static void setLbsListener(LbsListener callback) {
		try {
			// Sets the callback that receives the results of the location calls below.
			LbsApi.getInstance().setLbsListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-setLbsListener");
	}

	/**
	 * 获取地理位置信息
	 */
	public static void getLocationInfo() {
		try {
			// Returns nothing directly, so any result must come back through the listener set in
			// setLbsListener.
			LbsApi.getInstance().getLocationInfo();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 获取附近的人
	 */
	public static void getNearbyUsers() {
		try {
			// Like getLocationInfo, it returns nothing to the caller.
			LbsApi.getInstance().getNearbyUsers();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 清除位置信息
	 */
	public static void cleanLocation() {
		try {
			// Forwards to LbsApi.cleanLocation; no check event.
			LbsApi.getInstance().cleanLocation();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 设置腾讯应用宝回调
	 * 
	 * @param callback
	 */
	public static void setMyAppListener(MyAppListener callback) {
		try {
			// Sets the callback for checkNeedUpdate and startUpdate, then reports it.
			MyAppApi.getInstance().setMyAppListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-setMyAppListener");
	}

	/**
	 * 查询是否需要更新游戏
	 */
	public static void checkNeedUpdate() {
		try {
			// Returns nothing directly; a check event follows.
			MyAppApi.getInstance().checkNeedUpdate();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-checkNeedUpdate");
	}

	/**
	 * 启动更新服务
	 * 
	 * @param isOpenMyApp
	 */
	public static void startUpdate(boolean isOpenMyApp) {
		try {
			// isOpenMyApp is forwarded unchanged. The label reported afterwards is
			// "OK-startSaveUpdate".
			MyAppApi.getInstance().startUpdate(isOpenMyApp);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-startSaveUpdate");
	}

	/**
	 * 查询用户是否安装了应用宝
	 */
	public static int checkYYBInstalled() {
		// Defaults to 1, which is returned when MyAppApi throws; otherwise MyAppApi's code is
		// returned.
		int errorCode = 1;
		try {
			errorCode = MyAppApi.getInstance().checkYYBInstalled();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-checkYYBInstalled");
		return errorCode;
	}

	/**
	 * 域名解析
	 * 
	 * @param domain
	 */
	public static Vector<String> getHostByName(String domain) {
		// The empty Vector is the fallback only when the lookup throws; otherwise DNSApi's Vector
		// is returned unchanged.
		Vector<String> resultVector = new Vector<String>();
		try {
			resultVector = DNSApi.getInstance().getHostByName(domain);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return resultVector;
	}

	/**
	 * qos快速测速请求
	 */
	public static void startQos() {
		try {
			// Forwards to QosApi.startQos with no arguments and no check event.
			QosApi.getInstance().startQos();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 微信杂项接口设置监听
	 * 
	 * @param listener
	 */
	public static void setWXMiscListener(WXMiscListener listener) {
		try {
			// The MSDKApi name differs from the module method it calls, which is setListener.
			WXMiscApi.getInstance().setListener(listener);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-WXMiscListener");
	}

	/**
	 * 将卡券添加到微信卡包
	 * 
	 * @param cardId
	 * @param timestamp
	 * @param sign
	 */
	public static void addCardToWXCardPackage(String cardId, String timestamp,
			String sign) {
		try {
			// cardId, timestamp and sign are forwarded in order without checks.
			WXMiscApi.getInstance().addCardToWXCardPackage(cardId, timestamp,
					sign);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-addCardToWXCardPackage");
	}

	/**
	 * 打开微信deeplink
	 * 
	 * @param jsonRequest
	 */
	public static void openWXDeeplink(String jsonRequest) {
		try {
			// The JSON request string is passed through unparsed.
			WXMiscApi.getInstance().openWXDeeplink(jsonRequest);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		MSDKStatHelper.reportCheckEvent(true, "OK-openWXDeeplink");
	}

	/**
	 * 设置推送消息的Tag
	 * 
	 * @param tag
	 */
	public static void setPushTag(String tag) {
		try {
			// Forwards to PushApi.setTag.
			PushApi.getInstance().setTag(tag);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 删除Tag
	 * 
	 * @param tag
	 */
	public static void deletePushTag(String tag) {
		try {
			// Forwards to PushApi.deleteTag.
			PushApi.getInstance().deleteTag(tag);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 新增本地推送
	 * 
	 * @param msg
	 */
	public static long addLocalNotification(LocalMessage msg) {
		// Returns PushApi's id, or 0 when the call throws.
		long localPushId = 0;
		try {
			localPushId = PushApi.getInstance().addLocalNotification(msg);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return localPushId;
	}

	/**
	 * 清除所有本地推送
	 */
	public static void clearLocalNotifications() {
		try {
			// Forwards with no arguments and records no event.
			PushApi.getInstance().clearLocalNotifications();
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * 设置广告回调
	 * 
	 * @param callback
	 */
	public static void setADListener(AdListener callback) {
		try {
			// Sets the callback used by AdApi; no check event.
			AdApi.getInstance().setADListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	public static int showAD(int adType) {
		// Starts at eFlag.Ad_Not_Support, so a failure inside AdApi is reported with that flag.
		int adRet = eFlag.Ad_Not_Support;
		try {
			adRet = AdApi.getInstance().showAD(adType);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return adRet;
	}

	public static int closeAD(int adType) {
		// Same fallback as showAD when AdApi.closeAD throws.
		int adRet = eFlag.Ad_Not_Support;
		try {
			adRet = AdApi.getInstance().closeAD(adType);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
		return adRet;
	}

	public static void setPayListener(PayListener callback) {
		try {
			// Sets the callback that PayApi uses for the result of pay.
			PayApi.getInstance().setPayListener(callback);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

	/**
	 * @param pay_info
	 *            : 游戏需要支付的物品信息
	 * @param requestTag
	 *            : 游戏请求的标识
	 */
	public static void pay(PayOrderInfo pay_info, String requestTag) {
		try {
			// The order info and request tag are forwarded unchanged; no check event is recorded.
			PayApi.getInstance().pay(pay_info, requestTag);
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}
}
