package com.hd.smartVillage.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short android.widget.Toast messages shown with the application context (AppContext), so they
 * can be raised from presenters, receivers and background threads: calls off the main thread are
 * posted to it. A new toast cancels the one still showing. Null or empty texts are not shown.
 */
public class ToastUtils {

    private static Toast current;

    private ToastUtils() {
    }

    public static void show(String msg) {
        showText(AppContext.getContext(), msg);
    }

    /**
     * Shows the string resource.
     */
    public static void show(int resId) {
        Context context = AppContext.getContext();
        if (context != null) {
            showText(context, context.getString(resId));
        }
    }

    /**
     * Shows msg only when show is true.
     */
    public static void show(String msg, boolean show) {
        if (show) {
            show(msg);
        }
    }

    /**
     * Shows msg with the given context's application context.
     */
    public static void show(Context context, String msg) {
        showText(context != null ? context.getApplicationContext() : AppContext.getContext(), msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showTip(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    private static void showText(final Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(context, msg);
                }
            });
        }
    }

    private static void showNow(Context context, String msg) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        current.show();
    }
}
