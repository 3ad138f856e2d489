/*
 * Forwards login plugin calls to a channel class that is looked up by name and created once, in
 * the constructor. The class name comes from PluginManager for the LOGIN tag, and the class and
 * its instance are kept in realLoginClass and realLoginObj. Each override looks up a public method
 * of the same name and exact parameter types on that class and invokes it on the instance. When no
 * class was loaded, the void methods do nothing, while isSameUser and isLogin use the superclass
 * answer. Reflection errors are printed and logged, never rethrown, and the two boolean methods
 * then fall back to the superclass as well.
 */
package com.tencent.cosdk.plugin.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.cosdk.plugin.PluginManager;
import com.tencent.cosdk.plugin.auth.AuthInterface;
import com.tencent.cosdk.plugin.auth.AuthInterfaceImp;
import com.tencent.cosdk.plugin.auth.InnerLoginRet;
import com.tencent.cosdk.plugin.ePluginType;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.module.user.RoleInfo;

import java.lang.reflect.Method;

/**
 * 用于渠道调用适配 所有类和方法都有可能为null
 */
public class AdapterLogin extends AuthInterfaceImp {


    private static final String TAG = "AdapterLogin";
    /**
     * 真实渠道Adapter
     */
    private Class<?> realLoginClass;
    /**
     * 真实Adapterobject
     */
    private Object realLoginObj;

