/*
 * Shows the profile page, with rows for avatar, name and sex that open an editor or a picker.
 * onViewCreated first fills the name from login data. It then requests owner info, and the
 * presenter's success and failure callbacks both redraw name and sex from the cached owner info.
 * onResume reloads the avatar from a file named after the user id. A bottom popup lets the user
 * pick a sex, which is shown at once and saved through the presenter together with the current
 * name. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.meModule.interfaces.IMeInfoView;
import com.hd.smartVillage.modules.meModule.presenter.MeInfoPresenter;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.constant.SEX;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoData;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.utils.EventClickUtils;
import com.hd.smartVillage.utils.ImageLoader2;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.widget.CircleImageView;

/**
 * 功能：我的信息
 */
public class MeInfoFragment extends BaseFragment<MeInfoPresenter, IMeInfoView> implements IMeInfoView {
    /**
     * Set by ButterKnife.bind in onCreateView, and valid only until onDestroyView unbinds them.
     */
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_sex_value)
    TextView tvSex;
    @BindView(R.id.ci_header)
    CircleImageView ciHeadImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    /**
     * The sex picker, stored so the shared click listener can dismiss it. Each call to
     * showSexDialog replaces it.
     */
    private PopupWindow popupWindow;

    /**
     * 获取一个实例
     *
     * @return MeInfoFragment对象
     */
    public static MeInfoFragment newInstance() {
        MeInfoFragment fragment = new MeInfoFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty, and onCreate reads nothing from it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setCustomLayout(R.layout.fragment_me_info, getString(R.string.me_info));
        unbinder = ButterKnife.bind(this, view);
        // Stores an event name under event_key_id on each row, for the click tracking done in
        // itemClick.
        rlHeader.setTag(R.id.event_key_id, "personInfo_myPhotoDidPressed");
        rlName.setTag(R.id.event_key_id, "personInfo_nameDidPressed");
        rlSex.setTag(R.id.event_key_id, "personInfo_sexDidPressed");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(SmartVillageApp.getInstance().getLoginData())) {
            // The avatar path is IMAGE_DIR, then the user id, then "_head.jpg"; user id 42 gives
            // IMAGE_DIR + "42_head.jpg". It is reloaded on each resume, so the image matches the
            // file whenever the page returns to the front.
            String headPath = StoragePaths.IMAGE_DIR + SmartVillageApp.getInstance().getLoginData().getUserId() + "_head.jpg";
            ImageLoader2.loadFileImage(getHoldActivity(), headPath, ciHeadImage);
        }
    }

    @Override
    protected MeInfoPresenter initPresenter() {
        return new MeInfoPresenter();
    }

    @Override
    protected IMeInfoView initView() {
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners set up in onCreateView.
        unbinder.unbind();
    }

    /**
     * 页面点击
     *
     * @param view 点击视图
     */
    @OnClick({R.id.rl_header, R.id.rl_name, R.id.rl_sex})
    public void itemClick(View view) {
        // Hands the click to the base class and records its tracking event, then opens the screen
        // or picker for the tapped row.
        super.onClick(view);
        EventClickUtils.trackViewClick(view);
        switch (view.getId()) {
            case R.id.rl_header://头像
                addFragment(MeInfoHeadFragment.newInstance());
                break;
            case R.id.rl_name://姓名
                // The name editor starts from the text shown now. Its callback writes the new name
                // straight back into tvName.
                MeInfoNameFragment fragment = MeInfoNameFragment.newInstance(tvName.getText().toString());
                fragment.setUpdateNameCallback(new MeInfoFragment.UpdateNameCallback() {
                    @Override
                    public void result(String param) {
                        tvName.setText(param);
                    }
                });
                addFragmentAddHide(fragment, MeInfoFragment.this);
                break;
            case R.id.rl_sex://性别
                showSexDialog();
                break;
            default:
                break;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!StringUtils.isEmpty(SmartVillageApp.getInstance().getLoginData())) {
            // Uses the user id when the login data has no user name, so the row shows the id until
            // owner info arrives.
            tvName.setText(TextUtils.isEmpty(SmartVillageApp.getInstance().getLoginData().getUserName()) ? SmartVillageApp.getInstance().getLoginData().getUserId() : SmartVillageApp.getInstance().getLoginData().getUserName());
        }
        // Success and failure both end in showUserInfo.
        presenter.getOwnerInfo();
    }

    @Override
    public void saveCallcack() {
    }

    @Override
    public void saveUserInfoSucceed(String name, int sex) {
    }

    @Override
    public void getOwnerInfoSucceed() {
        showUserInfo();
    }

    @Override
    public void getOwnerInfoFailure(String msg) {
        // Failure still redraws from whatever owner info is already cached.
        showUserInfo();
    }

    /**
     * Does nothing when no owner info is cached. Otherwise the name is the cached name, or the
     * login user id if that name is empty. The sex is the cached sex name, or "男" when that is
     * empty.
     */
    private void showUserInfo() {
        GetOwnerInfoData data = LoginCache.loadOwnerInfo();
        if (data != null) {
            if (TextUtils.isEmpty(data.getName())) {
                LoginData loginData = SmartVillageApp.getInstance().getLoginData();
                if (loginData != null)
                    tvName.setText(loginData.getUserId());
            } else
                tvName.setText(data.getName());

            tvSex.setText(TextUtils.isEmpty(data.getSexName()) ? "男" : data.getSexName());
        }
    }

    /**
     * 显示更改性别弹窗
     */
    private void showSexDialog() {
        // Reuses the head-image popup layout and relabels its camera and photo buttons as the two
        // sex choices.
        View popupwindowView = LayoutInflater.from(getHoldActivity()).inflate(R.layout.layout_head_image_popupwindow, null);

        TextView btn_camera = (TextView) popupwindowView.findViewById(R.id.btn_camera);
        btn_camera.setText(getString(R.string.sex_man));
        TextView btn_photo = (TextView) popupwindowView.findViewById(R.id.btn_photo);
        btn_photo.setText(getString(R.string.sex_woman));

        TextView btn_cancel = (TextView) popupwindowView.findViewById(R.id.btn_cancel);
        popupWindow = new PopupWindow(popupwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, outside-touchable and focusable settings let a tap outside
        // or the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 在底部显示
        popupWindow.showAtLocation(getHoldActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        btn_camera.setTag(R.id.event_key_id, "personInfo_selectSexMale");
        btn_photo.setTag(R.id.event_key_id, "personInfo_selectSexFemale");
        btn_cancel.setTag(R.id.event_key_id, "personInfo_selectSex");
        // One listener serves all four views. A chosen sex is written to tvSex before saveInfo
        // runs, so the label changes whatever the save's outcome.
        View.OnClickListener clickListener = v -> {
            EventClickUtils.trackViewClick(v);
            switch (v.getId()) {
                case R.id.btn_camera://男
                    popupWindow.dismiss();
                    tvSex.setText("男");
                    saveInfo(SEX.MALE.value);
                    break;
                case R.id.btn_photo://女
                    popupWindow.dismiss();
                    tvSex.setText("女");
                    saveInfo(SEX.FEMALE.value);
                    break;
                case R.id.view_outside_popup:
                case R.id.btn_cancel://取消
                    popupWindow.dismiss();
                    break;
            }
        };
        // The layout's own outside area also dismisses the popup when tapped.
        View outSideView = popupwindowView.findViewById(R.id.view_outside_popup);

        outSideView.setOnClickListener(clickListener);
        btn_camera.setOnClickListener(clickListener);
        btn_photo.setOnClickListener(clickListener);
        btn_cancel.setOnClickListener(clickListener);

    }

    /**
     * 保存用户信息
     *
     * @param sex
     */
    private void saveInfo(int sex) {
        // The name sent with the sex is the cached owner name, or the login user id when that is
        // empty. Nothing is saved when no owner info is cached, or when the name is empty and
        // there is no login data.
        String name;
        GetOwnerInfoData data = LoginCache.loadOwnerInfo();
        if (data != null) {
            if (TextUtils.isEmpty(data.getName())) {
                if (SmartVillageApp.getInstance().getLoginData() == null)
                    return;

                name = SmartVillageApp.getInstance().getLoginData().getUserId();
            } else
                name = data.getName();

            presenter.saveUserInfo(name, sex);
        }
    }

    /**
     * Lets MeInfoNameFragment hand the edited name back to this page.
     */
    public interface UpdateNameCallback {
        void result(String param);
    }
}
