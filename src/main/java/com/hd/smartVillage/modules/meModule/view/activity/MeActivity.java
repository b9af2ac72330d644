/*
 * The "me" screen. Its own content is the me home page: the user's name and head photo, then rows
 * for my info, my houses, my cars (with the car count), face recognition (with the review state),
 * settings and the help center. Each row pushes its page onto the fragment stack that lies over
 * the home page. Started with EXTRA_PAGE it opens straight on that page (the router uses this
 * for house registration, resident authentication, face upload and contact property); the home
 * page is then not shown and the screen closes with its last page.
 * Pages with a title bar of their own cover the screen's title bar; the settings pages have none,
 * so while one of them is on top the screen's title bar shows and carries their title
 * (SettingFragmentHandle).
 */
package com.hd.smartVillage.modules.meModule.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.BaseFragmentActivity;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.modules.faceModule.view.fragment.UploadFaceFragment;
import com.hd.smartVillage.modules.meModule.interfaces.IMeView;
import com.hd.smartVillage.modules.meModule.presenter.MePresenter;
import com.hd.smartVillage.modules.meModule.view.fragment.AppUpdateFragment;
import com.hd.smartVillage.modules.meModule.view.fragment.BasicSettingFragment;
import com.hd.smartVillage.modules.meModule.view.fragment.CarListFragment;
import com.hd.smartVillage.modules.meModule.view.fragment.ChangePwdFragment;
import com.hd.smartVillage.modules.meModule.view.fragment.ContractPropertyFragment;
import com.hd.smartVillage.modules.meModule.view.fragment.HelpCenterFragment;
import com.hd.smartVillage.modules.meModule.view.fragment.HouseListFragment;
import com.hd.smartVillage.modules.meModule.view.fragment.MeInfoFragment;
import com.hd.smartVillage.modules.meModule.view.fragment.ResidentAuthenticationFragment;
import com.hd.smartVillage.modules.meModule.view.fragment.SettingFragment;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusResponse;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.utils.ImageLoader2;
import com.hd.smartVillage.utils.SpUtils;

import java.io.File;

/**
 * 我的
 */
