package com.tencent.msdk.module.user;

import android.content.Intent;

import com.tencent.msdk.framework.common.ePlatform;

/**
 * Contract a "user" module must implement. UserApi casts the module to this type, and only then
 * routes calls to it.
 */
public interface UserInterface {
	public void loginWithQrCode(ePlatform platform);


    /**
     * 游戏主动调用登陆(当需要游戏界面调用登录时使用, 比如登录界面的登录按钮)
     *
     * @param platform
     */
    public void login(ePlatform platform);

    /**
     * 登出
     */
    public void logout();

    /**
     * 自动登录 (游戏在需要登录时调用即可, 登录界面可以通过OnLoginNotify(UserLoginRet ret)获知登录状态)
     */
    public void autoLogin();

    /**
     * 切换帐号接口
     *
     * @param isAutoLogin
     * @return
     */
    public boolean switchUser(boolean isAutoLogin);

    /**
     * 获取登录记录
     *
     * @return 返回上次登录记录
     */
    public UserLoginRet getLoginRecord();

    /**
     * 设置登陆监听器
     *
     * @param listener
     */
    public void setUserListener(UserListener listener);

    /**
     * The boolean says whether the listener was accepted. UserApi passes it straight back to
     * callers.
     */
    public boolean setUserInnerListener(UserInnerListener listener);

    /**
     * 拉起应用入口 游戏重载onNewIntent和onCreate方法中调用
     *
     * @param intent (传递过来的intent)
     */
    public void handleIntent(Intent intent);

    /**
     * 获取publishid(米大师计费参数)
     *
     * @return
     */
    public String getOfferId();

    /**
     * 获取注册渠道号(米大师计费参数)
     *
     * @return
     */
    public String getRegChannelId();

    /**
     * 查询用户信息
     */
    public void queryUserInfo(ePlatform platform);

    /**
     * 查询好友信息
     */
    public void queryRelationInfo(ePlatform platform);

    /**
     * 获取上次登陆的游戏渠道
     */
    public ePlatform getLoginPlatform();

    /**
     * 获取拉起游戏的渠道ID (使用前请先调用handleIntent())
     * 
     * @return
     */
    public ePlatform getLaunchPlatform();

	/**
	 * These are forwarded unchanged from UserApi. A null roleInfo or value reaches the
	 * implementation as is.
	 */
	public void setRoleInfo(RoleInfo roleInfo);
	
	public void uploadScore(String value);
}
