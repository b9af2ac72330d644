package com.hd.smartVillage.utils;

import android.view.View;

import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.StatReporter;

/**
 * Reports clicks to the analytics service. Screens tag their clickable views with the event name
 * under R.id.event_key_id; views without such a tag are not reported.
 */
public class EventClickUtils {

    private EventClickUtils() {
    }

    public static void trackViewClick(View view) {
        if (view == null) {
            return;
        }
        Object key = view.getTag(R.id.event_key_id);
        if (key instanceof CharSequence && ((CharSequence) key).length() > 0) {
            StatReporter.onEvent(key.toString());
        }
    }
}
