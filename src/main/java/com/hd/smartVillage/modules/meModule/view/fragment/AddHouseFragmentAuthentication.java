/*
 * Final verification step: the user types the last 8 characters of an ID number, and tapping Next
 * stores them in the shared HouseInfoSingle and asks the presenter for the last check. On success
 * it empties that holder, marks the cached login data's first role as OWNER, requests the owner's
 * house list and clears the fragment stack down to a new HouseListFragment.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.modules.meModule.entity.HouseInfoSingle;
import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.modules.meModule.presenter.AddHouseAuthenticatePresenter;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.widget.IdentityCardInput;
import com.hd.smartVillage.widget.SimpleTextWatcher;

/**
 * 描述：第三步，手机身份证号绑定
 */
public class AddHouseFragmentAuthentication extends BaseFragment<AddHouseAuthenticatePresenter, IAddHouseView.IAuthenticateView> implements View.OnClickListener, View.OnFocusChangeListener, IAddHouseView.IAuthenticateView {

    private IdentityCardInput editCard;
    private Button tvNext;
    private HouseInfoSingle houseInfoSingle = HouseInfoSingle.getInstance();

    public static AddHouseFragmentAuthentication newInstance() {
        AddHouseFragmentAuthentication fragment = new AddHouseFragmentAuthentication();
        Bundle args = new Bundle();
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
        View view = setCustomLayout(R.layout.fragment_house_add_authentication, getString(R.string.verify_house));
        tvNext = (Button) view.findViewById(R.id.bt_house_add);
        editCard = (IdentityCardInput) view.findViewById(R.id.tc_card_input);
        // The button style is refreshed on every edit of the card input.
        editCard.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                btFinish();
            }
        });
        tvNext.setOnClickListener(this);
        return view;
    }

    /**
     * Exactly 8 characters shows the enabled background; 7 or 9 characters shows the disabled one.
     */
    private void btFinish() {
        if (editCard != null) {
            tvNext.setBackgroundResource(editCard.getText().length() == 8
                    ? R.drawable.bt_bg : R.drawable.bt_bg_unable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeValue();
    }

    private void resumeValue() {
        // Restores digits entered on an earlier visit to this step.
        if (!StringUtils.isEmpty(houseInfoSingle.getLastNum())) {
            editCard.setText(houseInfoSingle.getLastNum());
        }
    }

    @Override
    protected AddHouseAuthenticatePresenter initPresenter() {
        return new AddHouseAuthenticatePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_house_add:
                // Only inputs shorter than 8 characters are rejected here.
                if (editCard.getText().toString().length() < 8) {
                    ToastUtils.showToast("请输入证件后8位");
                    return;
                }
                //查询服务器是否有相同身份证号信息，匹配用户信息
                houseInfoSingle.setLastNum(editCard.getText().toString());
                presenter.authenticateHouseLastStep();
                break;
        }
    }

    //添加房产成功
    @Override
    public void authenticateSuccess() {
        ToastUtils.showToast("房屋验证成功");
        // The flow ends here, so the holder shared by all three steps is cleared.
        houseInfoSingle.clear();
        houseInfoSingle = null;
        view.hideLoadingDialog();
        //房主类型跟改变
        LoginData loginData = SmartVillageApp.getInstance().getLoginData();
        if (!StringUtils.isEmpty(loginData)) {
            // Element 0 of the roles list is replaced with OWNER so the cached login data reflects
            // that the user now owns a house. This needs the list to have at least one entry.
            loginData.getRoles().set(0, RoleEnum.OWNER);
        }
        presenter.getOwnerHouseList();
        // Clears the fragments above and shows a fresh house list.
        clearTopFragment(HouseListFragment.newInstance());
    }

    @Override
    protected IAddHouseView.IAuthenticateView initView() {
        return this;
    }
}
