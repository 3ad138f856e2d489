/*
 * Singleton facade that forwards login, logout, account switching, login records, relation queries
 * and role and score uploads to the registered module named MSDK_MODULE_NAME_USER, provided it
 * implements UserInterface. The module is looked up only once, when getInstance first builds the
 * instance. If ModuleManager or a suitable module is absent at that moment, userInterfaceImp stays
 * null for good, and every method becomes a no-op or returns a fallback: false, an empty string,
 * ePlatform.None or a login record with ret 1. Modules therefore have to be registered before the
 * first getInstance call.
 */
package com.tencent.msdk.module.user;

import android.content.Intent;

import com.tencent.msdk.framework.common.eFlag;
import com.tencent.msdk.framework.common.ePlatform;
import com.tencent.msdk.module.Module;
import com.tencent.msdk.module.ModuleManager;

/**
 * 用户登陆相关操作接口</br>
 * 统一的用户登陆接口 
 *	
 */
public class UserApi {

	private UserInterface userInterfaceImp;
	/**
	 * volatile makes double-checked locking hold: once a thread sees a non-null instance, it also
	 * sees the fields set before it was published.
	 */
	private volatile static UserApi instance = null;

	private UserApi() {}

	/**
	 * 获取实例 </br>使用单例模式,通过getInstance()来获取对象,而非new
	 */
	public static UserApi getInstance() {
		if (instance == null) {
			synchronized (UserApi.class) {
				if (instance == null) {
					// The object is fully wired in a local before it is assigned to instance, so a
					// thread that skips the lock sees either null or a complete object.
					UserApi temp = new UserApi();
					/**获取Module，将接口方法具体实现转向该Module**/
					ModuleManager moduleManager = ModuleManager.getInstance();
					if(moduleManager != null){
						Module module = moduleManager.getModuleByName(ModuleManager.MSDK_MODULE_NAME_USER);
						if(module != null && module instanceof UserInterface){
							temp.userInterfaceImp = (UserInterface)module;
						}
					}
					instance = temp;
				}
			}
		}
		return instance;
	}

	/**
	 * 游戏主动调用登陆(当需要游戏界面调用登录时使用, 比如登录界面的登录按钮)
	 * 
	 * @param platform
	 *            (e.g. eWechat, eQQ)
	 */
	public void login(ePlatform platform) {
		if (userInterfaceImp != null) {
			userInterfaceImp.login(platform);
		}
	}
	
	/**
	 * 获取二维码参数接口
	 * @param platform eWechat, eQQ
	 */
	public void loginWithQrCode(ePlatform platform){
		if (userInterfaceImp != null) {
			userInterfaceImp.loginWithQrCode(platform);
		}
	}

	/**
	 * 登出(切换帐号时, 不需要先调用该接口)
	 */
	public void logout() {
		if (userInterfaceImp != null) {
			userInterfaceImp.logout();
		}
	}

	/**
	 * 自动登录 (游戏在需要登录时调用即可, 登录界面可以通过
	 * OnLoginNotify(UserLoginRet ret) 获知登录状态)
	 */
	public void autoLogin() {
		if (userInterfaceImp != null) {
			userInterfaceImp.autoLogin();
		}
	}

	/**
	 * 切换帐号接口
	 * 
	 * @param isAutoLogin
	 * @return 未初始化时返回false
	 */
	public boolean switchUser(boolean isAutoLogin) {
		// Without a user module, switching is reported as failed.
		boolean ret = false;
		if (userInterfaceImp != null) {
			ret = userInterfaceImp.switchUser(isAutoLogin);
		}
		return ret;
	}

	/**
	 * 获取上次登录的记录
	 * 
	 * @return 返回上次登录的记录
	 */
	public UserLoginRet getLoginRecord() {
		UserLoginRet ret;
		if (userInterfaceImp != null) {
			ret = userInterfaceImp.getLoginRecord();
		} else {
			// Fallback record: platform None, no tokens and ret set to 1.
			ret = new UserLoginRet();
			ret.ret = 1;
		}

		return ret;
	}

