/*
 * Fetches notices from a server on a background looper, stores them through the notice table
 * models, and shows them on the UI looper as a queued alert activity or a scrolling float. init,
 * called from onApplicationCreate, builds the two handlers, caches screen metrics, orientation and
 * display time, then queues the first fetch; a successful login queues another. Public show, hide
 * and close-notify calls post messages that the UI handler turns into calls to showNoticeByScene,
 * hideScrollNotice or the listener notifiers. Reads filter stored notices by scene and type and
 * drop image notices whose picture for the current orientation is not yet on disk, starting its
 * download instead. Many entry points return early when the NOTICE_SWITCH config is off.
 */
package com.tencent.msdk.module.notice.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.msdk.framework.MSDKStatHelper;
import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.framework.SDKSystemInterface;
import com.tencent.msdk.framework.common.KVPair;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.framework.config.ConfigHelper;
import com.tencent.msdk.framework.request.HttpResponseHandler;
import com.tencent.msdk.framework.request.MSDKServer;
import com.tencent.msdk.libware.handler.MsgHandler;
import com.tencent.msdk.libware.task.BaseTask;
import com.tencent.msdk.libware.task.TaskManager;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.notice.MSDKNoticeInfo;
import com.tencent.msdk.module.notice.NoticeInterface;
import com.tencent.msdk.module.notice.NoticeListener;
import com.tencent.msdk.module.notice.NoticeNativeListener;
import com.tencent.msdk.module.notice.eNoticeContent;
import com.tencent.msdk.module.notice.eNoticeScreenDir;
import com.tencent.msdk.module.notice.eNoticeType;
import com.tencent.msdk.module.notice.impl.db.NoticeInfoTableModel;
import com.tencent.msdk.module.notice.impl.db.NoticeTimeTableModel;
import com.tencent.msdk.module.notice.impl.request.NoticeParams;
import com.tencent.msdk.module.notice.impl.request.NoticeRequest;
import com.tencent.msdk.module.notice.impl.request.NoticeResponse;
import com.tencent.msdk.module.notice.impl.view.AlertMsgActivity;
import com.tencent.msdk.module.notice.impl.view.RollFloat;
import com.tencent.msdk.module.notice.impl.view.RollFloatService;
import com.tencent.msdk.module.stat.StatApi;
import com.tencent.msdk.module.user.UserApi;
import com.tencent.msdk.module.user.UserInnerListener;
import com.tencent.msdk.module.user.UserLoginRet;
import com.tencent.msdk.module.user.UserLogoutRet;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * 公告模块的公告拉取、展示接口实现
 *
 */
public class NoticeModule extends Module implements NoticeInterface {
	/**
	 * 标签
	 */
	private static final String TAG = "NoticeModule";
	/**
	 * 拉取公告
	 */
	private static final int NOTICE_HANDLE_GET = 1;
	/**
	 * 展示公告（UI线程执行）
	 */
	private static final int MSG_UI_NOTICE_HANDLE_SHOW = 2;
	/**
	 * 隐藏公告（UI线程执行）
	 */
	private static final int MSG_UI_NOTICE_HANDLE_HIDE = 3;
	/**
	 * 通知有新公告
	 */
	private static final int MSG_UI_NOTIFY_NOTICE_NEW_NOTICE = 4;
	/**
	 * 通知有关闭公告
	 */
	private static final int MSG_UI_NOTIFY_NOTICE_CLOSE_NOTICE = 5;

	/**
	 * 弹窗公告的键
	 */
	public static final String ALERT_MSG_TYPE = "alertMsg";
	/**
	 * 滚动公告的键
	 */
	public static final String SCROLL_MSG_TYPE = "rollMsg";
	/**
	 * 关闭公告开关
	 */
	public static final String NOTICE_SWITCH = "NOTICE_SWITCH";
	/**
	 * 动态配置公告展示时间
	 */
	public static final String NOTICE_TIME = "NOTICE_TIME";

	/**
	 * 公告模块版本号
	 */
	public static int sNoticeVersion = 190;
	/**
	 * 公告时限最小值
	 */
	static int sNoticeTimeLimit = 5;
	/**
	 * 默认公告展示时间
	 */
	static int sDefaultNoticeTime = 10;
	/**
	 * 公告展示时间
	 */
	static int sRealNoticeTime = 10;
	/**
	 * 屏幕方向
	 */
	public static eNoticeScreenDir sScreenDir = eNoticeScreenDir.SENSOR;
	/**
	 * 屏幕dpi
	 */
	public static int sScreenDpi = 0;
	/**
	 * 公告图片存储路径
	 */
	static String sNoticePicPath = "";

	/**
	 * 弹窗公告队列
	 */
	private Vector<InnerNoticeInfo> mAlertMsgVector = new Vector<InnerNoticeInfo>();
	/**
	 * 跑马灯公告内容
	 */
	private String mScrollMsg = "";
	// 游戏的appid和openid
	/**
	 * 公告模块appid
	 */
	public String mNoticeAppId = "";
	/**
	 * 公告模块openid
	 */
	private String mOpenId = "";
	/**
	 * 宽度
	 */
	public static int sWidth;
	/**
	 * 高度
	 */
	public static int sHeight;
	/**
	 * 设备密度
	 */
	public static float sDensity;

	/**
	 * When set, the two notifier methods call this listener; while it is null they fall back to
	 * the static NoticeNativeListener methods.
	 */
	private NoticeListener mNoticeListener = null;

	/**
	 * Built in onCreate from the activity; before that, displayRollNotice and hideScrollNotice
	 * only log and show or hide nothing.
	 */
	private RollFloat mRollFloat;

	/**
	 * Assigned only in init's enabled branch; show, hide, new-notice and close-notice messages all
	 * pass through it so their work runs on the UI looper.
	 */
	private Handler mUiHandler;
	/**
	 * Also assigned only in init; it carries NOTICE_HANDLE_GET so request setup in
	 * handleGetNoticeMessage runs on the background looper.
	 */
	private Handler mBgHandler;

