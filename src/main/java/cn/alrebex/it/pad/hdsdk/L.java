/*
 * Static logging helpers that forward to android.util.Log, each gated by the isDebug flag. The
 * single-message forms use the fixed tag, and the two-argument forms use their first argument as
 * the tag.
 */
package cn.alrebex.it.pad.hdsdk;

import android.util.Log;

public class L {
    /**
     * Public and mutable, so any caller can switch off every helper here at run time. It starts as
     * true.
     */
    public static boolean isDebug = true;
    private static final String TAG = "mediaSdk";

    public static void i(String msg) {

        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    /**
     * The exception goes to Log.e, so its stack trace is logged too.
     */
    public static void e(String msg, Exception e) {
        if (isDebug) {
            Log.e(TAG, msg,e);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    public static void i(String className ,String msg) {
        if (isDebug) {
            Log.i(className , msg);
        }
    }

    /**
     * The d and v overloads that take a tag both log at info level, not at the level their names
     * suggest.
     */
    public static void d(String className ,String msg) {
        if (isDebug) {
            Log.i(className , msg);
        }
    }

    public static void e(String className ,String msg) {
        if (isDebug) {
            Log.e(className , msg);
        }
    }
    public static void v(String className ,String msg) {
        if (isDebug) {
            Log.i(className , msg);
        }
    }
    public static void w(String className ,String msg) {
        if (isDebug) {
            Log.w(className , msg);
        }
    }
}
