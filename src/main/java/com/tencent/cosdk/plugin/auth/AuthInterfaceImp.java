/*
 * Base class for channel auth plugins. It gives empty role and score hooks, compares users by
 * their extension string, and checks login against the stored last login result. Subclasses supply
 * login, logout and listener wiring.
 */
package com.tencent.cosdk.plugin.auth;

import com.tencent.cosdk.plugin.Plugin;
import com.tencent.msdk.module.user.RoleInfo;
import com.tencent.msdk.module.user.impl.db.COSDKUserTableModel;

/**
 * 登录登出接口，子渠道的auth请继承此类
 */
public abstract class AuthInterfaceImp extends Plugin implements AuthInterface {

    @Override
    public void setRoleInfo(RoleInfo roleinfo) {
        //子渠道需要实现
    }

    @Override
    public void uploadScore(String score) {
        //子渠道需要实现
    }

    @Override
    public boolean isSameUser(InnerLoginRet lastLoginRet, InnerLoginRet newLoginRet) {
        // Equal only if both results and both c_extinfo strings exist and match. Any null gives
        // false.
        if (lastLoginRet != null && lastLoginRet.c_extinfo != null
                && newLoginRet != null && newLoginRet.c_extinfo != null) {
            if (lastLoginRet.c_extinfo.equals(newLoginRet.c_extinfo)) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean isLogin() {
        // Reads the stored last login result. Any non-null record counts as logged in.
        InnerLoginRet lastUserInfo = COSDKUserTableModel.readLastUserLoginRet();
        if (null != lastUserInfo) {
            return true;
        } else {
            return false;
        }
    }
}
