/*
 * Stand-in for Tencent MTA's StatService (mta-sdk; no Maven artifact served here): the page and
 * event reporting the app does through analytics/StatReporter and UpgradeHelper. There is no
 * analytics server, so it records what it is given, in order, in memory, where a test reads it:
 * getEvents() (custom events with their properties), getPagesBegun() / getPagesEnded() (page names
 * of trackBeginPage / trackEndPage), getResumed() / getPaused() (class names of the contexts given
 * to onResume / onPause); clear() forgets all of it.
 */
package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class StatService {

    /** One custom event as reported. */
    public static final class Event {
        public final String name;
        /** A copy of the properties given; empty when none were. */
        public final Properties properties;
        public final long timeMillis;

        Event(String name, Properties properties, long timeMillis) {
            this.name = name;
            this.properties = properties;
            this.timeMillis = timeMillis;
        }

        @Override
        public String toString() {
            return name + properties;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static final List<String> pagesBegun = new ArrayList<>();
    private static final List<String> pagesEnded = new ArrayList<>();
    private static final List<String> resumed = new ArrayList<>();
    private static final List<String> paused = new ArrayList<>();

    private StatService() {
    }

    public static synchronized void trackBeginPage(Context context, String pageName) {
        if (pageName != null) {
            pagesBegun.add(pageName);
        }
    }

    public static synchronized void trackEndPage(Context context, String pageName) {
        if (pageName != null) {
            pagesEnded.add(pageName);
        }
    }

    /** A screen (the context) came to the front; a null context names no screen and is not counted. */
    public static synchronized void onResume(Context context) {
        if (context != null) {
            resumed.add(context.getClass().getName());
        }
    }

    /** A screen (the context) left the front; a null context names no screen and is not counted. */
    public static synchronized void onPause(Context context) {
        if (context != null) {
            paused.add(context.getClass().getName());
        }
    }

    /** A custom event with key-value properties (null = none). */
    public static synchronized void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        if (eventId == null) {
            return;
        }
        Properties copy = new Properties();
        if (properties != null) {
            copy.putAll(properties);
        }
        events.add(new Event(eventId, copy, System.currentTimeMillis()));
    }

    // ---- stand-in: what was recorded ----------------------------------------------------------

    public static synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public static synchronized List<String> getPagesBegun() {
        return Collections.unmodifiableList(new ArrayList<>(pagesBegun));
    }

    public static synchronized List<String> getPagesEnded() {
        return Collections.unmodifiableList(new ArrayList<>(pagesEnded));
    }

    public static synchronized List<String> getResumed() {
        return Collections.unmodifiableList(new ArrayList<>(resumed));
    }

    public static synchronized List<String> getPaused() {
        return Collections.unmodifiableList(new ArrayList<>(paused));
    }

    public static synchronized void clear() {
        events.clear();
        pagesBegun.clear();
        pagesEnded.clear();
        resumed.clear();
        paused.clear();
    }
}