	private Activity mActivity = null;

	@Override
	public String getName() {
		return "notice";
	}

	@Override
	public void onApplicationCreate(Application application) {
		// Setup happens here at application creation, while per-activity state such as the roll
		// float is built later in onCreate.
		super.onApplicationCreate(application);
		Logger.d(TAG, "onApplicationCreate");
		init();
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		mActivity = activity;
		// Each onCreate replaces the float with one bound to the newest activity, so later show
		// and hide calls act on that activity.
		mRollFloat = new RollFloat(activity);
		Logger.d(TAG, "onCreate");
	}

	/**
	 * 获取宽度
	 * 
	 * @return
	 */
	private int getWidth() {
		// Uses the application context's window service, so the size is the default display's in
		// pixels, not a particular window's.
		WindowManager wm = (WindowManager) SDKSystemApi.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	/**
	 * 获取高度
	 * 
	 * @return
	 */
	private int getHeight() {
		WindowManager wm = (WindowManager) SDKSystemApi.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

	/**
	 * 获取密度
	 * 
	 * @return
	 */
	private float getDensity() {
		WindowManager wm = (WindowManager) SDKSystemApi.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
		// DisplayMetrics is filled by the display; density is the scale from dp to pixels, for
		// example 2.0 on a 320 dpi screen.
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.density;
	}

	private Resources getResources() {
		return SDKSystemApi.getInstance().getContext().getResources();
	}

	/**
	 * 初始化公告模块
	 */
	private void init() {
		// With the switch off nothing below runs, so both handlers stay null and the notice
		// statics keep their defaults.
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
		} else {
			// Cached in public statics so other notice classes can read size and density without a
			// context.
			sWidth = getWidth();
			sHeight = getHeight();
			sDensity = getDensity();

			Logger.d("MSDK_NOTICE", "notice module init start!");

			// Both handlers must exist before getNoticeInfo runs below, because it posts to
			// mBgHandler. Fetching happens on the background looper and display on the UI looper.
			Looper ui = SDKSystemApi.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_UI);
			mUiHandler = new HandlerInUI(ui);
			Looper bg = SDKSystemApi.getInstance().getLooper(SDKSystemInterface.LOOPER_TYPE_BG);
			mBgHandler = new HandlerInBG(bg);

			// 添加公告更新任务
			NoticeTask noticeTask = new NoticeTask();
			// Registers the task with TaskManager; getNoticeInfo later looks it up by
			// NoticeTask.TASK_NAME.
			TaskManager.getInstance().addTask(noticeTask);
			try {
				// With no current activity, sScreenDir keeps its SENSOR default, which makes
				// ckNoticePicIsOk require both landscape and portrait images.
				Activity act = SDKSystemApi.getInstance().getActivity();
				if (act != null) {
					// Orientation is read from the current activity's manifest entry, so an
					// activity declared as landscape makes only the horizontal image matter.
					ActivityInfo aInfo = SDKSystemApi.getInstance().getContext().getPackageManager().getActivityInfo(act.getComponentName(), PackageManager.GET_META_DATA);
					sScreenDir = eNoticeScreenDir.getEnum(aInfo);
				}
			} catch (PackageManager.NameNotFoundException e) {
				// On this failure sScreenDir is left unchanged rather than reset.
				Logger.e("MSDK_NOTICE", "getComponentName NameNotFoundException");
			}
			// Notice pictures live under the app's internal files directory.
			sNoticePicPath = SDKSystemApi.getInstance().getContext().getFilesDir().getAbsolutePath();

			// 获取像素密度
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// Kept separately from sDensity; densityDpi is the bucket value such as 320, not the
			// scale factor.
			sScreenDpi = dm.densityDpi;

			// 获取动态配置的公告显示时间
			String noticeTimeStr = ConfigHelper.readConfig(NOTICE_TIME, ""); // 获取动态配置中公告显示的时间
			try {
				// Only values strictly above sNoticeTimeLimit are used: "12" gives 12, "5" gives
				// the default 10, and "" or "abc" throw NumberFormatException and also give 10.
				int noticeTime = Integer.parseInt(noticeTimeStr);
				if (noticeTime > sNoticeTimeLimit) {
					sRealNoticeTime = noticeTime;
				} else {
					sRealNoticeTime = sDefaultNoticeTime;
				}
			} catch (NumberFormatException e) {
				Logger.e("MSDK_NOTICE", "Wrong Notice time :" + noticeTimeStr);
				sRealNoticeTime = sDefaultNoticeTime;
			}

			// The first fetch is queued before the login listener is registered, so notices for
			// the current user are requested even if no new login follows.
			getNoticeInfo();
			// The listener queues another fetch after each successful login so notices follow the
			// newly logged-in user.
			boolean ret = UserApi.getInstance().setUserInnerListener(new NoticeUserInnerListener());
			Logger.d("MSDK_NOTICE", "notice module init finish! matid:" + StatApi.getInstance().getStatIMEI() + ";listener:" + ret);
		}
	}

