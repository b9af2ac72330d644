package com.hd.smartVillage.storage;

import android.content.Context;

import com.hd.smartVillage.utils.AppContext;

import java.io.File;

/**
 * Directories the app writes its files to. All of them lie under the app's external files dir
 * (Android/data/&lt;package&gt;/files), or under the internal files dir when no external storage is
 * mounted, so no storage permission is needed to use them. Each path ends with a separator, so
 * callers may append a file name directly, and the directories exist once the paths are set.
 * <p>
 * The paths are set when this class loads and again by AppContext.init for each new
 * application object (once per process on a device; once per test under Robolectric, whose
 * file dirs change between tests).
 */
public final class StoragePaths {

    /**
     * Head pictures, face and visitor photos, camera captures and crops ("&lt;root&gt;/image/").
     */
    public static volatile String IMAGE_DIR;

    /**
     * Saved invitation and QR pictures ("&lt;root&gt;/camera/").
     */
    public static volatile String CAMERA_DIR;

    /**
     * Exception logs written by FileUtils.saveExceptionLog ("&lt;root&gt;/log/").
     */
    public static volatile String LOG_DIR;

    static {
        init(AppContext.getContext());
    }

    private StoragePaths() {
    }

    /**
     * Points the paths at the given application's storage and creates the directories. A null
     * context uses a folder in the temp dir (plain JVM use without an application).
     */
    public static synchronized void init(Context context) {
        File root = resolveRoot(context);
        IMAGE_DIR = prepare(new File(root, "image"));
        CAMERA_DIR = prepare(new File(root, "camera"));
        LOG_DIR = prepare(new File(root, "log"));
    }

    private static File resolveRoot(Context context) {
        if (context != null) {
            File external = null;
            try {
                external = context.getExternalFilesDir(null);
            } catch (RuntimeException ignored) {
                // No external storage available; fall back to internal storage below.
            }
            if (external != null && (external.isDirectory() || external.mkdirs())) {
                return external;
            }
            return context.getFilesDir();
        }
        return new File(System.getProperty("java.io.tmpdir"), "smartVillage");
    }

    private static String prepare(File dir) {
        if (!dir.isDirectory()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        String path = dir.getAbsolutePath();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
