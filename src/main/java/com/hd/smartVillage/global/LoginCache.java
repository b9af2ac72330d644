/*
 * Stores the login data and owner info as JSON in the SpUtils store for TAG. On save, it also sets
 * a jwt-token cookie for the API base URL and updates SmartVillageApp. A separate in-memory login
 * flag is kept apart from the stored data.
 */
package com.hd.smartVillage.global;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.admin.RoleTypeAdapter;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoData;
import com.hd.smartVillage.utils.AppContext;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.SpUtils;

public class LoginCache {
    private static final String TAG = "e";
    /**
     * Held only in memory: it starts false in each new process and is not saved or cleared with
     * the login data.
     */
    private static boolean loginFlag;

    public static void saveLogin(LoginData data) {
        if (null != data) {
            SpUtils.getInstance(TAG).remove("SP_NAME_LOGIN_DATA_KEY");
            GsonBuilder gsonBuilder = new GsonBuilder();
            // RoleTypeAdapter handles the RoleEnum fields, and loadLogin registers the same
            // adapter so the stored JSON reads back in the same format.
            gsonBuilder.registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter());
            Gson gson = gsonBuilder.create();
            SpUtils.getInstance(TAG).put("SP_NAME_LOGIN_DATA_KEY", gson.toJson(data));
            //设置cookies
            String cookie = "jwt-token" + "=" + data.getToken();
            syncCookie(cookie);
            SmartVillageApp.getInstance().setLoginData(data);
        }
    }

    private static void syncCookie(String cookie) {
        LogUtils.log("sz", "cookie set");
        // Below API 21, CookieSyncManager must be created before CookieManager is used, and sync
        // pushes the change to storage. From API 21, flush does the same.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(AppContext.getContext());
            CookieManager instance = CookieManager.getInstance();
            // 移除
            instance.removeSessionCookie();
            instance.setCookie(ApiUrls.getBaseUrl(), cookie);
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager instance = CookieManager.getInstance();
            // The cookie is scoped to ApiUrls.getBaseUrl(), so requests to the API base URL carry
            // the token.
            instance.setCookie(ApiUrls.getBaseUrl(), cookie);
            instance.flush();
        }
    }

    public static LoginData loadLogin() {
        LoginData data = null;
        // The default is an empty string rather than null, so the check that follows passes even
        // when nothing is stored.
        String json = SpUtils.getInstance(TAG).getString("SP_NAME_LOGIN_DATA_KEY", "");
        if (null != json) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter());
            Gson gson = gsonBuilder.create();
            data = gson.fromJson(json, new TypeToken<LoginData>() {
            }.getType());

        }
        return data;
    }

    public static void clearLogin() {
        // Clears both keys and the app's login data, but not the login flag or the cookie.
        SpUtils.getInstance(TAG).remove("SP_NAME_LOGIN_DATA_KEY");
        SpUtils.getInstance(TAG).remove("SP_NAME_OWNER_INFO_DATA_KEY");
        SmartVillageApp.getInstance().setLoginData(null);
    }

    public static void setLoginFlag(boolean loginFlag) {
        LoginCache.loginFlag = loginFlag;
    }

    public static boolean isLoginFlag() {
        return loginFlag;
    }

    public static void saveOwnerInfo(GetOwnerInfoData data) {
        if (null != data) {
            SpUtils.getInstance(TAG).remove("SP_NAME_OWNER_INFO_DATA_KEY");
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter());
            Gson gson = gsonBuilder.create();
            // Serialized with the same RoleEnum adapter as the login data.
            SpUtils.getInstance(TAG).put("SP_NAME_OWNER_INFO_DATA_KEY", gson.toJson(data));
        }
    }

    public static GetOwnerInfoData loadOwnerInfo() {
        GetOwnerInfoData data = null;
        String json = SpUtils.getInstance(TAG).getString("SP_NAME_OWNER_INFO_DATA_KEY", "");
        if (null != json) {
            // Parsed with a plain Gson that has no RoleEnum adapter registered.
            data = new Gson().fromJson(json, new TypeToken<GetOwnerInfoData>() {
            }.getType());

        }
        return data;
    }

}
