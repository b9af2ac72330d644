/*
 * Stand-in for the leak watcher the app reaches as com.a.a (shortened names; by the calls, a
 * LeakCanary 1.x install; not on the class path here): SmartVillageApp.onCreate asks a(Context)
 * whether this process is the watcher's own analysis process (then it skips its set-up) and
 * otherwise installs the watcher with a(Application), keeping the returned b for BaseFragment.
 */
package com.a.a;

import android.app.Application;
import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    /** Whether this is the watcher's analysis process: the stand-in runs none, so never. */
    public static boolean a(Context context) {
        return false;
    }

    /** Installs the watcher for application; one watcher per application object. */
    public static synchronized b a(Application application) {
        if (installedFor != application || installed == null) {
            installed = new b();
            installedFor = application;
        }
        return installed;
    }

    private static Application installedFor;
    private static b installed;
}