	@Override
	public void getNoticeInfo() {
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
		} else {
			Logger.d("MSDK_NOTICE", "getNotice");
			// The fetch itself only queues NOTICE_HANDLE_GET; this method returns at once and the
			// request runs later on the background looper.
			Message tempMsg = mBgHandler.obtainMessage();
			tempMsg.what = NOTICE_HANDLE_GET;
			mBgHandler.sendMessage(tempMsg);
			// 通过任务的方式立即更新
			BaseTask tempTask = TaskManager.getInstance().getTaskByName(NoticeTask.TASK_NAME);
			if (tempTask != null) {
				// Resets the registered task's notified count when the task exists; a missing task
				// is skipped.
				tempTask.resetNotifiedTimes();
			}
		}
	}

	/**
	 * 重置公告上下文信息
	 */
	private void resetNoticeAppInfo() {
		Logger.d("MSDK_NOTICE", "resetNoticeAppInfo");
		// Read afresh on every call so appId and openId follow the latest login record rather than
		// the one seen at init.
		UserLoginRet lr = UserApi.getInstance().getLoginRecord();
		// The appId is taken for ePlatform.COSDK, while openId comes from the login record.
		mNoticeAppId = SDKSystemApi.getInstance().getAppId(ePlatform.COSDK);
		mOpenId = lr.openId;
		Logger.d("MSDK_NOTICE", "mAppId:" + mNoticeAppId + ";mOpenId:" + mOpenId);
	}

	/**
	 * 根据场景ID和公告类型获取公告
	 * 
	 * @param noticeType
	 *            公告类型
	 * @param scene
	 *            场景ID
	 * @return 公告信息
	 */
	public Vector<MSDKNoticeInfo> getNoticeDataBySceneAndType(eNoticeType noticeType, String scene) {
		Logger.d("MSDK_NOTICE", "getNoticeDataBySceneAndType");
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
			return new Vector<MSDKNoticeInfo>();
		}
		Vector<InnerNoticeInfo> tempNoticeVector = getNoticeFromDBBySceneAndType(noticeType, scene);
		Vector<MSDKNoticeInfo> noticeVector = new Vector<MSDKNoticeInfo>();
		InnerNoticePic tempNoticePic;
		for (InnerNoticeInfo tempNoticeInfo : tempNoticeVector) {
			MSDKNoticeInfo tempInfo = tempNoticeInfo.getNoticeInfo();
			if (tempNoticeInfo.mNoticeContentType == eNoticeContent.IMAGE) {
				Boolean ckRet = ckNoticePicIsOk(tempNoticeInfo);
				if (ckRet) {
					// Both stored image URLs are rewritten in place to local file paths built from
					// notice id and hash, and the picture entries below are made from those paths.
					tempNoticeInfo.mNoticeHImgUrl = InnerNoticePic.getFilePathByNoticeIdAndHashValue(tempNoticeInfo.mNoticeId, tempNoticeInfo.mNoticeHImgUrl, tempNoticeInfo.mNoticeHImgHash);
					tempNoticeInfo.mNoticeVImgUrl = InnerNoticePic.getFilePathByNoticeIdAndHashValue(tempNoticeInfo.mNoticeId, tempNoticeInfo.mNoticeVImgUrl, tempNoticeInfo.mNoticeVImgHash);
					if (!T.ckIsEmpty(tempNoticeInfo.mNoticeHImgUrl)) {
						tempNoticePic = new InnerNoticePic(tempNoticeInfo.mNoticeId, tempNoticeInfo.mNoticeHImgUrl, eNoticeScreenDir.LANDSCAPE, tempNoticeInfo.mNoticeHImgHash);
						tempInfo.mNoticePics.add(tempNoticePic.getNoticePic());
					}
					if (!T.ckIsEmpty(tempNoticeInfo.mNoticeVImgUrl)) {
						tempNoticePic = new InnerNoticePic(tempNoticeInfo.mNoticeId, tempNoticeInfo.mNoticeVImgUrl, eNoticeScreenDir.PORTRAIT, tempNoticeInfo.mNoticeVImgHash);
						tempInfo.mNoticePics.add(tempNoticePic.getNoticePic());
					}
					noticeVector.add(tempInfo);
				}
			} else if (tempNoticeInfo.mNoticeContentType == eNoticeContent.WEB) {
				if (!T.ckIsEmpty(tempNoticeInfo.mNoticeContentWebUrl)) {
					noticeVector.add(tempInfo);
				}
			} else {
				noticeVector.add(tempInfo);
			}
		}
		// The reported value is the filtered count, so notices dropped for missing pictures are
		// not counted.
		MSDKStatHelper.reportApiEvent(STAT_EVENT_NAME_GET_NOTICEDATA, noticeVector.size(), "get notice Data", null, 0, true);
		return noticeVector;
	}

	/**
	 * 根据场景ID和公告类型获取公告
	 * 
	 * @param noticeType
	 *            公告展示类型
	 * @param scene
	 *            场景ID
	 * @return 公告信息
	 */
	public Vector<InnerNoticeInfo> getNoticeBySceneAndType(eNoticeType noticeType, String scene) {
		Logger.d("MSDK_NOTICE", "getNoticeBySceneAndType");
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
			return new Vector<InnerNoticeInfo>();
		}
		Vector<InnerNoticeInfo> tempNoticeVector = getNoticeFromDBBySceneAndType(noticeType, scene);
		Vector<InnerNoticeInfo> noticeVector = new Vector<InnerNoticeInfo>();
		InnerNoticePic tempNoticePic;
		for (InnerNoticeInfo tempNoticeInfo : tempNoticeVector) {
			if (tempNoticeInfo.mNoticeContentType == eNoticeContent.IMAGE) {
				Boolean ckRet = ckNoticePicIsOk(tempNoticeInfo);
				if (ckRet) {
					tempNoticeInfo.mNoticeHImgUrl = InnerNoticePic.getFilePathByNoticeIdAndHashValue(tempNoticeInfo.mNoticeId, tempNoticeInfo.mNoticeHImgUrl, tempNoticeInfo.mNoticeHImgHash);
					tempNoticeInfo.mNoticeVImgUrl = InnerNoticePic.getFilePathByNoticeIdAndHashValue(tempNoticeInfo.mNoticeId, tempNoticeInfo.mNoticeVImgUrl, tempNoticeInfo.mNoticeVImgHash);
					if (!T.ckIsEmpty(tempNoticeInfo.mNoticeHImgUrl)) {
						tempNoticePic = new InnerNoticePic(tempNoticeInfo.mNoticeId, tempNoticeInfo.mNoticeHImgUrl, eNoticeScreenDir.LANDSCAPE, tempNoticeInfo.mNoticeHImgHash);
						tempNoticeInfo.mNoticePics.add(tempNoticePic);
					}
					if (!T.ckIsEmpty(tempNoticeInfo.mNoticeVImgUrl)) {
						tempNoticePic = new InnerNoticePic(tempNoticeInfo.mNoticeId, tempNoticeInfo.mNoticeVImgUrl, eNoticeScreenDir.PORTRAIT, tempNoticeInfo.mNoticeVImgHash);
						tempNoticeInfo.mNoticePics.add(tempNoticePic);
					}
					noticeVector.add(tempNoticeInfo);
				}
			} else if (tempNoticeInfo.mNoticeContentType == eNoticeContent.WEB) {
				if (!T.ckIsEmpty(tempNoticeInfo.mNoticeContentWebUrl)) {
					noticeVector.add(tempNoticeInfo);
				}
			} else {
				noticeVector.add(tempNoticeInfo);
			}
		}
		return noticeVector;
	}

	/**
	 * 验证图片状态是否正常
	 * 
	 * @param noticeInfo
	 * @return
	 */
	public Boolean ckNoticePicIsOk(InnerNoticeInfo noticeInfo) {
		Logger.d("MSDK_NOTICE", "ckNoticePicIsOk");
		Boolean ret = false;
		// LANDSCAPE checks only the horizontal image and PORTRAIT only the vertical one; an empty
		// URL for the needed image fails without any download.
		if (eNoticeScreenDir.LANDSCAPE == sScreenDir) {
			if (!T.ckIsEmpty(noticeInfo.mNoticeHImgUrl)) {
				if (InnerNoticePic.noticePicExist(noticeInfo.mNoticeId, noticeInfo.mNoticeHImgUrl, noticeInfo.mNoticeHImgHash)) {
					ret = true;
				} else {
					InnerNoticePic.downloadNoticePic(new InnerNoticePic(noticeInfo.mNoticeId, noticeInfo.mNoticeHImgUrl, NoticeModule.sScreenDir, noticeInfo.mNoticeHImgHash));
					Logger.d("MSDK_NOTICE", "Notice_" + noticeInfo.mNoticeId + " himg is not exist!");
					ret = false;
				}
			} else {
				Logger.d("MSDK_NOTICE", "Notice_" + noticeInfo.mNoticeId + " himgUrl is null!");
				ret = false;
			}
		} else if (eNoticeScreenDir.PORTRAIT == sScreenDir) {
			if (!T.ckIsEmpty(noticeInfo.mNoticeVImgUrl)) {
				if (InnerNoticePic.noticePicExist(noticeInfo.mNoticeId, noticeInfo.mNoticeVImgUrl, noticeInfo.mNoticeVImgHash)) {
					ret = true;
				} else {
					InnerNoticePic.downloadNoticePic(new InnerNoticePic(noticeInfo.mNoticeId, noticeInfo.mNoticeVImgUrl, NoticeModule.sScreenDir, noticeInfo.mNoticeVImgHash));
					ret = false;
					Logger.d("MSDK_NOTICE", "Notice_" + noticeInfo.mNoticeId + " vimg is not exist!");
				}
			} else {
				Logger.d("MSDK_NOTICE", "Notice_" + noticeInfo.mNoticeId + " vimgUrl is null!");
				ret = false;
			}
		} else {
			// Any other orientation, including the SENSOR default, needs both images; the
			// horizontal one is checked first, so when it is missing only its download starts and
			// the vertical one is not looked at. Example: H present and V missing starts the V
			// download and returns false.
			if (!T.ckIsEmpty(noticeInfo.mNoticeHImgUrl)) {
				if (InnerNoticePic.noticePicExist(noticeInfo.mNoticeId, noticeInfo.mNoticeHImgUrl, noticeInfo.mNoticeHImgHash)) {
					if (!T.ckIsEmpty(noticeInfo.mNoticeVImgUrl)) {
						if (InnerNoticePic.noticePicExist(noticeInfo.mNoticeId, noticeInfo.mNoticeVImgUrl, noticeInfo.mNoticeVImgHash)) {
							ret = true;
						} else {
							InnerNoticePic.downloadNoticePic(new InnerNoticePic(noticeInfo.mNoticeId, noticeInfo.mNoticeVImgUrl, NoticeModule.sScreenDir, noticeInfo.mNoticeVImgHash));
							ret = false;
							Logger.d("MSDK_NOTICE", "Notice_" + noticeInfo.mNoticeId + " vimg is not exist!");
						}
					} else {
						Logger.d("MSDK_NOTICE", "Notice_" + noticeInfo.mNoticeId + " vimgUrl is null!");
						ret = false;
					}
				} else {
					InnerNoticePic.downloadNoticePic(new InnerNoticePic(noticeInfo.mNoticeId, noticeInfo.mNoticeHImgUrl, NoticeModule.sScreenDir, noticeInfo.mNoticeHImgHash));
					Logger.d("MSDK_NOTICE", "Notice_" + noticeInfo.mNoticeId + " himg is not exist!");
					ret = false;
				}
			} else {
				Logger.d("MSDK_NOTICE", "Notice_" + noticeInfo.mNoticeId + " himgUrl is null!");
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * 根据场景ID和公告类型在本地数据库中获取公告信息
	 * 
	 * @param noticeType
	 *            公告展示类型
	 * @param scene
	 *            场景ID
	 * @return 公告信息
	 */
	public Vector<InnerNoticeInfo> getNoticeFromDBBySceneAndType(eNoticeType noticeType, String scene) {
		Logger.d("MSDK_NOTICE", "getNoticeFromDBBySceneAndType");
		Vector<InnerNoticeInfo> noticeVector = new Vector<InnerNoticeInfo>();
		if ((null == noticeType) || T.ckIsEmpty(scene)) {
			Logger.w("MSDK_NOTICE", "noticeType or scene is null");
			return noticeVector;
		}
		if (!eNoticeType.checkIsValidType(noticeType)) {
			Logger.w("MSDK_NOTICE", "bad noticeType:" + noticeType);
			return noticeVector;
		}
		// Must run before the appId check because it is what fills mNoticeAppId and mOpenId.
		resetNoticeAppInfo();

		if (T.ckIsEmpty(mNoticeAppId)) {
			Logger.w("MSDK_NOTICE", "appId is null");
			return noticeVector;
		} else {
			noticeVector = NoticeInfoTableModel.getNoticeInDBBySceneAndType(mNoticeAppId, mOpenId, noticeType, scene);
		}
		Logger.d("MSDK_NOTICE", "noticeVector size:" + noticeVector.size());
		return noticeVector;
	}

	/**
	 * 根据场景ID、公告展示类型，验证是否满足条件，是则展示
	 * 
	 * @param noticeType
	 *            公告展示类型
	 * @param scene
	 *            场景ID
	 */
	public void showNoticeByScene(eNoticeType noticeType, String scene) {
		// Alert notices are appended to mAlertMsgVector; all scroll notices are joined into one
		// line so they scroll together.
		Logger.d("MSDK_NOTICE", "showNoticeByScene");
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
			return;
		}
		Vector<InnerNoticeInfo> tempNoticeVector = getNoticeBySceneAndType(noticeType, scene);
		if (tempNoticeVector.size() == 0) {
			Logger.d("MSDK_NOTICE", "No notice");
			return;
		}
		String scrollMsg = "";
		for (InnerNoticeInfo tempNoticeInfo : tempNoticeVector) {
			if (tempNoticeInfo.mNoticeType == eNoticeType.ALERT) {
				mAlertMsgVector.add(tempNoticeInfo);
			} else {
				// 支持同时展示所有滚动公告
				scrollMsg += "     " + tempNoticeInfo.mNoticeContent;
				Logger.d("MSDK_NOTICE", "Add an Scroll notice id:" + tempNoticeInfo.mNoticeId + ",content:" + tempNoticeInfo.mNoticeContent);
				Logger.d("MSDK_NOTICE", "Scroll notice content before:" + scrollMsg);
				Pattern p = Pattern.compile("\r|\n");
				// mScrollMsg is rebuilt from the whole joined string each pass, so after the loop
				// it holds every scroll notice with CR and LF removed.
				mScrollMsg = p.matcher(scrollMsg).replaceAll("");
				Logger.d("MSDK_NOTICE", "Scroll notice content after:" + mScrollMsg);
			}
		}
		// Alerts take precedence: if any are queued only the alert shows now, while the scroll
		// text stays in mScrollMsg for onResume to display.
		if (mAlertMsgVector.size() > 0) {
			displayAlertNotice();
		} else if (!T.ckIsEmpty(mScrollMsg)) {
			displayRollNotice(mScrollMsg);
		} else {
			Logger.e("MSDK_NOTICE", "Error notice type :" + noticeType);
		}
	}

	/**
	 * 展示弹窗公告
	 */
	public void displayAlertNotice() {
		// Shows only the head of the queue and does not remove it; the entry stays until
		// deleteFirstInAlertNoticeList runs, so onResume shows the same head again.
		Logger.d("MSDK_NOTICE", "displayAlertNotice intent");
		Intent alertIntent = new Intent();
		InnerNoticeInfo tempNoticeInfo = getFirstInAlertNoticeList();
		// putExtra accepts this object only because InnerNoticeInfo is Serializable or Parcelable;
		// the activity receives it under ALERT_MSG_TYPE.
		alertIntent.putExtra(ALERT_MSG_TYPE, tempNoticeInfo);
		alertIntent.setClass(SDKSystemApi.getInstance().getContext(), AlertMsgActivity.class);
		Activity act = SDKSystemApi.getInstance().getActivity();
		// Without a current activity nothing starts, yet the show stat below is still reported.
		if (null != act) {
			act.startActivity(alertIntent);
		}
		// 公告show_one stat
		NoticeStat.reportNoticeEvent(tempNoticeInfo.mNoticeId, NoticeStat.SHOW_NOTICE);
	}

	/**
	 * 展示滚动公告
	 * 
	 * @param scrollMsg
	 *            滚动公告内容
	 */
	public void displayRollNotice(String scrollMsg) {
		Logger.d("MSDK_NOTICE", "displayRollNotice intent");
		// Storing the text lets onResume re-show it and lets onPause know a scroll notice is
		// active.
		mScrollMsg = scrollMsg;
		if (mRollFloat != null) {
			mRollFloat.showRollNotice(scrollMsg);
		} else {
			Logger.d("MSDK_NOTICE", "displayRollNotice RollFloat has not create ");
		}
	}

	/**
	 * Clearing mScrollMsg stops onResume from re-showing the text and onPause from stopping
	 * RollFloatService.
	 */
	public void hideScrollNotice() {
		Logger.d("MSDK_NOTICE", "hideScrollNotice ");
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
			return;
		}
		mScrollMsg = "";
		if (mRollFloat != null) {
			mRollFloat.hideRollNotice();
		} else {
			Logger.d("MSDK_NOTICE", "hideScrollNotice RollFloat has not create ");
		}
	}

	@Override
	public void onPause(Activity activity) {
		// Stops RollFloatService only while a scroll message is active; mScrollMsg is kept so
		// onResume can show it again.
		Logger.d("MSDK_NOTICE", "notice module on pause!");
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
		} else {
			Logger.d("MSDK_NOTICE", "Scroll notice:" + mScrollMsg);
			if (!T.ckIsEmpty(mScrollMsg)) {
				Intent intent = new Intent(SDKSystemApi.getInstance().getContext(), RollFloatService.class);
				SDKSystemApi.getInstance().getContext().stopService(intent);
			}
		}
	}

	/**
	 * Peeks at the head without removing it; returns null when the queue is empty.
	 */
	public InnerNoticeInfo getFirstInAlertNoticeList() {
		InnerNoticeInfo noticeInfo = null;
		if ((null != mAlertMsgVector) && (mAlertMsgVector.size() > 0)) {
			noticeInfo = mAlertMsgVector.firstElement();
		}
		return noticeInfo;
	}

	@Override
	public void deleteFirstInAlertNoticeList() {
		Logger.d("MSDK_NOTICE", "deleteFirstInAlertNoticeList");
		if ((null != mAlertMsgVector) && (mAlertMsgVector.size() > 0)) {
			mAlertMsgVector.remove(0);
		}
	}

	@Override
	public void onResume(Activity activity) {
		// Re-shows the pending alert head and the stored scroll text when the activity returns;
		// both can show in the same call.
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
		} else {
			Logger.d("MSDK_NOTICE", "notice module on onResume!");
			if ((null != mAlertMsgVector) && (mAlertMsgVector.size() > 0)) {
				Logger.d("MSDK_NOTICE", "onResume show alert notice!");
				displayAlertNotice();
			}
			if (!T.ckIsEmpty(mScrollMsg)) {
				Logger.d("MSDK_NOTICE", "onResume show Scroll notice!");
				displayRollNotice(mScrollMsg);
			}
		}
	}

	/**
	 * 判断是否需要展示公告
	 * 
	 * @return
	 */
	public static boolean needNotice() {
		// Defaults to true when the config is missing, so notices are on unless NOTICE_SWITCH is
		// set false; callers that also log produce two warnings when off.
		boolean needNotice = ConfigHelper.readBoolConfig(NOTICE_SWITCH, true);
		if (!needNotice) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
		}
		return needNotice;
	}

	/**
	 * 处理获取公告操作
	 */
	private void handleGetNoticeMessage() {
		// Runs on the background looper. Refreshing app info first makes the request use the
		// current user's appId and openId.
		resetNoticeAppInfo();
		NoticeRequestHandle notice = new NoticeRequestHandle();
		// Start time in epoch seconds, taken before the request; the response handler uses it to
		// look up notices newer than this fetch.
		notice.requestStartTime = System.currentTimeMillis() / 1000;
		// appid and openid are copied into the handle so the fetch time is saved for the user who
		// made the request, even if login state changes before the response.
		notice.appid = mNoticeAppId;
		notice.openid = mOpenId;
		NoticeResponseHandler handler = new NoticeResponseHandler(notice);
		NoticeParams params = new NoticeParams(mNoticeAppId, mOpenId);
		NoticeRequest request = new NoticeRequest(params, handler);
		MSDKServer.getInstance().doRequest(request);
	}

	/**
	 * 通知关闭公告操作
	 * 
	 * @param msgid
	 *            关闭公告的ID
	 * @param action
	 *            行为
	 */
	public void notifyCloseNoticeAsync(String msgid, int action) {
		// A Java listener set by setNoticeListener takes precedence; otherwise the native bridge
		// is called.
		Logger.d("MSDK_NOTICE", "notifyCloseNoticeAsync msgid: " + msgid + "action:" + action);
		MSDKStatHelper.reportCheckEvent(true, "OK-notifyCloseNoticeAsync");

		if (mNoticeListener != null) {
			Logger.d("MSDK_NOTICE", "mNoticeListener.OnCloseNoticeNotify");
			mNoticeListener.OnCloseNoticeNotify(msgid, action);
		} else {
			try {
				Logger.d("MSDK_NOTICE", "NoticeNativeListener.OnCloseNoticeNotify");
				NoticeNativeListener.OnCloseNoticeNotify(msgid, action);
			} catch (UnsatisfiedLinkError e) {
				MSDKStatHelper.reportCheckEvent(false, "ERROR-NoticeListener not set");
			}
		}
	}

	/**
	 * 通知新公告内容
	 * 
	 * @param newNotice
	 *            公告内容
	 */
	public void notifyNewNoticeAsync(Vector<KVPair> newNotice) {
		// newNotice must be non-null since its size is logged; delivery follows the same
		// listener-then-native order as close notifications.
		Logger.d("MSDK_NOTICE", "notifyNewNoticeAsync newNotice: " + newNotice.size());
		MSDKStatHelper.reportCheckEvent(true, "OK-notifyNewNoticeAsync");

		if (mNoticeListener != null) {
			Logger.d("MSDK_NOTICE", "mNoticeListener.OnNewNoticeNotify");
			mNoticeListener.OnNewNoticeNotify(newNotice);
		} else {
			try {
				Logger.d("MSDK_NOTICE", "NoticeNativeListener.OnNewNoticeNotify");
				NoticeNativeListener.OnNewNoticeNotify(newNotice);
			} catch (UnsatisfiedLinkError e) {
				MSDKStatHelper.reportCheckEvent(false, "ERROR-NoticeListener not set");
			}
		}
	}

	/**
	 * 展示公告，入口统计
	 * 
	 * @param type
	 * @param scene
	 */
	private void showNotice(eNoticeType type, String scene) {
		// sendMessage to UI thread
		Message tempMsg = mUiHandler.obtainMessage();
		tempMsg.what = MSG_UI_NOTICE_HANDLE_SHOW;
		ShowNoticeInfo item = new ShowNoticeInfo();
		item.noticeType = type;
		item.scene = scene;
		tempMsg.obj = item;
		mUiHandler.sendMessage(tempMsg);

		// 统计
		MSDKStatHelper.reportApiEvent(STAT_EVENT_NAME_SHOW_NOTICE, 0, "show Notice", null, 0, true);
	}

	@Override
	public Vector<MSDKNoticeInfo> getNoticeData(String scene) {
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
			return new Vector<MSDKNoticeInfo>();
		}
		// ALL returns notices of every type for the scene.
		return getNoticeDataBySceneAndType(eNoticeType.ALL, scene);
	}

	@Override
	public void hideNotice() {
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
		} else {
			// sendMessage to UI thread
			Message tempMsg = mUiHandler.obtainMessage();
			tempMsg.what = MSG_UI_NOTICE_HANDLE_HIDE;
			mUiHandler.sendMessage(tempMsg);

			// stat
			MSDKStatHelper.reportApiEvent(STAT_EVENT_NAME_HIDE_NOTICE, 0, "hide Notice", null, 0, true);
		}
	}

	@Override
	public void showNotice(String scene) {
		if (!needNotice()) {
			Logger.w("MSDK_NOTICE", "notice module is closed!");
		} else {
			// Public show requests always use ALL; the type-specific path stays private.
			showNotice(eNoticeType.ALL, scene);
		}
	}

	@Override
	public void setNoticeListener(NoticeListener listener) {
		// Passing null restores the native fallback in the notifier methods.
		mNoticeListener = listener;
	}

	@Override
	public String getNoticeAppid() {
		// Refreshes from the login record first, so the value reflects the current user rather
		// than the last fetch.
		resetNoticeAppInfo();
		return mNoticeAppId;
	}

	@Override
	public void notifyCloseNotice(String msgid, int action) {
		// Does not check the switch; it posts to the UI handler so the listener runs on the UI
		// looper.
		Logger.d("MSDK_NOTICE", "notifyCloseNotice");
		// sendMessage to UI thread
		Message tempMsg = mUiHandler.obtainMessage();
		tempMsg.what = MSG_UI_NOTIFY_NOTICE_CLOSE_NOTICE;
		CloseNoticeMsg closeMsg = new CloseNoticeMsg();
		closeMsg.msgid = msgid;
		closeMsg.action = action;
		tempMsg.obj = closeMsg;
		mUiHandler.sendMessage(tempMsg);
	}

	/**
	 * 统计名称：拉取公告信息
	 */
	private static final String STAT_EVENT_NAME_GET_NOTICE = "MSDK_getNotice";
	/**
	 * 统计名称：展示公告信息
	 */
	private static final String STAT_EVENT_NAME_SHOW_NOTICE = "MSDK_showNotice";
	/**
	 * 统计名称：隐藏公告
	 */
	private static final String STAT_EVENT_NAME_HIDE_NOTICE = "MSDK_hideNotice";
	/**
	 * 统计名称：获取公告数据
	 */
	private static final String STAT_EVENT_NAME_GET_NOTICEDATA = "MSDK_getNoticeData";

	/**
	 * Dispatches UI messages by code; each case checks msg.obj's type and logs a warning instead
	 * of casting a wrong object, and unknown codes are ignored.
	 */
	private class HandlerInUI extends MsgHandler {

		public HandlerInUI(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMSDKMessage(Message msg) {
			switch (msg.what) {
			case MSG_UI_NOTICE_HANDLE_SHOW:
				Logger.d("MSDK_NOTICE", "MSG_UI_NOTICE_HANDLE_SHOW");
				if (msg.obj != null && msg.obj instanceof ShowNoticeInfo) {
					ShowNoticeInfo showNoticeInfo = (ShowNoticeInfo) msg.obj;
					eNoticeType noticeType = showNoticeInfo.noticeType;
					String scene = showNoticeInfo.scene;
					showNoticeByScene(noticeType, scene);
				} else {
					Logger.w("MSDK_NOTICE", "ShowNoticeInfo params error!!!");
				}
				break;
			case MSG_UI_NOTICE_HANDLE_HIDE:
				Logger.d("MSDK_NOTICE", "MSG_UI_NOTICE_HANDLE_HIDE");
				hideScrollNotice();
				break;
			case MSG_UI_NOTIFY_NOTICE_NEW_NOTICE:
				Logger.d("MSDK_NOTICE", "MSG_UI_NOTIFY_NOTICE_NEW_NOTICE");
				// instanceof can only test the raw Vector because of erasure, so the element type
				// is trusted on the unchecked cast.
				if (msg.obj != null && msg.obj instanceof Vector<?>) {
					@SuppressWarnings("unchecked")
					Vector<KVPair> newNotice = (Vector<KVPair>) msg.obj;
					notifyNewNoticeAsync(newNotice);
				} else {
					Logger.w("MSDK_NOTICE", "new Notice notify params error!!!");
				}
				break;
			case MSG_UI_NOTIFY_NOTICE_CLOSE_NOTICE:
				Logger.d("MSDK_NOTICE", "MSG_UI_NOTIFY_NOTICE_CLOSE_NOTICE");
				if (msg.obj != null && msg.obj instanceof CloseNoticeMsg) {
					CloseNoticeMsg msgInfo = (CloseNoticeMsg) msg.obj;
					notifyCloseNoticeAsync(msgInfo.msgid, msgInfo.action);
				} else {
					Logger.w("MSDK_NOTICE", "close Notice notify params error!!!");
				}
				break;
			}
		}
	}

	/**
	 * Handles only NOTICE_HANDLE_GET; other codes fall to the empty default.
	 */
	private class HandlerInBG extends MsgHandler {

		public HandlerInBG(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMSDKMessage(Message msg) {
			switch (msg.what) {
			case NOTICE_HANDLE_GET:
				Logger.d("MSDK_NOTICE", "NOTICE_HANDLE_GET");
				NoticeModule.this.handleGetNoticeMessage();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 公告展示类
	 *
	 */
	class ShowNoticeInfo {
		/**
		 * 公告展示类型
		 */
		eNoticeType noticeType;
		/**
		 * 场景ID
		 */
		String scene;
	}

	/**
	 * 关闭公告信息类
	 *
	 */
	private class CloseNoticeMsg {
		/**
		 * 公告消息ID
		 */
		public String msgid;
		/**
		 * 执行动作
		 */
		public int action;
	}

	/**
	 * 新公告响应消息处理类
	 *
	 */
	private class NoticeResponseHandler implements HttpResponseHandler<NoticeResponse> {

		/**
		 * Holds the start time and user captured in handleGetNoticeMessage for use when the
		 * response arrives.
		 */
		private NoticeRequestHandle mNoticeRequest;

		public NoticeResponseHandler(NoticeRequestHandle request) {
			mNoticeRequest = request;
		}

		@Override
		public void onResponse(NoticeResponse res) {
			Logger.d("MSDK_NOTICE", "NoticeResponse:" + res.toString());
			if (0 == res.ret) {
				// 1.处理新公告，如下载公告
				saveNotice(res.mNoticeList);

				// 2.删除无效公告
				deleteNoticeByMsgList(res.mInvalidMsgIdList);

				// 3.获取相比上次更新的新公告，通知游戏
				if (res.mNoticeList.size() > 0) {
					// Queries the table for notices relative to the request's start time, so
					// notices saved by this response can be reported as new.
					Vector<KVPair> newNotice = getNewNoticeByTime(mNoticeRequest.requestStartTime);
					if ((null != newNotice) && (newNotice.size() > 0)) {
						notifyNewNotice(newNotice);
					}
				}
			}

			// 4.删除过期公告
			delRedundancyNotice();

			// 5.更新上次获取公告成功的时间
			updateGetNoticeTime(mNoticeRequest.appid, mNoticeRequest.openid, res.mUpdateTime);

			// res.flag and res.msg are reported as the fetch result stat.
			MSDKStatHelper.reportApiEvent(STAT_EVENT_NAME_GET_NOTICE, res.flag, res.msg, null, 0, true);
		}

		/**
		 * 更新拉取公告最近一次成功的信息，公告更新接口查询使用
		 * 
		 * @param appid
		 *            游戏ID
		 * @param openId
		 *            用户ID
		 * @param timestamp
		 *            拉取公告时间
		 */
		private void updateGetNoticeTime(String appid, String openId, String timestamp) {
			// The save result is only logged; a failed save does not change anything else here.
			boolean result = NoticeTimeTableModel.save(appid, openId, timestamp);
			Logger.d("MSDK_NOTICE", "updateGetNoticeTime result:" + result);
		}

		/**
		 * 通知新公告
		 * 
		 * @param newNotice
		 *            新公告
		 */
		private void notifyNewNotice(Vector<KVPair> newNotice) {
			Logger.d("MSDK_NOTICE", "notifyCloseNotice");
			// Posting to the UI handler makes notifyNewNoticeAsync and the listeners run on the UI
			// looper.
			Message tempMsg = new Message();
			tempMsg.what = MSG_UI_NOTIFY_NOTICE_NEW_NOTICE;
			tempMsg.obj = newNotice;
			mUiHandler.sendMessage(tempMsg);
		}

		/**
		 * 根据时间获取新公告消息
		 * 
		 * @param requestStartTime
		 *            拉取事件时间
		 * @return 新公告内容
		 */
		private Vector<KVPair> getNewNoticeByTime(long requestStartTime) {
			return NoticeInfoTableModel.getNewNoticeByTime(requestStartTime);
		}

		/**
		 * 保存公告
		 * 
		 * @param msgList
		 *            公告信息列表
		 */
		private void saveNotice(ArrayList<InnerNoticeInfo> msgList) {
			Logger.d("MSDK_NOTICE", "saveNotice");
			// A null or empty list is a no-op.
			if ((msgList != null) && !msgList.isEmpty()) {
				for (InnerNoticeInfo notice : msgList) {
					addOneNotice(notice);
				}
			}
		}

		/**
		 * 添加公告信息
		 * 
		 * @param noticeInfo
		 *            公告信息
		 */
		private void addOneNotice(InnerNoticeInfo noticeInfo) {
			Logger.d("MSDK_NOTICE", "addOneNotice:" + noticeInfo.mNoticeId);
			// For image notices the pictures are handled before the row is saved.
			if (eNoticeContent.IMAGE == noticeInfo.mNoticeContentType) {
				InnerNoticePic.saveNoticePics(noticeInfo);
			}
			NoticeInfoTableModel.save(noticeInfo);
		}

		/**
		 * 删除过时的公告
		 */
		private void delRedundancyNotice() {
			Logger.d("MSDK_NOTICE", "delRedundancyNotice");
			// Current time in epoch seconds as a string, the form the table query takes.
			String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
			if (!T.ckIsEmpty(currentTime)) {
				// The returned id list goes through the same deletion path as the server's invalid
				// id list.
				String msgList = NoticeInfoTableModel.getRedundancyNoticeListByTime(currentTime);
				deleteNoticeByMsgList(msgList);
			} else {
				Logger.w("MSDK_NOTICE", "currentTime is null");
			}
		}

		/**
		 * 根据公告消息ID列表删除公告信息
		 * 
		 * @param msgList
		 *            公告消息ID列表
		 */
		private void deleteNoticeByMsgList(String msgList) {
			Logger.d("MSDK_NOTICE", "deleteNoticeByMsgList");
			// An empty id list skips the database call.
			if (T.ckIsEmpty(msgList)) {
				Logger.d("MSDK_NOTICE", "msgList is null");
			} else {
				int tempNum = NoticeInfoTableModel.deleteNoticeInDBByMsgList(msgList);
				Logger.d("MSDK_NOTICE", "Num of notice has been deleted:" + tempNum);
			}
		}
	}

	/**
	 * 公告信息類
	 *
	 */
	private class NoticeRequestHandle {
		/**
		 * 请求开始时间
		 */
		public long requestStartTime = 0;
		/**
		 * 应用ID
		 */
		public String appid = "";
		/**
		 * 用户ID
		 */
		public String openid = "";
	}

	/**
	 * 公告模块的用户事件监听
	 *
	 */
	private class NoticeUserInnerListener implements UserInnerListener {

		@Override
		public void OnLoginNotify(UserLoginRet ret) {
			// A null result or a non-zero ret is ignored; only a successful login queues a fetch.
			if (null != ret) {
				if (0 == ret.ret) {
					getNoticeInfo();
				}
			}
		}

		@Override
		public void OnLogoutNotify(UserLogoutRet ret) {
		}
	}
}
