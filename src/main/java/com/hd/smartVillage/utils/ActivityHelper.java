package com.hd.smartVillage.utils;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in creation order (the last one is on top). Activities are
 * added by register/setup (BaseActivity, NavigationActivity) and by ActivityLifecycleListener,
 * and removed when destroyed; adding the same activity twice has no effect.
 */
public class ActivityHelper {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityHelper() {
    }

    /**
     * Adds an activity to the stack.
     */
    public static void register(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (ACTIVITIES) {
            if (!ACTIVITIES.contains(activity)) {
                ACTIVITIES.add(activity);
            }
        }
    }

    /**
     * Set-up for activities that do not extend BaseActivity (NavigationActivity); adds it to the
     * stack like register.
     */
    public static void setup(Activity activity) {
        register(activity);
    }

    /**
     * Removes an activity from the stack.
     */
    public static void unregister(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
        }
    }

    /**
     * A copy of the stack, oldest first. Activities already destroyed, or belonging to an earlier
     * application object than AppContext's (left over from a previous Robolectric test), are
     * dropped.
     */
    public static List<Activity> getActivities() {
        Application current = AppContext.getApplication();
        synchronized (ACTIVITIES) {
            List<Activity> result = new ArrayList<>(ACTIVITIES.size());
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity activity = ACTIVITIES.get(i);
                if (activity.isDestroyed()
                        || (current != null && activity.getApplication() != null
                        && activity.getApplication() != current)) {
                    ACTIVITIES.remove(i);
                }
            }
            result.addAll(ACTIVITIES);
            return result;
        }
    }

    /**
     * Finishes every activity in the stack, newest first.
     */
    public static void finishAll() {
        List<Activity> activities = getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
