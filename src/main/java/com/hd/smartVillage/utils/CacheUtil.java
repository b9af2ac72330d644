package com.hd.smartVillage.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache as shown on the settings screen: everything in the internal cache folder and
 * in the external cache folder (image cache, WebView cache, copied content files). The settings
 * screen asks for it by a name; the app keeps one cache, so every name reaches the same folders.
 */
public class CacheUtil {

    private final String name;

    private CacheUtil(String name) {
        this.name = name;
    }

    public static CacheUtil forName(String name) {
        return new CacheUtil(name);
    }

    /**
     * Size of all cached files in bytes.
     */
    public long getCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += FileUtils.sizeOf(dir);
        }
        LogUtils.d("CacheUtil", "cache " + name + " size=" + size);
        return size;
    }

    /**
     * Deletes all cached files, keeping the folders. Returns true when everything was deleted.
     */
    public boolean clearCache() {
        boolean all = true;
        for (File dir : cacheDirs()) {
            all &= FileUtils.deleteContents(dir);
        }
        LogUtils.d("CacheUtil", "cache " + name + " cleared=" + all);
        return all;
    }

    private static File[] cacheDirs() {
        Context context = AppContext.getContext();
        if (context == null) {
            return new File[0];
        }
        File external = context.getExternalCacheDir();
        return external != null
                ? new File[]{context.getCacheDir(), external}
                : new File[]{context.getCacheDir()};
    }
}
