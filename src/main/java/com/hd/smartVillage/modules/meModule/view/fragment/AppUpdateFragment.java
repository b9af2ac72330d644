/*
 * A setting page that shows the app's version. It inflates its layout, binds its views, fills the
 * version text from AppUtils.getVersionName and gives its title to the host through getTitleTxt.
 * Tapping the update text shows a downloading toast, and the presenter callbacks it overrides do
 * nothing here.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.AppUtils;

public class AppUpdateFragment extends BasicSettingFragment{
    @BindView(R.id.appIv)
    ImageView appIv;
    @BindView(R.id.appNameTv)
    TextView appNameTv;
    @BindView(R.id.appUpdateTv)
    TextView appUpdateTv;
    @BindView(R.id.appVersionTv)
    TextView appVersionTv;
    Unbinder unbinder;

    /**
     * Returns a fresh fragment with no arguments set.
     */
    public static AppUpdateFragment newInstance() {
        AppUpdateFragment fragment = new AppUpdateFragment();
        Bundle bundle = new Bundle();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound right after inflation, so appVersionTv is usable on the next line; the
        // version string fills the placeholder in setting_app_version.
        View view = inflater.inflate(R.layout.setting_app_update_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        appVersionTv.setText(getString(R.string.setting_app_version, AppUtils.getVersionName()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings, so the view fields become null once the view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleTxt() {
        return getString(R.string.setting_app_update);
    }

    @Override
    public void appUpdateSucceed() {

    }

    @Override
    public void logOutSucceed() {

    }

    @Override
    public void operationErr(String msg) {

    }

    /**
     * Bound by id, so the click listener on appUpdateTv calls this without passing the view.
     */
    @OnClick(R.id.appUpdateTv)
    public void onViewClicked() {
        ToastUtils.show("downloading...");
    }
}
