/*
 * Fragment counterpart of BaseActivity. onViewCreated builds and attaches the presenter, view and
 * loading dialog, and onDestroyView detaches the presenter. The BaseView methods show dialogs and
 * toasts against the host activity. Navigation helpers forward to the host, which must be a
 * BaseFragmentActivity because they cast mActivity to it. The instance is retained across
 * configuration changes, so the presenter is rebuilt with each new view while mActivity is
 * replaced on every attach.
 */
package com.hd.smartVillage.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.R;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.router.RouterManager;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.utils.AppUtils;
import com.hd.smartVillage.utils.PermissionUtils;
import com.hd.smartVillage.utils.SpUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.LoadingDialog;

/**
 * Fragment基类
 */

public abstract class BaseFragment<P extends Presenter<V>, V extends BaseView> extends BaseEmptyFragment
        implements View.OnClickListener, BaseView {

    public static final int TOKEN_FAIL = 401;
    protected P presenter;
    protected V view;
    /**
     * Set on each onAttach and not cleared on detach; the dialog guards and navigation helpers
     * read it.
     */
    public Activity mActivity;
    protected Toolbar toolbar;
    protected TextView tvTtile;
    protected TextView tvMore;
    protected ImageView ivBack;
    protected ImageView ivMore;
    /**
     * Stays null when usingCustomDialog returns true. Such subclasses must assign it before any
     * dialog method runs, since those methods call it without a null check.
     */
    protected LoadingDialog loadingDialog;
    private Toast mToast;

    protected abstract P initPresenter();

    protected abstract V initView();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs for every new view, so a retained fragment gets a fresh presenter and view
        // after rotation.
        presenter = initPresenter();
        this.view = initView();

        if (null != presenter && null != this.view) {
            presenter.attachView(this.view);
        }

        // Created for every new view, so a retained fragment's dialog is bound to the current host.
        if (!usingCustomDialog()) {
            loadingDialog = LoadingDialog.createLoading(getContext(), getString(R.string.loading));
        }
    }

    protected boolean usingCustomDialog() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained, onCreate and onDestroy do not run on rotation;
        // onDestroy runs only on final removal.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // The presenter goes with the view because onViewCreated builds a new one for the next
        // view.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SmartVillageApp.getRefWatcher().watch(this);
        PermissionUtils.clear();
    }

    protected <T extends View> T findViewById(@IdRes int id) {
        // Searches the whole host activity's hierarchy, not only this fragment's view, and needs
        // the fragment to be attached.
        return getActivity().findViewById(id);
    }

    protected void setBackgroundCompat(View view, Drawable drawable) {
        // 根据当前安卓版本设置背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    protected void showToast(final String msg) {
        if (isActivityAlive()) {
            // The toast is posted to the UI thread so this can be called from background threads;
            // nothing is shown once the host is finishing or gone.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    protected boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A dialog still showing when the fragment leaves its host is dismissed so its window is
        // not leaked.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 通过宿主Activity添加Fragment
     */
    public void addFragment(BaseFragment fragment) {
        // A null fragment is ignored here and in the helpers below.
        if (fragment != null)
            ((BaseFragmentActivity) mActivity).addFragment(fragment);
    }

    public void addFragmentNoAdd(BaseFragment fragment) {
        if (fragment != null)
            ((BaseFragmentActivity) mActivity).addFragmentNoAdd(fragment);
    }

    public void addFragmentAdd(BaseFragment fragment) {
        if (fragment != null)
            ((BaseFragmentActivity) mActivity).addFragmentAdd(fragment);
    }

    public void addFragmentAddHide(BaseFragment primary, BaseFragment secondary) {
        // Only the primary fragment is checked; the secondary is forwarded as given.
        if (primary != null)
            ((BaseFragmentActivity) mActivity).addFragmentAddHide(primary, secondary);
    }

    public void popBackStackImmediate(BaseFragment preFragment, int requstCode) {
        if (preFragment != null)
            ((BaseFragmentActivity) mActivity).popBackStackImmediate(preFragment, requstCode);
    }

    public void clearTopFragment(BaseFragment clearToFragment) {
        if (clearToFragment != null)
            ((BaseFragmentActivity) mActivity).clearTopFragment(clearToFragment);
    }

    protected BaseFragmentActivity getHoldActivity() {
        return (BaseFragmentActivity) mActivity;
    }

    @Override
    public void showLoadingDialog() {
        // These guards read mActivity, so the dialog methods need the fragment to have been
        // attached at least once.
        if (mActivity.isFinishing()) {
            return;
        }
        loadingDialog.showLoading();
    }

    public void setAppDialogBackground(int colorRes) {
        if (mActivity.isFinishing()) {
            return;
        }
        loadingDialog.setBackgroundRes(colorRes);
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (mActivity.isFinishing()) {
            return;
        }
        loadingDialog.showLoadingWithMessage(msg);
    }

    @Override
    public void hideLoadingDialog() {
        if (mActivity.isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSuccessDiloag() {
        if (mActivity.isFinishing()) {
            return;
        }
        loadingDialog.showSuccessAlert(getString(R.string.save_success), 1);

    }

    @Override
    public void showDialogToast(String toast) {
        if (mActivity.isFinishing()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = new Toast(mActivity);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_toast, null);
        TextView tv = (TextView) layout.findViewById(R.id.tvToast);
        tv.setText(toast);
        mToast.setView(layout);
        mToast.show();
    }


    public void showErrorPromptDialog() {
        if (mActivity.isFinishing()) {
            return;
        }
        loadingDialog.showFailAlert(getString(R.string.load_err), 1, null);
    }

    public void showDialogDismis(String msg, long time) {
        if (mActivity.isFinishing()) {
            return;
        }
        loadingDialog.showLoadingForSeconds(msg, time);
    }

    @Override
    public void showErrorPromptDialog(String msg) {
        if (mActivity.isFinishing()) {
            return;
        }
        loadingDialog.showFailAlert(msg, 1, null);
    }


    protected View setCustomLayout(int layoutResID, String title) {
        // Unlike the activity version, this does not set any content; it returns the assembled
        // root for onCreateView to use. Only back, more-image and more-text clicks are wired.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.base_layout, null);
        linearLayout.addView(getLayoutInflater().inflate(layoutResID, linearLayout, false));

        toolbar = (Toolbar) linearLayout.findViewById(R.id.toolbar);
        tvTtile = (TextView) linearLayout.findViewById(R.id.tv_title);
        tvMore = (TextView) linearLayout.findViewById(R.id.tv_more);
        ivBack = (ImageView) linearLayout.findViewById(R.id.iv_back);
        ivMore = (ImageView) linearLayout.findViewById(R.id.iv_more);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvTtile.setText(title);
        return linearLayout;
    }


    protected void setCustomTvMore(String string) {
        tvMore.setText(string);
        tvMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the three title-bar controls wired in setCustomLayout are dispatched.
        switch (v.getId()) {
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

    protected void ivMore() {

    }

    protected void tvMore() {

    }


    protected void ivBack() {
        // Back removes this fragment through the host rather than finishing the activity.
        BaseFragmentActivity hostActivity = (BaseFragmentActivity) mActivity;
        hostActivity.removeFragment();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void tokenFailure() {
        // Unlike BaseActivity, no silent re-login is tried; an expired token goes straight to the
        // login route.
        RouterManager.getInstance().navigateToLogin(getActivity(), TOKEN_FAIL);
    }

    protected void cleanLocalAppData() {
        // clean localStorage
        SpUtils.getInstance().remove("Authorization");
        SpUtils.getInstance().remove("NFC_UUID");
        LoginCache.clearLogin();
        HouseCache.clearHouses();
        // Where BaseActivity calls DataCleaner, this deletes the image storage directory.
        AppUtils.deleteDirs(new String[]{StoragePaths.IMAGE_DIR});
    }

}
