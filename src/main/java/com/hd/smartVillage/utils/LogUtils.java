package com.hd.smartVillage.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Switchable wrapper around android.util.Log. The verbose kinds (d, debug, log, logArgs, print)
 * are written only while debug is on; e and error are always written. A call without a tag, or
 * with an empty one, uses the global tag (set once with getInstance().setTag, "com.hd" by default).
 */
public class LogUtils {

    private static final LogUtils INSTANCE = new LogUtils();

    private static volatile boolean debug = true;
    private static volatile String globalTag = "com.hd";

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Turns the verbose kinds on or off; returns this for chaining.
     */
    public LogUtils setDebug(boolean enabled) {
        debug = enabled;
        return this;
    }

    /**
     * Sets the tag used by calls without their own tag; a null or empty tag is ignored.
     */
    public LogUtils setTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            globalTag = tag;
        }
        return this;
    }

    /**
     * Debug level.
     */
    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tagOf(tag), textOf(msg));
        }
    }

    public static void debug(String msg) {
        d(null, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * Error level, written even when debug is off.
     */
    public static void e(String tag, String msg) {
        Log.e(tagOf(tag), textOf(msg));
    }

    public static void error(String msg) {
        e(null, msg);
    }

    /**
     * Info level.
     */
    public static void log(String msg) {
        log(null, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.i(tagOf(tag), textOf(msg));
        }
    }

    /**
     * Info level; the arguments are joined with single spaces.
     */
    public static void logArgs(String tag, Object[] args) {
        if (!debug) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    builder.append(' ');
                }
                builder.append(args[i]);
            }
        }
        Log.i(tagOf(tag), builder.toString());
    }

    /**
     * Verbose level.
     */
    public static void print(String msg) {
        print(null, msg);
    }

    public static void print(String tag, String msg) {
        if (debug) {
            Log.v(tagOf(tag), textOf(msg));
        }
    }

    private static String tagOf(String tag) {
        return TextUtils.isEmpty(tag) ? globalTag : tag;
    }

    private static String textOf(String msg) {
        // Log refuses a null message.
        return msg == null ? "null" : msg;
    }
}
