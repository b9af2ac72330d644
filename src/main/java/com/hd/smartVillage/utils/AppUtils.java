package com.hd.smartVillage.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * App-level helpers: version info, the app label, leaving the app and wiping folders.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * versionCode from the installed package, 0 if it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    /**
     * versionName from the installed package, "" if it cannot be read.
     */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * Title shown when the user has no house yet: the app's label from the manifest.
     */
    public static String getDefaultCourtName() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        CharSequence label = appInfo.loadLabel(context.getPackageManager());
        return label != null ? label.toString() : "";
    }

    /**
     * Leaves the app: finishes every activity on the stack (newest first), then ends the process
     * the way Android apps exit.
     */
    public static void exitApp() {
        ActivityHelper.finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Empties each folder: deletes all files and sub-folders inside it but keeps the folder, since
     * the callers' paths (StoragePaths) are fixed roots that are written to again. Null or
     * missing paths are skipped.
     */
    public static void deleteDirs(String[] dirs) {
        if (dirs == null) {
            return;
        }
        for (String dir : dirs) {
            if (dir != null) {
                FileUtils.deleteContents(new File(dir));
            }
        }
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
