package com.hd.smartVillage.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the latest incoming call push (a door station calling the flat), so the home
 * screen's call button can re-open a call that is still ringing.
 */
public class CallUtils {

    private static final String STORE = "sp_call_info";
    private static final String KEY_CALL_INFO = "CALL_INFO";

    private CallUtils() {
    }

    /**
     * Records the call push's extras JSON as the current call; null or empty extras are ignored.
     */
    public static void startCall(Context context, String extras) {
        if (context == null || extras == null || extras.isEmpty()) {
            return;
        }
        prefs(context).edit().putString(KEY_CALL_INFO, extras).apply();
        LogUtils.log("CallUtils", "call recorded");
    }

    /**
     * The extras JSON of the last recorded call, or null when none was recorded.
     */
    public static String getCallInfo(Context context) {
        if (context == null) {
            return null;
        }
        return prefs(context).getString(KEY_CALL_INFO, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
