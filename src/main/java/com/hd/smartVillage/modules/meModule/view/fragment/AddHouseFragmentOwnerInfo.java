/*
 * Second step of adding a house: the owner's name and a certificate type. The certificate types
 * are fetched by the presenter in onViewCreated and delivered to updateCertificateList, which
 * fills a ListView inside a bottom PopupWindow. Picking a type stores the matching GetIDTypeData
 * in the shared HouseInfoSingle. Next stores the name and asks the presenter for the second check,
 * and success opens AddHouseFragmentAuthentication.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.meModule.entity.HouseInfoSingle;
import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.modules.meModule.presenter.AddHouseOwnerInfoPresenter;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：输入姓名，证件类型，证件号
 */
public class AddHouseFragmentOwnerInfo extends BaseFragment<AddHouseOwnerInfoPresenter, IAddHouseView.IOwnerInfoView> implements View.OnClickListener, IAddHouseView.IOwnerInfoView {

    private RelativeLayout rlOwnerCertificate;
    private TextView tvOwnerCertificate;
    private EditText etOwnerName;
    private Button btNext;
    //pop的form控件
    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * Kept parallel with certificateList by position; an item click uses one index in both lists.
     */
    private List<String> listData;//包含证件的信息
    private List<GetIDTypeData> certificateList;//服务器查询到的证件类型列表
    private ArrayAdapter arrayAdapter;
    private HouseInfoSingle houseInfoSingle = HouseInfoSingle.getInstance();

    public static AddHouseFragmentOwnerInfo newInstance() {
        AddHouseFragmentOwnerInfo fragment = new AddHouseFragmentOwnerInfo();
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
        View view = setCustomLayout(R.layout.fragment_house_add_owner_info, getString(R.string.verify_house));
        rlOwnerCertificate = (RelativeLayout) view.findViewById(R.id.rl_owner_certificate);
        rlOwnerCertificate.setOnClickListener(this);
        tvOwnerCertificate = (TextView) view.findViewById(R.id.tv_owner_certificate);
        etOwnerName = (EditText) view.findViewById(R.id.et_owner_name);
        btNext = (Button) view.findViewById(R.id.bt_house_add);
        btNext.setOnClickListener(this);
        etOwnerName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit to the name re-evaluates the Next button against the current
                // certificate label.
                btFinish(s.toString(), tvOwnerCertificate.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeValue();
    }

    //判断下一步是否可以点击
    private void btFinish(String ownerName, String certificateName) {
        if (!TextUtils.isEmpty(etOwnerName.getText()) && !TextUtils.isEmpty(certificateName)) {
            btNext.setBackgroundResource(R.drawable.add_house_bt_selector);
        } else {
            btNext.setBackgroundResource(R.drawable.bt_bg_unable);
        }
    }

    //加载之前输入的信息
    private void resumeValue() {
        if (!StringUtils.isEmpty(houseInfoSingle.getOwnerName())) {
            etOwnerName.setText(houseInfoSingle.getOwnerName());
        }
        // The certificate label is restored only when the stored certificate and its name are both
        // present.
        if (!StringUtils.isEmpty(houseInfoSingle.getCertificate()) && !StringUtils.isEmpty(houseInfoSingle.getCertificate().getName())) {
            tvOwnerCertificate.setText(houseInfoSingle.getCertificate().getName());
        }
        btFinish(etOwnerName.toString(), tvOwnerCertificate.getText().toString());
    }

    @Override
    protected AddHouseOwnerInfoPresenter initPresenter() {
        return new AddHouseOwnerInfoPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The popup and its list must exist before the certificate query, because
        // updateCertificateList writes into listData and listView.
        initDialog();
        presenter.queryCertificateList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_owner_certificate:
                //判断输入法是否开启状态
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.bt_house_add:
                //验证填写的正确性和有效性
                if (checkInvalid()) {
                    houseInfoSingle.setOwnerName(etOwnerName.getText().toString());
                    presenter.authenticateHouseSecondStep();
                }
                break;
        }
    }

    //判断输入信息的有效性
    private boolean checkInvalid() {
        if (checkTextInvalid(etOwnerName, "请填写姓名")
                || checkTextInvalid(tvOwnerCertificate, "请选择证件类型")) {
            return false;
        }
        return true;
    }

    /**
     * 判断单个控件填写的有效性
     *
     * @param textView textView
     * @param tip      tip
     * @return 有效性
     */
    private boolean checkTextInvalid(TextView textView, String tip) {
        if (StringUtils.isEmpty(textView.getText().toString())) {
            ToastUtils.showToast(tip);
            return true;
        }
        return false;
    }

    //初始化弹窗控件
    private void initDialog() {
        View layout = LayoutInflater.from(getHoldActivity()).inflate(R.layout.layout_card_popupwindow, null);
        listView = (ListView) layout.findViewById(R.id.lv_certificate);
        // Full width with height fitted to its content. Outside touches and the view_outside_popup
        // overlay both dismiss it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        layout.findViewById(R.id.view_outside_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The same position indexes listData for the label and certificateList for the
                // stored object.
                tvOwnerCertificate.setText(listData.get(position));
                popupWindow.dismiss();
                houseInfoSingle.setCertificate(certificateList.get(position));
                btFinish(etOwnerName.toString(), tvOwnerCertificate.getText().toString());
            }
        });
        listData = new ArrayList<>();
        // The adapter wraps an array copy of listData, which is empty at this point, so later
        // changes to listData do not reach it.
        arrayAdapter = new ArrayAdapter(getHoldActivity(), R.layout.item_layout_card_popupwindow, listData.toArray());
        listView.setAdapter(arrayAdapter);
    }

    // 刷新证件类型列表
    @Override
    public void updateCertificateList(List<GetIDTypeData> certificateList) {
        this.certificateList = certificateList;
        listData.clear();
        for (GetIDTypeData certificate : certificateList) {
            listData.add(certificate.getName());
        }
        // A new adapter is built because the old one holds its own array copy and would not show
        // the refreshed names.
        arrayAdapter = new ArrayAdapter(getHoldActivity(), R.layout.item_layout_card_popupwindow, listData.toArray());
        listView.setAdapter(arrayAdapter);
    }

    @Override
    public void authenticateSuccess() {
        addFragment(AddHouseFragmentAuthentication.newInstance());
    }

    @Override
    protected IAddHouseView.IOwnerInfoView initView() {
        return this;
    }
}
