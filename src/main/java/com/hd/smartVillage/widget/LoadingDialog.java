/*
 * Shows one modal dialog that can switch between a spinning loading indicator with an optional
 * message and timed success or failure alerts. A static factory builds the dialog, and the
 * constructor sizes and places its window once. Each show method then swaps in its own layout with
 * setContentView, fills the text, starts the rotation if the layout has one, and calls show. The
 * timed variants start an RxJava timer after showing, and the timer's completion dismisses the
 * dialog, so one instance can be reused across these calls.
 */
package com.hd.smartVillage.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.R;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public class LoadingDialog extends Dialog {
    /**
     * Uses centered gravity and a y offset equal to the negative of the app_dialog_margin
     * dimension, which raises the dialog above center by that margin.
     */
    private LoadingDialog(Context context, @LayoutRes int resource, int weight, int height) {
        this(context, resource, weight, height, Gravity.CENTER, -context.getResources().getDimensionPixelSize(R.dimen.app_dialog_margin));
    }

    /**
     * Window attributes are set only here, and later setContentView calls replace only the
     * content, so size and position persist. A weight or height of zero or less becomes
     * WRAP_CONTENT, which is what both factories get by passing 0.
     */
    private LoadingDialog(Context context, @LayoutRes int resource, int weight, int height, int gravity, int y) {
        super(context, R.style.AppDialog2);
        setContentView(resource);

        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            if (weight > 0) {
                lp.width = weight;
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (height > 0) {
                lp.height = height;
            } else {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            lp.gravity = gravity;
            lp.y = y;

            win.setAttributes(lp);
        }

    }

    public void showLoading() {
        // Inflates the loading layout again, so a message set earlier by a factory is replaced by
        // the layout's default views.
        setContentView(R.layout.dialog_loading2);
        startRotateAnimation();
        show();
    }

    /**
     * Only layouts containing app_dialog_bg are affected; with any other layout this does nothing.
     * A later show method swaps the views, so call this after the layout is in place.
     */
    public void setBackgroundRes(int bgRes) {
        View container = findViewById(R.id.app_dialog_bg);
        if (container != null) {
            container.setBackgroundResource(bgRes);
        }
    }

    public void showLoadingWithMessage(String msg) {
        setContentView(R.layout.dialog_loading2);

        final TextView loadText = (TextView) findViewById(R.id.tv_loading);
        loadText.setText(msg);
        loadText.setVisibility(View.VISIBLE);

        startRotateAnimation();
        show();
    }

    public void showLoadingForSeconds(String msg, long seconds) {
        setContentView(R.layout.dialog_loading2);

        final TextView loadText = (TextView) findViewById(R.id.tv_loading);
        loadText.setText(msg);
        loadText.setVisibility(View.VISIBLE);

        startRotateAnimation();
        show();

        // The timer emits once after the given seconds and then completes, and the completion
        // dismisses the dialog.
        Observable.timer(seconds, TimeUnit.SECONDS).doOnComplete(new Action() {
            @Override
            public void run() {
                dismiss();
            }
        }).subscribe();
    }

    public void showFailAlert(@NonNull String msg,int seconds,DialogInterface.OnDismissListener onDismissListener) {
        setContentView(R.layout.dialog_alert_fail);

        final TextView loadText = (TextView) findViewById(R.id.tv_alert);
        loadText.setText(msg);
        // The listener is set before showing, so it runs when the timer dismisses the alert and
        // also on any other dismissal.
        setOnDismissListener(onDismissListener);
        show();
        Observable.timer(seconds, TimeUnit.SECONDS).doOnComplete(new Action() {
            @Override
            public void run() {
                dismiss();
            }
        }).subscribe();
    }


    public static LoadingDialog createLoading(Context context, String msg) {

        // Touches outside the dialog don't close it. The message is applied only when it is
        // non-empty; for null or empty, tv_loading keeps the visibility its layout gives it.
        LoadingDialog loadingDialog = new LoadingDialog(context, R.layout.dialog_loading2, 0, 0);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(msg)) {
            TextView loadText = (TextView) loadingDialog.findViewById(R.id.tv_loading);
            loadText.setVisibility(View.VISIBLE);
            loadText.setText(msg);
        }
        return loadingDialog;
    }

    /**
     * 开始加载动画
     */
    public void startRotateAnimation() {
        ImageView loadingImg = (ImageView) findViewById(R.id.ivRotate);

        // The alert layouts may lack ivRotate, so a missing view makes this call a no-op instead
        // of a crash.
        if (loadingImg == null) {
            return;
        }

        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate_anim);
        loadingImg.setAnimation(rotateAnimation);
        loadingImg.startAnimation(rotateAnimation);
    }
    /**
     * 显示成功结果，有时限
     */
    public void showSuccessAlert(String msg,int seconds) {
        // Uses the same timer-and-dismiss path as showFailAlert but sets no dismiss listener, so a
        // listener set earlier by showFailAlert still fires.
        setContentView(R.layout.dialog_alert_success);

        final TextView loadText = (TextView) findViewById(R.id.tv_alert);
        loadText.setText(msg);

        show();
        Observable.timer(seconds, TimeUnit.SECONDS).doOnComplete(new Action() {
            @Override
            public void run() {
                dismiss();
            }
        }).subscribe();
    }

    public static LoadingDialog createPositioned(Context context, String msg, int gravity, int y){
        // Same as createLoading, except the caller chooses the gravity and y offset.
        LoadingDialog loadingDialog = new LoadingDialog(context, R.layout.dialog_loading2, 0, 0, gravity, y);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(msg)) {
            TextView loadText = (TextView) loadingDialog.findViewById(R.id.tv_loading);
            loadText.setVisibility(View.VISIBLE);
            loadText.setText(msg);
        }
        return loadingDialog;
    }
}
