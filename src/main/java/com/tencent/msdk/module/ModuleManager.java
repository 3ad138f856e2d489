/*
 * Keeps one process-wide registry of modules, keyed by each module's own getName() value.
 * onApplicationCreate reads a list of class names from SDKSystemApi, instantiates each class by
 * reflection, runs its onApplicationCreate and then registers it. The activity forwarders and
 * getModuleByName only see modules registered that way, so that step must come first. Each
 * forwarder walks the HashMap and calls the same callback on every non-null module. Callers such
 * as AdApi fetch a module by name and cast it to the interface they expect.
 */
package com.tencent.msdk.module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.msdk.framework.SDKSystemApi;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class ModuleManager {

    private static final String TAG = "ModuleManager";

    /**
     * Filled only by registerModule; a second module reporting the same name replaces the first in
     * the map.
     */
    private final HashMap<String, Module> mModules;

    /**
     * volatile so that a thread seeing a non-null instance in getInstance's unlocked check also
     * sees the fully built map.
     */
    private static volatile ModuleManager instance = null;

    /**
     * Registry keys: a module is found only if its getName() returns exactly one of these strings,
     * e.g. AdModule returns "ad", which AdApi later looks up.
     */
    public static final String MSDK_MODULE_NAME_AD = "ad";
    public static final String MSDK_MODULE_NAME_USER = "user";
    public static final String MSDK_MODULE_NAME_USER_WX = "user_wx";
    public static final String MSDK_MODULE_NAME_USER_QQ = "user_qq";
    public static final String MSDK_MODULE_NAME_WEBVIEW = "webview";
    public static final String MSDK_MODULE_NAME_SHARE = "share";
    public static final String MSDK_MODULE_NAME_SHARE_WX = "share_wx";
    public static final String MSDK_MODULE_NAME_SHARE_QQ = "share_qq";
    public static final String MSDK_MODULE_NAME_NOTICE = "notice";
    public static final String MSDK_MODULE_NAME_SPLASH = "splash";
    public static final String MSDK_MODULE_NAME_PAY = "pay";
    public static final String MSDK_MODULE_NAME_STAT = "stat";
    public static final String MSDK_MODULE_NAME_QOS = "qos";
    public static final String MSDK_MODULE_NAME_MYAPP = "myapp";
    public static final String MSDK_MODULE_NAME_LBS = "lbs";
    public static final String MSDK_MODULE_NAME_DNS = "dns";
    public static final String MSDK_MODULE_NAME_GROUP_QQ = "group_qq";
    public static final String MSDK_MODULE_NAME_GROUP_WX = "group_wx";
    public static final String MSDK_MODULE_NAME_MISC_WX = "misc_wx";
    public static final String MSDK_MODULE_NAME_PUSH = "push";
    public static final String MSDK_MODULE_NAME_BUGLY = "bugly";
    public static final String MSDK_MODULE_NAME_CLOUDMSG = "cloudmsg";

    private ModuleManager() {
        mModules = new HashMap<String, Module>();
    }

    /**
     * Double-checked locking: the outer check skips the monitor once the manager exists, and the
     * inner check stops two racing threads from each building one.
     */
    public static ModuleManager getInstance() {
        if (null == instance) {
            synchronized (ModuleManager.class) {
                if (null == instance) {
                    instance = new ModuleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化模块
     * @param application 当前的app
     */
    public void onApplicationCreate(Application application) {
        // Entries are fully qualified class names, and each is loaded on its own, so one bad entry
        // does not stop the rest.
        ArrayList<String> modules = SDKSystemApi.getInstance().getModuleList();

        if (null == modules || modules.isEmpty()) {
            Logger.e(TAG, "onApplicationCreate moduleList is null or empty");
            return;
        }

        // List order fixes the order of the modules' onApplicationCreate calls; a later module
        // with a duplicate name replaces the earlier one in the map.
        for (String className : modules) {
            moduleOnApplicationCreate(className, application);
        }
    }

    public void onCreate(Activity activity) {
        // An empty map means nothing was registered yet, or every load failed; the call is logged
        // and dropped.
        if (mModules.isEmpty()) {
            Logger.w(TAG, "onCreate mModules is empty");
            return;
        }

        // HashMap iteration order is unrelated to list or registration order, so modules must not
        // rely on being called before one another; every forwarder below repeats this loop.
        Iterator<Entry<String, Module>> it = mModules.entrySet().iterator();
        while (it.hasNext()) {
            Module module = it.next().getValue();
            if (null != module) {
                module.onCreate(activity);
            }
        }
    }

    public void onPause(Activity activity) {
        if (mModules.isEmpty()) {
            Logger.w(TAG, "onPause mModules is empty");
            return;
        }

        Iterator<Entry<String, Module>> it = mModules.entrySet().iterator();
        while (it.hasNext()) {
            Module module = it.next().getValue();
            if (null != module) {
                module.onPause(activity);
            }
        }
    }

    public void onStop(Activity activity) {
        if (mModules.isEmpty()) {
            Logger.w(TAG, "onStop mModules is empty");
            return;
        }

        Iterator<Entry<String, Module>> it = mModules.entrySet().iterator();
        while (it.hasNext()) {
            Module module = it.next().getValue();
            if (null != module) {
                module.onStop(activity);
            }
        }
    }

    public void onRestart(Activity activity) {
        if (mModules.isEmpty()) {
            Logger.w(TAG, "onRestart mModules is empty");
            return;
        }

        Iterator<Entry<String, Module>> it = mModules.entrySet().iterator();
        while (it.hasNext()) {
            Module module = it.next().getValue();
            if (null != module) {
                module.onRestart(activity);
            }
        }
    }

    public void onResume(Activity activity) {
        if (mModules.isEmpty()) {
            Logger.w(TAG, "onResume mModules is empty");
            return;
        }

        Iterator<Entry<String, Module>> it = mModules.entrySet().iterator();
        while (it.hasNext()) {
            Module module = it.next().getValue();
            if (null != module) {
                module.onResume(activity);
            }
        }
    }

    public void onDestroy(Activity activity) {
        if (mModules.isEmpty()) {
            Logger.w(TAG, "onDestroy mModules is empty");
            return;
        }

        Iterator<Entry<String, Module>> it = mModules.entrySet().iterator();
        while (it.hasNext()) {
            Module module = it.next().getValue();
            if (null != module) {
                module.onDestroy(activity);
            }
        }
    }

    public void onNewIntent(Intent intent) {
        if (mModules.isEmpty()) {
            Logger.w(TAG, "onNewIntent mModules is empty");
            return;
        }

        Iterator<Entry<String, Module>> it = mModules.entrySet().iterator();
        while (it.hasNext()) {
            Module module = it.next().getValue();
            if (null != module) {
                module.onNewIntent(intent);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mModules.isEmpty()) {
            Logger.w(TAG, "onActivityResult mModules is empty");
            return;
        }

        Iterator<Entry<String, Module>> it = mModules.entrySet().iterator();
        while (it.hasNext()) {
            Module module = it.next().getValue();
            if (null != module) {
                module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 通过模块名获取模块
     * @param name 模块名
     * @return 模块，未找到时为null
     */
    public Module getModuleByName(String name) {
        // Returns null for an unknown name or before registration, and logs an error each time, so
        // callers should keep the result, as AdApi does.
        Module module = mModules.get(name);
        if (null == module) {
            Logger.e(TAG, name + " not find.");
        }
        return module;
    }

    /**
     * 注册模块 加入mModules map中
     * @param module 要注册的模块
     */
    private void registerModule(Module module) {
        if (null == module) {
            return;
        }

        String moduleName = module.getName();
        // A module with an empty name has already run onApplicationCreate but stays out of the
        // map, so no forwarded callbacks reach it.
        if (T.ckIsEmpty(moduleName)) {
            Logger.e(TAG, module.getClass().getName() + " not set module name.");
            return;
        }

        mModules.put(moduleName, module);
    }

    /**
     * 初始化模块
     * 利用反射创建模块
     * @param className module的实体类
     * @param application 当前的app
     */
    private void moduleOnApplicationCreate(String className, Application application) {
        // Empty class names are skipped without the load-failed warning.
        if (T.ckIsEmpty(className)) {
            return;
        }

        Module module = null;
        try {
            Class<?> cls = Class.forName(className);
            // newInstance needs an accessible no-argument constructor: a private one raises
            // IllegalAccessException, and an abstract class or interface raises
            // InstantiationException.
            Object obj = cls.newInstance();
            // The module is initialised before it is registered, so it is visible in the map only
            // after its onApplicationCreate has returned. An exception thrown there escapes this
            // method and the loop, leaving the remaining entries unloaded.
            if (obj instanceof Module) {
                module = (Module) obj;
                module.onApplicationCreate(application);
                registerModule(module);
                // Returning here skips the failure log. That log is reached after a caught
                // reflection exception, and also when the class loads but is not a Module, in
                // which case the new object is discarded.
                return;
            }
        }
        catch(ClassNotFoundException cnf) { // 检测某个类是否存在
            cnf.printStackTrace();
        } catch (InstantiationException e) { // 试图创建一个抽象类或者接口
            e.printStackTrace();
        } catch (IllegalAccessException e) { // 权限不够
            e.printStackTrace();
        }
        Logger.w(TAG, className + "load failed.");
    }

}
