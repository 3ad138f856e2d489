package com.tencent.cosdk.plugin.auth;

import com.tencent.msdk.module.user.RoleInfo;

/**
 * 登录登出接口
 */
public interface AuthInterface {
    /**
     * 空的登录渠道
     */
    String COSDK_MODULE_NAME_DUMMY_AUTH = "dummy_auth";

    /**
     * 登录回调
     */
    public interface LoginCallback {
        /**
         * 登录完成的回调
         * @param loginRet
         */
        void onLoginFinished(InnerLoginRet loginRet);
    }

    /**
     * 登出回调
     */
    public interface LogoutCallback {
        /**
         * 登出完成的回调
         * @param loginRet
         */
        void onLogoutFinished(InnerLoginRet loginRet);
    }
    
    /**
     * 登录
     * @param callback
     */
    void login(LoginCallback callback);

    /**
     * 登出
     * @param callback
     */
    void logout(LogoutCallback callback);

    /**
     * 提交角色信息
     *
     * @param roleInfo
     */
    void setRoleInfo(RoleInfo roleInfo);

    /**
     * 上报分数
     *
     * @param score
     */
    void uploadScore(String score);

    /**
     * 渠道回调监听
     */
    public interface ChannelAuthListener {
        /**
         * 切换账号完成
         *
         * @param userInfo
         */
        void OnSwitchUserFinished(InnerLoginRet userInfo);

        /**
         * 账号失效
         */
        void OnAccountInvalid();
    }

    /**
     * 由渠道设置的渠道回调监听者
     */
    void setChannelAuthListener(ChannelAuthListener listener);

    /**
     * 判断是否为同一个用户
     *
     * @param lastLoginRet
     * @param newLoginRet
     * @return
     */
    boolean isSameUser(InnerLoginRet lastLoginRet, InnerLoginRet newLoginRet);

    /**
     * 判断登录态
     *
     * @return
     */
    boolean isLogin();
}
