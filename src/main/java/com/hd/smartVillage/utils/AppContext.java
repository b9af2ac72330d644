package com.hd.smartVillage.utils;

import android.app.Application;
import android.content.Context;

import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.storage.StoragePaths;

/**
 * Holds the Application so code without a Context of its own (utils, presenters, caches) can
 * reach resources, preferences and system services. SmartVillageApp.onCreate calls init first.
 */
public class AppContext {

    private static volatile Application application;

    private AppContext() {
    }

    /**
     * Keeps the application (later calls replace it) and points StoragePaths at its storage.
     */
    public static void init(Application app) {
        application = app;
        StoragePaths.init(app);
    }

    /**
     * The application given to init; before init it falls back to SmartVillageApp's own
     * instance, and is null only when no application was created yet.
     */
    public static Application getApplication() {
        Application app = application;
        if (app == null) {
            app = SmartVillageApp.getInstance();
        }
        return app;
    }

    /**
     * The application context, or null before any application exists.
     */
    public static Context getContext() {
        Application app = getApplication();
        if (app != null) {
            Context context = app.getApplicationContext();
            return context != null ? context : app;
        }
        return SmartVillageApp.getAppContext();
    }
}
