package com.hd.smartVillage.receiver;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hd.smartVillage.utils.ActivityHelper;

/**
 * Registered by SmartVillageApp: keeps ActivityHelper's activity stack in step with every
 * activity of the app, adding each one when created and removing it when destroyed.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityHelper.register(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityHelper.unregister(activity);
    }
}
