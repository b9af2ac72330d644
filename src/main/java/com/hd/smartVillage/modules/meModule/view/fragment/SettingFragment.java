/*
 * Shows the settings screen: the app version, the current cache size, and rows for changing the
 * password, clearing the cache, checking for updates and logging out. Views are bound in
 * onCreateView and released in onDestroyView. Each onStart asks the presenter for the cache size,
 * and the presenter reports back through getCacheSize, which stores the value that the clear-cache
 * row checks later. The password and update rows hand off to the host activity through
 * mSettingHandle when the host implements SettingFragmentHandle. Clearing the cache and logging
 * out go to the presenter, whose success callbacks refresh the size or end the session.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.global.AppState;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.modules.meModule.presenter.SettingPresenter;
import com.hd.smartVillage.opendoor.nfc.LocalHostApduPayService;
import com.hd.smartVillage.opendoor.nfc.LocalHostApduService;
import com.hd.smartVillage.utils.AppUtils;
import com.hd.smartVillage.utils.EventClickUtils;
import com.hd.smartVillage.utils.ToastUtils;

public class SettingFragment extends BasicSettingFragment {

    Unbinder unbinder;
    @BindView(R.id.modifyPwdLayout)
    RelativeLayout modifyPwdLayout;
    @BindView(R.id.clearCacheLayout)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.appUpdateLayout)
    RelativeLayout appUpdateLayout;
    @BindView(R.id.logoutBtn)
    Button logoutBtn;
    @BindView(R.id.appVersionTv)
    TextView appVersionTv;
    @BindView(R.id.cacheSizeTv)
    TextView cacheSizeTv;

    /**
     * The last reported size; while it is 0 the clear-cache row shows a tip instead of calling the
     * presenter.
     */
    private long cacheSize;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }


    @Override
    public String getTitleTxt() {
        return getString(R.string.setting_title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The handle is set only when the host activity implements the interface; otherwise it is
        // left as it was, and the password and update rows skip their action while it is null.
        if (context instanceof SettingFragmentHandle) {
            mSettingHandle = (SettingFragmentHandle) context;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解除绑定
        unbinder.unbind();
    }

    @OnClick({R.id.modifyPwdLayout, R.id.clearCacheLayout, R.id.appUpdateLayout, R.id.logoutBtn})
    public void onViewClicked(View view) {
        // Every click on the four bound views is tracked first, then dispatched by view id.
        EventClickUtils.trackViewClick(view);
        switch (view.getId()) {
            case R.id.modifyPwdLayout:
                if (mSettingHandle != null) {
                    // The host's title is changed before it navigates, so the password page
                    // appears under its own title.
                    mSettingHandle.setTitleTxt(getString(R.string.setting_modify_pwd));
                    mSettingHandle.gotoChangePwd();
                }
                break;
            case R.id.clearCacheLayout:
                // Guards on the last reported size, which is read again after each clear.
                if (cacheSize <= 0) {
                    ToastUtils.showTip("\u5f53\u524d\u6682\u65e0\u7f13\u5b58");
                } else {
                    // A positive size hands the clear to the presenter; clearCacheSucceed then
                    // re-reads the size, so a later tap sees the new value.
                    presenter.cleanCache("test");
                }
                break;
            case R.id.appUpdateLayout:
                if (mSettingHandle != null) {
                    mSettingHandle.setTitleTxt(getString(R.string.app_update_btn_txt));
                    mSettingHandle.gotoAppUpdate();
                }
                break;
            case R.id.logoutBtn:
                // Logout needs confirmation first; the negative button only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("\u63d0\u793a");
                builder.setMessage(R.string.setting_logout_tips);
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                });
                // Confirming casts the presenter to SettingPresenter to reach logOut, then records
                // the logout event; the result comes back through logOutSucceed or logOutErr.
                builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                    ((SettingPresenter) presenter).logOut();
                    StatReporter.onEvent("setting_didLogout");
                });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.setting_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // The version label is filled from the app's version name each time the view is created.
        appVersionTv.setText(getString(R.string.setting_app_version, AppUtils.getVersionName()));

        // Only these two rows get analytics event keys under event_key_id; the update row and the
        // logout button get none here.
        modifyPwdLayout.setTag(R.id.event_key_id, "setting_modifyPasswordDidPressed");
        clearCacheLayout.setTag(R.id.event_key_id, "setting_clearCacheDidPressed");
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Querying in onStart re-reads the cache size each time the screen becomes visible again,
        // for example after returning from another page.
        initData();
    }

    private void initData() {
        presenter.getCacheSize("test");
    }

    @Override
    public void clearCacheSucceed() {
        // After a successful clear, the size is queried again so that cacheSize and its label
        // match the cleared state.
        ToastUtils.showToastRes(R.string.setting_clear_cache_succeed);
        initData();
    }

    @Override
    public void logOutSucceed() {
        // Local data is cleared first, then the home activity is started and this one finished,
        // the notice listener is refreshed if one is registered, and both NFC services are
        // stopped.
        cleanLocalAppData();
        HomepageActivity.actionIndexActivity(getActivity());
        getActivity().supportFinishAfterTransition();
        if (AppState.getInstance().getNoticeListener() != null)
            AppState.getInstance().getNoticeListener().refreshNotice();

        //退出登录时停止NFC服务
        getActivity().stopService(new Intent(getActivity(), LocalHostApduService.class));
        getActivity().stopService(new Intent(getActivity(), LocalHostApduPayService.class));
    }

    @Override
    public void logOutErr(String err) {
        ToastUtils.showToast(err);
    }

    @Override
    public void getCacheSize(long size) {
        // The stored size guards the clear-cache row. A positive size is shown in readable units,
        // so 1536 bytes appears as about 1.5 KB; zero or a negative size shows the fixed "0 M"
        // text.
        cacheSize = size;
        if (size > 0) {
            cacheSizeTv.setText(Formatter.formatFileSize(getContext(), size));
        } else {
            cacheSizeTv.setText("0 M");
        }
    }

    /**
     * Left empty; this screen takes no action when these callbacks fire.
     */
    @Override
    public void changePwdSucceed() {

    }

    @Override
    public void appUpdateSucceed() {

    }

}
