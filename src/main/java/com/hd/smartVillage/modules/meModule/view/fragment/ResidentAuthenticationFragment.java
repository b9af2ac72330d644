/*
 * Collects a certificate type and the last four digits of its number, then asks the presenter to
 * authenticate the resident. The types come from queryCertificateList when the view is created and
 * fill a popup that opens from the bottom of the screen. The first type is picked automatically if
 * none is chosen yet. The confirm button only changes its look while input is incomplete;
 * authenticate checks the same two conditions itself and shows a toast for what is missing.
 * Success replaces the first role of the login data and clears the stack to the house list;
 * failure shows the server's message below the field.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.modules.meModule.interfaces.IResidentAuthenticationView;
import com.hd.smartVillage.modules.meModule.presenter.ResidentAuthenticationPresenter;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.utils.KeyboardUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 居民认证：选择证件类型并填写证件号后4位，由物业登记的住户信息确认身份。
 * A confirmed resident gets the role the server answers with and lands on the house list (an owner
 * is then asked to upload a face photo). Anyone not registered by the property can add the house
 * by hand instead (AddHouseFragment).
 */
public class ResidentAuthenticationFragment extends BaseFragment<ResidentAuthenticationPresenter, IResidentAuthenticationView>
        implements IResidentAuthenticationView {

    /**
     * Length of the certificate number tail the server compares.
     */
    private static final int LAST_NUM_LENGTH = 4;

    private TextView tvCertificate;
    private EditText etLastNum;
    private Button btConfirm;
    private TextView tvFail;
    private PopupWindow certificatePopup;
    private ListView certificateListView;
    /**
     * Kept in the same order as the popup's name list, so a tapped position indexes it.
     */
    private final List<GetIDTypeData> certificates = new ArrayList<>();
    /**
     * Null until the user, or the first loaded list, picks a type. Both the button look and
     * authenticate check it.
     */
    private GetIDTypeData selectedCertificate;

    public static ResidentAuthenticationFragment newInstance() {
        ResidentAuthenticationFragment fragment = new ResidentAuthenticationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected ResidentAuthenticationPresenter initPresenter() {
        return new ResidentAuthenticationPresenter();
    }

    @Override
    protected IResidentAuthenticationView initView() {
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setCustomLayout(R.layout.fragment_resident_authentication, "居民认证");
        tvCertificate = (TextView) view.findViewById(R.id.ra_tv_certificate);
        etLastNum = (EditText) view.findViewById(R.id.ra_et_last_num);
        btConfirm = (Button) view.findViewById(R.id.ra_bt_confirm);
        tvFail = (TextView) view.findViewById(R.id.ra_tv_fail);
        view.findViewById(R.id.ra_rl_certificate).setOnClickListener(this);
        view.findViewById(R.id.ra_tv_add_house).setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        // Any edit hides an earlier failure message and re-evaluates the button.
        etLastNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvFail.setVisibility(View.GONE);
                refreshConfirmState();
            }
        });
        initCertificatePopup();
        // Runs once at creation, so the button starts with the disabled look because nothing is
        // selected yet.
        refreshConfirmState();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.queryCertificateList();
    }

    private void initCertificatePopup() {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_card_popupwindow, null);
        certificateListView = (ListView) layout.findViewById(R.id.lv_certificate);
        certificatePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a touch outside the popup or the back key
        // close it. The view_outside_popup area inside the layout closes it as well.
        certificatePopup.setOutsideTouchable(true);
        certificatePopup.setFocusable(true);
        layout.findViewById(R.id.view_outside_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                certificatePopup.dismiss();
            }
        });
        certificateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCertificate(certificates.get(position));
                certificatePopup.dismiss();
            }
        });
    }

    private void selectCertificate(GetIDTypeData certificate) {
        selectedCertificate = certificate;
        tvCertificate.setText(certificate.getName());
        refreshConfirmState();
    }

    private void refreshConfirmState() {
        boolean ready = selectedCertificate != null && etLastNum.getText().length() == LAST_NUM_LENGTH;
        // Only the background changes. The button stays clickable, which is why authenticate
        // repeats both checks.
        btConfirm.setBackgroundResource(ready ? R.drawable.bt_bg : R.drawable.bt_bg_unable);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ra_rl_certificate) {
            // Hidden so the keyboard from the digit field does not cover the popup at the bottom.
            KeyboardUtils.hideKeyboard(getActivity());
            // With no types loaded, the tap retries the query instead of opening an empty popup.
            // The popup does not open by itself when the answer arrives; the user taps again.
            if (certificates.isEmpty()) {
                presenter.queryCertificateList();
            } else {
                certificatePopup.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
            }
        } else if (id == R.id.ra_bt_confirm) {
            authenticate();
        } else if (id == R.id.ra_tv_add_house) {
            addFragmentAddHide(AddHouseFragment.newInstance(), this);
        }
    }

    private void authenticate() {
        if (selectedCertificate == null) {
            ToastUtils.showToast("请选择证件类型");
            return;
        }
        // Trimmed here but not in refreshConfirmState. So " 1234" is 5 characters and gives the
        // disabled look, yet it passes this check as "1234".
        String lastNum = etLastNum.getText().toString().trim();
        if (lastNum.length() != LAST_NUM_LENGTH) {
            ToastUtils.showToast("请输入证件号码后" + LAST_NUM_LENGTH + "位");
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity());
        tvFail.setVisibility(View.GONE);
        // Sends the type's code, not its display name.
        presenter.requestResidentAuthentication(selectedCertificate.getCode(), lastNum);
    }

    @Override
    public void updateCertificateList(List<GetIDTypeData> list) {
        certificates.clear();
        if (list != null) {
            certificates.addAll(list);
        }
        List<String> names = new ArrayList<>();
        for (GetIDTypeData certificate : certificates) {
            names.add(certificate.getName());
        }
        certificateListView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_layout_card_popupwindow, names));
        // The first type (the ID card) is the usual choice.
        if (selectedCertificate == null && !certificates.isEmpty()) {
            selectCertificate(certificates.get(0));
        }
    }

    @Override
    public void authenticationOwnerSuccess(RoleEnum roleEnum) {
        hideLoadingDialog();
        ToastUtils.showToast("认证成功");
        LoginData loginData = SmartVillageApp.getInstance().getLoginData();
        // Only the first role is replaced, and only when the role list is non-empty; a null or
        // empty list leaves the login data unchanged.
        if (loginData != null && loginData.getRoles() != null && !loginData.getRoles().isEmpty()) {
            loginData.getRoles().set(0, roleEnum);
        }
        presenter.getOwnerHouseList();
        // The flag passed to the house list is true only for RoleEnum.OWNER.
        clearTopFragment(HouseListFragment.newInstance(roleEnum == RoleEnum.OWNER));
    }

    @Override
    public void authenticationOwnerFail(String failMsg) {
        hideLoadingDialog();
        // A null or empty message falls back to a generic hint. The next edit of the digits hides
        // it again.
        tvFail.setText(failMsg == null || failMsg.isEmpty() ? "认证失败，请核对证件信息" : failMsg);
        tvFail.setVisibility(View.VISIBLE);
    }
}