public class MeActivity extends BaseFragmentActivity<MePresenter, IMeView>
        implements IMeView, View.OnClickListener, BasicSettingFragment.SettingFragmentHandle {

    /**
     * Page to open at once instead of the home page: one of the PAGE_ values.
     */
    public static final String EXTRA_PAGE = "EXTRA_PAGE";
    public static final String PAGE_RESIDENT_AUTH = "PAGE_RESIDENT_AUTH";
    public static final String PAGE_FACE_UPLOAD = "PAGE_FACE_UPLOAD";
    public static final String PAGE_CONTACT_PROPERTY = "PAGE_CONTACT_PROPERTY";

    private static final String TITLE = "我的";
    /**
     * Extra of this screen's intent that UploadFaceFragment reads when it is created.
     */
    private static final String EXTRA_FACE_STATUS = "FaceStatusResponse";

    private View homeView;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvCarCount;
    private TextView tvFaceState;
    /**
     * The page the screen was opened on, or null when it shows the home page.
     */
    private String directPage;

    @Override
    protected MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    protected IMeView initView() {
        return this;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomLayout(R.layout.activity_me, TITLE);
        homeView = findViewById(R.id.me_home);
        ivHead = (ImageView) findViewById(R.id.me_iv_head);
        tvName = (TextView) findViewById(R.id.me_tv_name);
        tvCarCount = (TextView) findViewById(R.id.me_tv_car_count);
        tvFaceState = (TextView) findViewById(R.id.me_tv_face_state);
        findViewById(R.id.me_row_info).setOnClickListener(this);
        findViewById(R.id.me_row_house).setOnClickListener(this);
        findViewById(R.id.me_row_car).setOnClickListener(this);
        findViewById(R.id.me_row_face).setOnClickListener(this);
        findViewById(R.id.me_row_setting).setOnClickListener(this);
        findViewById(R.id.me_row_help).setOnClickListener(this);

        directPage = getIntent().getStringExtra(EXTRA_PAGE);
        if (!PAGE_RESIDENT_AUTH.equals(directPage) && !PAGE_FACE_UPLOAD.equals(directPage)
                && !PAGE_CONTACT_PROPERTY.equals(directPage)) {
            // Unknown names open nothing, so the screen shows the home page.
            directPage = null;
        }
        if (directPage != null) {
            homeView.setVisibility(View.GONE);
            // After a re-creation the pages come back from the saved state.
            if (savedInstanceState == null) {
                openPage(directPage);
            }
        }
        showFaceState(SpUtils.getSp("sp_me_module").getInt("FACE_VERIFY_STATE", 3));
        if (savedInstanceState != null) {
            // Pages restored with the screen: the title bar follows the one on top.
            updateTitleBar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (directPage == null) {
            refreshHome();
        }
    }

    private void refreshHome() {
        LoginData loginData = SmartVillageApp.getInstance().getLoginData();
        if (loginData != null) {
            String name = loginData.getUserName();
            tvName.setText(TextUtils.isEmpty(name) ? loginData.getUserId() : name);
            File head = new File(StoragePaths.IMAGE_DIR + loginData.getUserId() + "_head.jpg");
            if (head.exists()) {
                ImageLoader2.loadFileImage(this, head.getAbsolutePath(), ivHead);
            }
        }
        presenter.requestMyCarList();
        presenter.queryFaceStatus();
    }

    /**
     * Pushes the page named by one of the PAGE_ values; unknown names do nothing.
     */
    public void openPage(String page) {
        BaseFragment fragment = null;
        if (PAGE_RESIDENT_AUTH.equals(page)) {
            fragment = ResidentAuthenticationFragment.newInstance();
        } else if (PAGE_FACE_UPLOAD.equals(page)) {
            fragment = UploadFaceFragment.newInstance();
        } else if (PAGE_CONTACT_PROPERTY.equals(page)) {
            fragment = ContractPropertyFragment.newInstance();
        }
        if (fragment != null) {
            addFragment(fragment);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.me_row_info) {
            addFragment(MeInfoFragment.newInstance());
        } else if (id == R.id.me_row_house) {
            addFragment(HouseListFragment.newInstance());
        } else if (id == R.id.me_row_car) {
            addFragment(CarListFragment.newInstance());
        } else if (id == R.id.me_row_face) {
            addFragment(UploadFaceFragment.newInstance());
        } else if (id == R.id.me_row_setting) {
            addFragment(SettingFragment.newInstance());
        } else if (id == R.id.me_row_help) {
            addFragment(HelpCenterFragment.newInstance());
        } else {
            // Title bar controls.
            super.onClick(v);
        }
    }

    @Override
    protected void ivBack() {
        // The title bar is only visible over the home page and over the settings pages; from a
        // settings page it goes back one page.
        if (getTopFragment() != null) {
            removeFragment();
        } else {
            super.ivBack();
        }
    }

    @Override
    protected boolean keepsContentUnderFragments() {
        return directPage == null;
    }

    @Override
    protected void onFragmentStackChanged() {
        if (updateTitleBar() == null && directPage == null) {
            // Back on the home page: the pages may have changed cars, houses or the face.
            refreshHome();
        }
    }

    /**
     * Fits the title bar to the page on top, which it returns (null for the home page).
     */
    private Fragment updateTitleBar() {
        Fragment top = getTopFragment();
        if (top instanceof BasicSettingFragment) {
            showTitleBar(true);
            tvTitle.setText(((BasicSettingFragment) top).getTitleTxt());
        } else if (top != null) {
            showTitleBar(false);
        } else {
            showTitleBar(true);
            tvTitle.setText(TITLE);
        }
        return top;
    }

    /**
     * Shows or hides everything setCustomLayout put above this screen's own layout.
     */
    private void showTitleBar(boolean show) {
        View content = findViewById(R.id.me_root);
        ViewGroup bar = (ViewGroup) content.getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child != content) {
                child.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void queryCarListCallBack(int count) {
        tvCarCount.setText(count + "辆");
    }

    @Override
    public void queryFaceStatusCallBack(FaceStatusResponse response) {
        if (response == null) {
            return;
        }
        int state;
        try {
            state = Integer.parseInt(response.getStatus());
        } catch (NumberFormatException e) {
            return;
        }
        SpUtils.getSp("sp_me_module").putInt("FACE_VERIFY_STATE", state);
        // The face page reads it when created and then skips its own query.
        getIntent().putExtra(EXTRA_FACE_STATUS, response);
        showFaceState(state);
    }

    /**
     * 0 verified, 1 failed, 2 under review, 3 nothing uploaded.
     */
    private void showFaceState(int state) {
        switch (state) {
            case 0:
                tvFaceState.setText("已验证");
                break;
            case 1:
                tvFaceState.setText("验证失败");
                break;
            case 2:
                tvFaceState.setText("审核中");
                break;
            default:
                tvFaceState.setText("未上传");
                break;
        }
    }

    @Override
    public void gotoChangePwd() {
        addFragment(ChangePwdFragment.newInstance());
    }

    @Override
    public void gotoAppUpdate() {
        addFragment(AppUpdateFragment.newInstance());
    }

    @Override
    public void setTitleTxt(String titleTxt) {
        tvTitle.setText(titleTxt);
    }
}
