package com.hd.smartVillage.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission requests with a callback. requestPermissions asks the activity for what is
 * missing and keeps the callback under the request code; the activity (or fragment) forwards its
 * onRequestPermissionsResult here, which answers the callback once and forgets it.
 */
public class PermissionUtils {

    /**
     * Answer to a permission request.
     */
    public interface PermissionCallback {
        /**
         * Every requested permission is granted.
         */
        void onPermissionGranted();

        /**
         * Some permissions were refused.
         *
         * @param deniedPermissions the refused permissions
         * @param alwaysDenied      true when at least one of them is refused for good ("don't ask
         *                          again", or blocked by policy), so the system will not ask the
         *                          user again and the app should explain how to grant it in
         *                          Settings
         */
        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    private static final Map<Integer, PermissionCallback> PENDING = new HashMap<>();

    private PermissionUtils() {
    }

    /**
     * Calls onPermissionGranted at once when everything is already granted (always before
     * Android 6); otherwise asks the user through the activity with requestCode (0..65535).
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          PermissionCallback callback) {
        if (activity == null || permissions == null || callback == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onPermissionGranted();
            return;
        }
        synchronized (PENDING) {
            PENDING.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * Delivers the user's answer for requestCode to its callback; results for codes without a
     * waiting callback (already answered, cleared, or not from here) are ignored.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        PermissionCallback callback;
        synchronized (PENDING) {
            callback = PENDING.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        int count = permissions == null ? 0 : permissions.length;
        for (int i = 0; i < count; i++) {
            boolean granted = grantResults != null && i < grantResults.length
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                denied.add(permissions[i]);
                if (activity == null
                        || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    alwaysDenied = true;
                }
            }
        }
        if (count == 0) {
            // An interrupted request comes back empty: nothing was granted.
            callback.onPermissionDenied(new String[0], false);
        } else if (denied.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
        }
    }

    /**
     * Drops every waiting callback (when their screens go away).
     */
    public static void clear() {
        synchronized (PENDING) {
            PENDING.clear();
        }
    }
}