	/**
	 * 获取上次登录的记录(回调取代Return)
	 * 
	 * @param ret 用于接收登录记录
	 * @return 登录记录的平台
	 */
	public int getLoginRecord(UserLoginRet ret) {
		// Fills the caller's object instead of returning a new one. The result is ret.platform
		// after the fill; with no module that is ePlatform.None.val(), together with flag
		// User_LocalTokenInvalid.
		if (userInterfaceImp != null) {
			UserLoginRet loginRecord = userInterfaceImp.getLoginRecord();
			// ret must be non-null. copy replaces ret's tokens.
			ret.copy(loginRecord);
		} else {
			ret.platform = ePlatform.None.val();
			ret.ret = 1;
			ret.flag = eFlag.User_LocalTokenInvalid;
		}

		return ret.platform;
	}

	/**
	 * 设置登陆监听器
	 * 
	 * @param listener
	 */
	public void setUserListener(UserListener listener) {
		if (userInterfaceImp != null) {
			userInterfaceImp.setUserListener(listener);
		}
	}

	/**
	 * Returns the module's answer, or false when no module was found; StatModule gets its login
	 * results through this call.
	 */
	public boolean setUserInnerListener(UserInnerListener listener) {
		boolean ret = false;
		if (userInterfaceImp != null) {
			ret = userInterfaceImp.setUserInnerListener(listener);
		}
		return ret;
	}

	/**
	 * 拉起应用入口</br>
	 * 游戏重载onNewIntent和onCreate方法中调用
	 * 
	 * @param intent
	 *            (传递过来的intent)
	 */
	public void handleIntent(Intent intent) {
		if (userInterfaceImp != null) {
			userInterfaceImp.handleIntent(intent);
		}
	}

	/**
	 * 获取publishid(米大师计费参数)
	 * 
	 * @return
	 */
	public String getOfferId() {
		String offerId = "";
		if (userInterfaceImp != null) {
			offerId = userInterfaceImp.getOfferId();
		}
		return offerId;
	}

	/**
	 * 获取注册渠道号(米大师计费参数)
	 * 
	 * @return
	 */
	public String getRegChannelId() {
		String regChannelId = "";
		if (userInterfaceImp != null) {
			regChannelId = userInterfaceImp.getRegChannelId();
		}
		return regChannelId;
	}

	public void queryUserInfo(ePlatform platform) {
		if (userInterfaceImp != null) {
			userInterfaceImp.queryUserInfo(platform);
		}
	}

	/**
	 * 查询好友信息
	 */
	public void queryRelationInfo(ePlatform platform) {
		if (userInterfaceImp != null) {
			userInterfaceImp.queryRelationInfo(platform);
		}		
	}

	/**
	 * 获取之前登陆成功的平台
	 * @return
	 */
	public ePlatform getLoginPlatform() {
		// Without a module, this reports ePlatform.None.
		ePlatform platform = ePlatform.None;
		if (userInterfaceImp != null) {
			platform = userInterfaceImp.getLoginPlatform();
		}
		return platform;
	}

	/**
	 * 上传用户当前角色信息
	 */
	public void setRoleInfo(RoleInfo roleInfo) {
		if (userInterfaceImp != null) {
			userInterfaceImp.setRoleInfo(roleInfo);
		}
	}
	
	/**
	 * 用户上传成绩
	 */
	public void uploadScore(String value) {
		if (userInterfaceImp != null) {
			userInterfaceImp.uploadScore(value);
		}
	}

	/**
	 * 获取拉起游戏的渠道ID (使用前请先调用handleIntent())
	 * 
	 * @return
	 */
	public ePlatform getLaunchPlatform() {
		ePlatform platform = ePlatform.None;
		if (userInterfaceImp != null) {
			platform = userInterfaceImp.getLaunchPlatform();
		}
		return platform;
	}
}
