package com.hd.smartVillage.utils;

import android.content.Context;

import com.hd.smartVillage.storage.StoragePaths;

import java.io.File;

/**
 * Wipes the files a signed-in user leaves on the device (called on logout).
 */
public class DataCleaner {

    private DataCleaner() {
    }

    /**
     * Empties the internal and external cache folders and StoragePaths.IMAGE_DIR (head, face and
     * visitor pictures). Preferences are not touched: the login and house caches are cleared by
     * their own classes.
     */
    public static void clearAll() {
        Context context = AppContext.getContext();
        if (context != null) {
            FileUtils.deleteContents(context.getCacheDir());
            File externalCache = context.getExternalCacheDir();
            if (externalCache != null) {
                FileUtils.deleteContents(externalCache);
            }
        }
        FileUtils.deleteContents(new File(StoragePaths.IMAGE_DIR));
    }
}
