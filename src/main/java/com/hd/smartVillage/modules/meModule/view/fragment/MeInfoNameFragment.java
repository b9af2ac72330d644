/*
 * Screen for editing the user's name. It is prefilled from the "name" argument, and input is
 * filtered as it is typed to letters, digits and common CJK ideographs. Tapping the toolbar save
 * text sends the name, with the sex code from the cached owner info, through the presenter. On
 * success it shows a toast, passes the entered text to the UpdateNameCallback and pops the back
 * stack. The callback must therefore be set with setUpdateNameCallback before a save can succeed.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.meModule.interfaces.IMeInfoView;
import com.hd.smartVillage.modules.meModule.presenter.MeInfoPresenter;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoData;
import com.hd.smartVillage.utils.InputValidator;
import com.hd.smartVillage.utils.KeyboardUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.SimpleTextWatcher;

/**
 * 设置姓名或者昵称
 */
public class MeInfoNameFragment extends BaseFragment<MeInfoPresenter, IMeInfoView> implements IMeInfoView {


    @BindView(R.id.et_input_name)
    EditText edName;
    @BindView(R.id.iv_input_delete)
    ImageView ivInputDelete;

    Unbinder unbinder;


    /**
     * Initial name taken from the arguments in onCreate; used only to prefill the field.
     */
    private String nameValue;

    private MeInfoFragment.UpdateNameCallback updateNameCallback;


    public MeInfoNameFragment() {
    }

    /**
     * The parameter is the starting name, stored under the "name" key that onCreate reads.
     */
    public static MeInfoNameFragment newInstance(String type) {
        MeInfoNameFragment fragment = new MeInfoNameFragment();
        Bundle args = new Bundle();
        args.putString("name", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nameValue = getArguments().getString("name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = setCustomLayout(R.layout.fragment_me_name_info, getString(R.string.setting_name));
        setCustomTvMore(getString(R.string.save));
        unbinder = ButterKnife.bind(this, contentView);
        // A prefilled name also shows the delete icon, which the watcher would otherwise show only
        // after typing.
        if (!StringUtils.isEmpty(nameValue)) {
            edName.setText(nameValue);
            ivInputDelete.setVisibility(View.VISIBLE);
        }
        edName.addTextChangedListener(new SimpleTextWatcher() {
            String filteredStr;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The views are null after unbind, so late text events are ignored.
                if (ivInputDelete == null) {
                    return;
                }
                if (s.length() > 0) {
                    ivInputDelete.setVisibility(View.VISIBLE);
                } else {
                    ivInputDelete.setVisibility(View.INVISIBLE);
                }

                String inputStr = edName.getText().toString();
                // Removes every character outside a-z, A-Z, 0-9 and U+4E00 to U+9FA5, so "Li
                // Ming!" becomes "LiMing". Calling setText fires this watcher again, but the text
                // is already filtered, so the second pass changes nothing. The cursor then moves
                // to the end.
                filteredStr = InputValidator.replaceAll(inputStr, "[^a-zA-Z0-9\u4e00-\u9fa5]", "");
                if (!inputStr.equals(filteredStr)) {
                    edName.setText(filteredStr);
                    edName.setSelection(filteredStr.length());
                }
            }
        });

        return contentView;
    }

    @Override
    protected MeInfoPresenter initPresenter() {
        return new MeInfoPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Hides any keyboard still open from the name field when the screen goes away.
        KeyboardUtils.hideKeyboard(getHoldActivity());
    }

    @OnClick({
            R.id.iv_input_delete})
    public void itemClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_input_delete:
                // Clearing the text fires the watcher, which hides the delete icon.
                edName.setText("");
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void tvMore() {
        super.tvMore();
        // The local variable hides the nameValue field and reads the current, already filtered
        // text.
        String nameValue = edName.getText().toString();
        if (!TextUtils.isEmpty(nameValue)) {
            saveInfo(nameValue);
        } else {
            ToastUtils.show(R.string.name_can_not_empty_tips);
        }

    }

    @Override
    public void getOwnerInfoSucceed() {
    }

    @Override
    public void getOwnerInfoFailure(String msg) {

    }

    @Override
    public void saveUserInfoSucceed(String nickName, int sex) {
        ToastUtils.show(R.string.modify_info_succeed_tips);
        updateNameCallback.result(edName.getText().toString());
        getFragmentManager().popBackStack();
    }

    @Override
    public void saveCallcack() {

    }

    @Override
    protected IMeInfoView initView() {
        return this;
    }

    public void setUpdateNameCallback(MeInfoFragment.UpdateNameCallback updateNameCallback) {
        this.updateNameCallback = updateNameCallback;
    }

    private void saveInfo(String nameValue) {
        GetOwnerInfoData getOwnerInfoData = LoginCache.loadOwnerInfo();
        // Without cached owner info nothing is sent and no message is shown.
        if (getOwnerInfoData != null) {
            presenter.saveUserInfo(nameValue, getOwnerInfoData.getSexCode());
        }
    }

}
