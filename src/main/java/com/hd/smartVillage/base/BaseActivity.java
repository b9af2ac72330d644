/*
 * Base class for MVP activities. Subclasses supply a presenter and view; onCreate attaches them
 * and onDestroy detaches them. The activity itself implements BaseView with one shared loading
 * dialog, centred custom toasts and error prompts. It builds a standard toolbar from base_layout
 * or a full-screen layout and routes title-bar clicks to overridable hooks. An expired token
 * triggers a silent re-login with stored credentials, with the login screen as the fallback. A
 * layout helper must run before any title field or setCustomTvMore is used, because initTitleView
 * is what fills those fields.
 */
package com.hd.smartVillage.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hd.R;
import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.RetryWithDelay;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.LoginRequest;
import com.hd.smartVillage.utils.ActivityHelper;
import com.hd.smartVillage.utils.DataCleaner;
import com.hd.smartVillage.utils.SpUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.ViewUtils;
import com.hd.smartVillage.widget.LoadingDialog;
import com.hd.smartVillage.router.RouterManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * activity基类
 */

public abstract class BaseActivity<P extends Presenter<V>, V extends BaseView> extends BaseEmptyActivity
        implements View.OnClickListener, BaseView {

    /**
     * Request code handed to the login route when the token can no longer be renewed.
     */
    public static final int TOKEN_FAIL = 401;
    /**
     * Filled by initPresenter in onCreate and set back to null in onDestroy.
     */
    protected P presenter;
    protected V view;
    protected Toolbar toolbar;
    protected TextView tvTitle;
    protected TextView tvSubTitle;
    protected TextView tvMore;
    protected ImageView ivBack;
    protected ImageView ivMore;
    protected ImageView ivIndicator;
    /**
     * Created once in onCreate; the dialog methods below use it without a null check, so they need
     * onCreate to have run.
     */
    private LoadingDialog loadingDialog;
    /**
     * Held so each new dialog toast cancels the one still showing instead of queueing behind it.
     */
    private Toast mToast;
    /**
     * The silent re-login subscriber, disposed in onDestroy.
     */
    private ResourceSubscriber reloginSubscriber;

    protected abstract V initView();

    protected abstract P initPresenter();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached only when both factories return non-null, so a subclass can
        // return null to skip MVP wiring.
        presenter = initPresenter();
        view = initView();
        if (null != presenter && null != view) {
            presenter.attachView(view);
        }

        ActivityHelper.register(this);
        // ARouter injection runs after initPresenter and initView, so those factories cannot rely
        // on injected fields.
        ARouter.getInstance().inject(this);

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoading(this, getString(R.string.loading));
        }
    }

    /**
     * 布局包含一个标题+动态指定的视图
     *
     * @param layoutResID
     */
    protected void setCustomLayout(int layoutResID, String title) {
        // The subclass layout is inflated with the LinearLayout as parent but not attached, so it
        // gets LinearLayout params, and is then appended below the title bar.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.base_layout, null);
        setContentView(linearLayout);

        linearLayout.addView(getLayoutInflater().inflate(layoutResID, linearLayout, false));
        // initTitleView looks up ids in the content view, so it has to follow setContentView.
        initTitleView();
        tvTitle.setText(title);
    }

    /**
     * The given layout must itself contain every title-bar id, and its toolbar must sit in a
     * RelativeLayout because setImmerseLayout casts its layout params.
     */
    protected void setFullLayout(int layoutResID, String title) {
        setContentView(layoutResID);
        initTitleView();
        setImmerseLayout(toolbar);
        tvTitle.setText(title);
    }

    protected void setImmerseLayout(View title) {
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and above the status bar turns translucent and content draws beneath it.
            // Giving the toolbar a top margin of the status bar height pushes it back below; for
            // example, a 72 px bar gives a 72 px margin.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(getBaseContext());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
            params.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; if it is not found the id is 0 and the height
        // stays 0, leaving no margin.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initTitleView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        ivIndicator = (ImageView) findViewById(R.id.ivIndicator);
        tvMore = (TextView) findViewById(R.id.tv_more);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Title, subtitle and indicator all lead to tvTitleOnClick; the toolbar click feeds the
        // debug check.
        tvTitle.setOnClickListener(this);
        tvSubTitle.setOnClickListener(this);
        ivIndicator.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        toolbar.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy so it stops calling into a dying view.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (reloginSubscriber != null) {
            reloginSubscriber.dispose();
            reloginSubscriber = null;
        }
        super.onDestroy();
    }

    protected void setBackgroundCompat(View view, Drawable drawable) {
        // 根据当前安卓版本设置背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public void setCustomTvMore(String string) {
        tvMore.setText(string);
        tvMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingDialog() {
        // Each dialog method returns early once the activity is finishing, so nothing is shown
        // over a closing window.
        if (isFinishing()) {
            return;
        }
        loadingDialog.showLoading();
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        loadingDialog.showLoadingWithMessage(msg);
    }

    @Override
    public void hideLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSuccessDiloag() {
        if (isFinishing()) {
            return;
        }
        loadingDialog.showSuccessAlert(getString(R.string.save_success), 1);
    }

    @Override
    public void showDialogToast(String toast) {
        if (isFinishing()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = new Toast(this);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        // The toast uses a custom dialog_toast layout centred on screen instead of the system
        // toast look.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_toast, null);
        TextView tv = (TextView) layout.findViewById(R.id.tvToast);
        tv.setText(toast);
        mToast.setView(layout);
        mToast.show();
    }

    public void showErrorPromptDialog() {
        if (isFinishing()) {
            return;
        }
        loadingDialog.showFailAlert(getString(R.string.load_err), 1, null);
    }

    @Override
    public void showErrorPromptDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        loadingDialog.showFailAlert(msg, 1, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:

                // debug runs only while ClickCountdown.clicks is at least 3. Each ClickCountdown
                // thread holds one count for three seconds, so three counted taps within that
                // window are needed.
                new ClickCountdown().start();
                if (ClickCountdown.clicks >= 3) {
                    debug();
                }
                break;
            case R.id.tv_title:
            case R.id.tv_sub_title:
            case R.id.ivIndicator:
                tvTitleOnClick();
                break;
            case R.id.iv_back:
                ivBack();
                break;
            case R.id.iv_more:
                ivMore();
                break;
            case R.id.tv_more:
                tvMore();
                break;
            default:
        }
    }

    protected void tvTitleOnClick() {
    }

    protected void debug() {
    }

    protected void ivBack() {
        // Default back behaviour finishes with any shared-element exit transition.
        supportFinishAfterTransition();
    }

    protected void ivMore() {

    }

    protected void tvMore() {

    }

    protected void showIndicator(ImageView ivIndicator, boolean show) {
        if (ivIndicator != null) {
            ivIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void tokenFailure() {


        // Re-login is tried only when both the stored user name and password are non-empty;
        // otherwise the user goes straight to the login screen.
        String name = SpUtils.getInstance().getString("USERNAME");
        String password = SpUtils.getInstance().getString("PASSWORD");
        if (name != null && !name.isEmpty() && password != null && !password.isEmpty()) {
            LoginRequest request = new LoginRequest(SpUtils.getInstance().getString("USERNAME"), SpUtils.getInstance().getString("PASSWORD"));
            retryLogin(request);
        } else {
            return2Login();
        }
    }

    private void retryLogin(final LoginRequest request) {
        Log.i("sz", " retryLogin xxxx ");
        // RetryWithDelay(3, 1000) resubscribes to the login call on error, and onError sends the
        // user to login only once it gives up. The request runs on the io scheduler and results
        // arrive on the main thread.
        ApiClient2.getSessionManager().login(request).retryWhen(new RetryWithDelay(3, 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber() {
                    @Override
                    protected void onStart() {
                        reloginSubscriber = this;
                        super.onStart();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so the emitted item is cast to the login result
                        // type here.
                        handleResult((HttpResult<LoginData>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        return2Login();
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(final HttpResult<LoginData> result) {
                        // On success the new token is stored under "Authorization" before the
                        // login cache and autoLoginSucceed hook are updated. Any other code leads
                        // back to login and sends a failure event with the code and message.
                        if (result.getCode() == ResultCode.SUCCESS) {
                            SpUtils.getInstance().put("Authorization", result.getData().getToken());
                            LoginCache.saveLogin(result.getData());
                            autoLoginSucceed();
                            StatReporter.onEvent("loginPage_loginSuccessed");
                        } else {
                            return2Login();
                            EventBuilder.create().setEventId("loginPage_loginFailed")
                                    .putIntParam("KEY_ERROR_CODE", Integer.parseInt(result.getCode().getValue()))
                                    .putParam("KEY_ERROR_MSG", result.getMessage())
                                    .send();
                        }
                    }

                });
    }

    /**
     * Hook for subclasses to retry their work after a silent re-login succeeds.
     */
    protected void autoLoginSucceed() {

    }

    private void return2Login() {
        RouterManager.getInstance().navigateToLogin(this, TOKEN_FAIL);
    }

    protected void cleanLocalAppData() {
        // clean localStorage
        SpUtils.getInstance().remove("Authorization");
        SpUtils.getInstance().remove("NFC_UUID");
        LoginCache.clearLogin();
        HouseCache.clearHouses();
        DataCleaner.clearAll();
    }

    protected void gotoHome() {
        // Without login data the activity only finishes itself.
        if (SmartVillageApp.getInstance().getLoginData() == null) {
            // not login
            supportFinishAfterTransition();
            return;
        }
        List<Activity> activities = ViewUtils.getActivities();
        int size = activities.size();
        // With more than two tracked activities the last two in ViewUtils' list are finished. For
        // example, with size 5 the entries at indexes 4 and 3 are finished; with two or fewer,
        // only this activity finishes.
        if (size > 2) {
            activities.get(size - 1).finish();
            activities.get(size - 2).finish();
        } else {
            supportFinishAfterTransition();
        }
    }

    static class ClickCountdown extends Thread {

        /**
         * Static and shared by all threads; the UI thread reads it while countdown threads change
         * it.
         */
        public static volatile int clicks = 0;

        /** The tap is counted as soon as its countdown is made, before the caller checks. */
        ClickCountdown() {
            synchronized (ClickCountdown.class) {
                clicks++;
            }
        }

        @Override
        public void run() {

            try {
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The check keeps the count from going below zero.
            synchronized (ClickCountdown.class) {
                if (clicks > 0) {
                    clicks--;
                }
            }

            super.run();
        }
    }

}
