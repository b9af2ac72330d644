/*
 * Application setup: starts JPush, routes Glide's GlideUrl loads through an OkHttp client from
 * SslUtils, installs MultiDex, and reports the user as logged in when a cached login string
 * exists.
 */
package com.hd.smartVillage.kernel;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.utils.SslUtils;
import com.hd.smartVillage.utils.StringUtils;

import java.io.InputStream;

public class CustomApplication extends SmartVillageApp {

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this); // 初始化 JPush
        // Keeps at most two of the latest JPush notifications; it runs after JPush.init.
        JPushInterface.setLatestNotificationNumber(getApplicationContext(), 2);
        // The OkHttp client is built from an empty InputStream array.
        Glide.get(this).register(GlideUrl.class, InputStream.class,
            new OkHttpUrlLoader.Factory(SslUtils.createOkHttpClient(new InputStream[0])));
    }

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the extra dex files are loaded before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public boolean isLoggedIn() {
        // A null or empty cached login counts as logged out.
        return !StringUtils.isEmpty(LoginCache.loadLogin());
    }

}
