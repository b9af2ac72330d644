/*
 * Application subclass that, on startup, publishes itself through static getters. It then sets up
 * logging, the API client and the crash handler. It also registers a connectivity broadcast
 * receiver and initialises Bugly, ARouter and LeakCanary. It loads the first cached house and the
 * cached login into memory, and other code reads and replaces them through getters and setters.
 * MultiDex is installed in attachBaseContext, which runs before onCreate. Every static getter
 * returns null until onCreate has run.
 */
package com.hd.smartVillage.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.hd.smartVillage.crash.CrashHandler;
import com.hd.smartVillage.global.AppUuidHelper;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.receiver.ActivityLifecycleListener;
import com.hd.smartVillage.receiver.NetWorkStateReceiver;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.provider.BaseUrlProvider;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.utils.AppContext;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.SpUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.Bugly;

/**
 * Application
 */
public class SmartVillageApp extends MultiDexApplication {
    /**
     * Set from LoginCache at startup and replaceable through setLoginData; isLoggedIn does not
     * read it.
     */
    private LoginData loginData;
    /**
     * Assigned in onCreate; getRefWatcher dereferences it, so calling that earlier throws
     * NullPointerException.
     */
    private static SmartVillageApp instance;

    public static SmartVillageApp getInstance() {
        return instance;
    }

    private static Context appContext;
    /**
     * Registered for connectivity changes in onCreate and unregistered in onTerminate.
     */
    NetWorkStateReceiver networkReceiver;
    /**
     * First entry of the cached house list, or null when the cache is empty, until setOwnerHouse
     * replaces it.
     */
    private OwnerHouseListData ownerHouse;
    private RefWatcher refWatcher;

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else so that code run later in onCreate can already reach the
        // app through getInstance and getAppContext.
        instance = this;
        appContext = this;

        AppContext.init(this);
        // init LogUtils
        LogUtils.getInstance().setDebug(false).setTag("com.hd");

        // The provider reads the "Authorization" preference each time getBaseUrl is called, not
        // once here, so a value saved after startup is what it returns.
        ApiClient2.init(this, false).setTokenStore(new BaseUrlProvider() {
            @Override
            public String getBaseUrl() {
                return SpUtils.getInstance().getString("Authorization");
            }
        });

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);

        /*
            动态注册网络状态监听广播
         */
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver();
        }
        // Only CONNECTIVITY_ACTION is matched, so the receiver hears nothing but connectivity
        // changes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        /* Bugly SDK初始化
         * 参数1：上下文对象
         * 参数2：APPID，平台注册时得到
         * 参数3：是否开启debug模式，true表示打开debug模式，false表示关闭debug模式
         */
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // The size check keeps get(0) from failing on an empty cache; only the first house is
        // kept.
        if (HouseCache.loadHouses().size() > 0) {
            ownerHouse = (OwnerHouseListData) HouseCache.loadHouses().get(0);
        }
        // Whatever LoginCache holds, including null when nothing was cached, becomes the in-memory
        // login.
        setLoginData(LoginCache.loadLogin());
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

        // 尽可能早，推荐在Application中初始化
        try {
            // A failure here is caught and printed so the rest of startup still runs.
            com.alibaba.android.arouter.launcher.ARouter.openLog();
            com.alibaba.android.arouter.launcher.ARouter.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When this check is true, onCreate returns early and refWatcher stays null.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        // Reached only outside LeakCanary's analyzer process, so the watcher is installed once in
        // the app's own process.
        refWatcher = LeakCanary.install(this);
    }

    public static RefWatcher getRefWatcher() {
        return instance.refWatcher;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        unregisterReceiver(networkReceiver);
        super.onTerminate();
    }

    /**
     * Reads the login cache afresh instead of loginData, so it reflects what was saved since
     * startup even when setLoginData was never called.
     */
    public boolean isLoggedIn() {
        return !StringUtils.isEmpty(LoginCache.loadLogin());
    }

    public static Context getAppContext() {
        return appContext;
    }

    public OwnerHouseListData getOwnerHouse() {
        return ownerHouse;
    }

    public void setOwnerHouse(OwnerHouseListData ownerHouse) {
        this.ownerHouse = ownerHouse;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    /**
     * Delegates to AppUuidHelper on every call; nothing is cached here.
     */
    public String getUniqueId() {
        return AppUuidHelper.getUuid(getApplicationContext());
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }
}
