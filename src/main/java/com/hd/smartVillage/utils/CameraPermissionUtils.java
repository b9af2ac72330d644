package com.hd.smartVillage.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Tells whether the app may use the camera, to explain a cancelled capture.
 */
public class CameraPermissionUtils {

    private CameraPermissionUtils() {
    }

    /**
     * True when the camera cannot be used. From Android 6 this is the CAMERA runtime permission
     * not being granted; before that (install-time permissions, which some ROMs still block) the
     * camera is opened and released once, and a failure to open counts as denied.
     */
    @SuppressWarnings("deprecation")
    public static boolean isCameraDenied() {
        Context context = AppContext.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context == null || ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        }
        Camera camera = null;
        try {
            // null only means there is no back camera, which is not a permission matter.
            camera = Camera.open();
            return false;
        } catch (RuntimeException e) {
            return true;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * Same as isCameraDenied.
     */
    public static boolean isPermissionDenied() {
        return isCameraDenied();
    }
}
