package com.hd.smartVillage.utils;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * View and activity-stack helpers.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The live activities, oldest first (see ActivityHelper).
     */
    public static List<Activity> getActivities() {
        return ActivityHelper.getActivities();
    }

    /**
     * Whether the screen point (rawX, rawY), as from MotionEvent.getRawX/getRawY, lies inside the
     * view's on-screen bounds. A null or not-shown view contains no point.
     */
    public static boolean isTouchInView(View view, int rawX, int rawY) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        return rawX >= left && rawX < left + view.getWidth()
                && rawY >= top && rawY < top + view.getHeight();
    }
}