    /**
     * 拿到本地的渠道插件 获取其Class 和 realLoginObj对象
     */
    public AdapterLogin() {
        // The inherited name is fixed, whatever channel class gets loaded.
        this.name = "dummy_auth";
        String className = PluginManager.getInstance().getClassNameByTag(ePluginType.LOGIN);
        // TextUtils.isEmpty is true for null or empty, so then both fields stay null and every
        // method below takes its no-channel path.
        if (!TextUtils.isEmpty(className)) {
            Logger.d(TAG, "AdapterLogin:" + className);
            try {
                // Class.forName also initializes the class, and newInstance needs an accessible
                // no-argument constructor. If newInstance throws after forName succeeded,
                // realLoginClass is set but realLoginObj is null, so each later invoke on an
                // instance method throws NullPointerException and lands in that method's catch.
                realLoginClass = Class.forName(className);
                realLoginObj = realLoginClass.newInstance();
            } catch (Exception e) {
                // The error is swallowed, so construction always completes, with or without a
                // channel.
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp");
            }
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
        if (realLoginClass != null) {
            try {
                // getMethod finds only public methods, inherited ones included, whose parameter
                // matches Application exactly; otherwise NoSuchMethodException is caught below.
                Method onApplicationCreate = realLoginClass.getMethod("onApplicationCreate", new Class[]{Application.class});
                // An exception thrown by the channel method comes back wrapped in
                // InvocationTargetException, which the same catch handles.
                onApplicationCreate.invoke(realLoginObj, new Object[]{application});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onApplicationCreate()");
            }
        }
    }

    @Override
    public void onCreate(Activity activity) {
        if (realLoginClass != null) {
            try {
                // The lifecycle forwards from here on repeat this lookup with Activity as the one
                // parameter type; the Method is looked up again on every call, not cached.
                Method onCreate = realLoginClass.getMethod("onCreate", new Class[]{Activity.class});
                onCreate.invoke(realLoginObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onCreate()");
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (realLoginClass != null) {
            try {
                Method onResume = realLoginClass.getMethod("onResume", new Class[]{Activity.class});
                onResume.invoke(realLoginObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onResume()");
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (realLoginClass != null) {
            try {
                Method onPause = realLoginClass.getMethod("onPause", new Class[]{Activity.class});
                onPause.invoke(realLoginObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onPause()");
            }
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (realLoginClass != null) {
            try {
                Method onStop = realLoginClass.getMethod("onStop", new Class[]{Activity.class});
                onStop.invoke(realLoginObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onStop()");
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (realLoginClass != null) {
            try {
                // onDestroy is only forwarded; the fields are not cleared, so later calls still
                // reach the same channel instance.
                Method onDestroy = realLoginClass.getMethod("onDestroy", new Class[]{Activity.class});
                onDestroy.invoke(realLoginObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onDestroy()");
            }
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (realLoginClass != null) {
            try {
                Method onRestart = realLoginClass.getMethod("onRestart", new Class[]{Activity.class});
                onRestart.invoke(realLoginObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onRestart()");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (realLoginClass != null) {
            try {
                // The Intent is forwarded unchanged; a null Intent is passed through as null.
                Method onNewIntent = realLoginClass.getMethod("onNewIntent", new Class[]{Intent.class});
                onNewIntent.invoke(realLoginObj, new Object[]{intent});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onNewIntent()");
            }
        }
    }

    @Override
    public void login(AuthInterface.LoginCallback callback) {
        if (realLoginClass != null) {
            try {
                // The callback is handed through unchanged. If the lookup or the call fails, this
                // adapter never calls it, so the caller gets no login result from here.
                Method login = realLoginClass.getMethod("login", new Class[]{AuthInterface.LoginCallback.class});
                login.invoke(realLoginObj, new Object[]{callback});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement login()");
            }
        }
    }

    @Override
    public void logout(AuthInterface.LogoutCallback callback) {
        if (realLoginClass != null) {
            try {
                // Same as login: a failed forward leaves the logout callback uncalled.
                Method logout = realLoginClass.getMethod("logout", new Class[]{AuthInterface.LogoutCallback.class});
                logout.invoke(realLoginObj, new Object[]{callback});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement logout()");
            }
        }
    }

    @Override
    public void setChannelAuthListener(AuthInterface.ChannelAuthListener channelAuthListener) {
        if (realLoginClass != null) {
            try {
                // On failure the listener is dropped; it is not passed to the superclass either.
                Method setListener = realLoginClass.getMethod("setChannelAuthListener", new Class[]{AuthInterface.ChannelAuthListener.class});
                setListener.invoke(realLoginObj, new Object[]{channelAuthListener});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement setChannelAuthListener()");
            }
        }
    }

    @Override
    public void setRoleInfo(RoleInfo roleInfo) {
        if (realLoginClass != null) {
            try {
                // The role info is passed on as is; this adapter keeps no copy.
                Method setRoleInfo = realLoginClass.getMethod("setRoleInfo", new Class[]{RoleInfo.class});
                setRoleInfo.invoke(realLoginObj, new Object[]{roleInfo});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement setRoleInfo()");
            }
        }

    }

    @Override
    public void uploadScore(String score) {
        if (realLoginClass != null) {
            try {
                // The score is forwarded as the String given; this adapter does no parsing.
                Method uploadScore = realLoginClass.getMethod("uploadScore", new Class[]{String.class});
                uploadScore.invoke(realLoginObj, new Object[]{score});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement uploadScore()");
            }
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (realLoginClass != null) {
            try {
                // Forwarded like onCreate, with the same Activity-only lookup.
                Method onStart = realLoginClass.getMethod("onStart", new Class[]{Activity.class});
                onStart.invoke(realLoginObj, new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onStart()");
            }
        }
    }

    @Override
    public boolean isSameUser(InnerLoginRet lastLoginRet, InnerLoginRet newLoginRet) {
        boolean ret;
        // Without a channel class the comparison comes from the superclass, for both InnerLoginRet
        // values as given.
        if (realLoginClass == null) {
            ret = super.isSameUser(lastLoginRet, newLoginRet);
        } else {
            try {
                // The channel method must declare two InnerLoginRet parameters to be found.
                Method isSameUser = realLoginClass.getMethod("isSameUser", new Class[]{InnerLoginRet.class, InnerLoginRet.class});
                // The result is cast to Boolean and unboxed; a null return throws
                // NullPointerException, so the catch supplies the superclass answer instead.
                ret = (Boolean) isSameUser.invoke(realLoginObj, new Object[]{lastLoginRet, newLoginRet});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement isSameUser()");
                ret = super.isSameUser(lastLoginRet, newLoginRet);
            }
        }

        return ret;
    }

    @Override
    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
        // Logged before the null check, so the call shows in the log even without a channel class.
        Logger.d(TAG, "AdapterLogin: onActivityResult");
        if (realLoginClass != null) {
            try {
                // The parameter types are the boxed Integer, so a channel method declared with int
                // parameters is not found.
                Method onActivityResult = realLoginClass.getMethod("onActivityResult", new Class[]{Integer.class, Integer.class, Intent.class});
                onActivityResult.invoke(realLoginObj, new Object[]{requestCode, resultCode, data});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onActivityResult()");
            }
        }
    }

    @Override
    public boolean isLogin() {
        boolean ret;
        // Superclass answer when no channel class was loaded.
        if (realLoginClass == null) {
            ret = super.isLogin();
        } else {
            try {
                Method isLogin = realLoginClass.getMethod("isLogin");
                // As in isSameUser, a null Boolean fails unboxing and falls back to
                // super.isLogin().
                ret = (Boolean) isLogin.invoke(realLoginObj);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "AdapterLogin: channel has not extends AuthInterfaceImp or not implement onActivityResult()");
                ret = super.isLogin();
            }
        }

        return ret;
    }

}
