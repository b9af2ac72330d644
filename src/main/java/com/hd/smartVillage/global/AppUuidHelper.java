package com.hd.smartVillage.global;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app installation's own id: a random UUID made on first use and kept in preferences, so it
 * stays the same until the app's data is cleared. It identifies this phone to the door-call
 * signalling and video services.
 */
public class AppUuidHelper {

    private static final String STORE = "sp_app_uuid";
    private static final String KEY_UUID = "APP_UUID";

    private AppUuidHelper() {
    }

    /**
     * The installation id, e.g. "3f1c0a4e-...".
     */
    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(STORE, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    /**
     * Same id as getUuid.
     */
    public static String getAppUuid(Context context) {
        return getUuid(context);
    }
}
