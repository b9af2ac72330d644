/*
 * Shows a read-only detail screen for one resident of a house. newInstance packs the resident and
 * house name into the fragment arguments, and onCreate reads them back. onCreateView binds the
 * text and image views, and onViewCreated then calls initData to fill them. The fragment registers
 * itself as the view of an AddResidentPresenter, but every callback of that view interface is
 * empty here, so nothing the presenter reports changes what is shown.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.meModule.entity.UserType;
import com.hd.smartVillage.modules.meModule.interfaces.IHouseView;
import com.hd.smartVillage.modules.meModule.presenter.AddResidentPresenter;
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.utils.IdCardUtil;
import com.hd.smartVillage.utils.ImageLoader2;
import com.hd.smartVillage.utils.LogUtils;

import java.util.List;

/**
 * 住户详情
 */

public class UpdateResidentOwnerFragment extends BaseFragment<AddResidentPresenter, IHouseView.AddResident>
        implements IHouseView.AddResident {

    private GetHouseDataResponse.Resident resident;
    ImageView iv_photo;
    TextView tvName;
    TextView tv_role;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvIdType;
    TextView tvIDCard;
    private String houseName;

    /**
     * 创建并返回UpdateResidentOwnerFragment实例
     *
     * @return UpdateResidentOwnerFragment
     */
    public static UpdateResidentOwnerFragment newInstance(String houseName, GetHouseDataResponse.Resident resident) {
        UpdateResidentOwnerFragment fragment = new UpdateResidentOwnerFragment();
        Bundle args = new Bundle();
        // The resident is stored as Serializable and the house name as a string, under the same
        // "resident" and "houseName" keys that onCreate reads; the keys in both places must match.
        args.putSerializable("resident", resident);
        args.putString("houseName", houseName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AddResidentPresenter initPresenter() {
        return new AddResidentPresenter();
    }

    /**
     * 创建View实例
     */
    @Override
    protected IHouseView.AddResident initView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resident = (GetHouseDataResponse.Resident) getArguments().getSerializable("resident");
            houseName = getArguments().getString("houseName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setCustomLayout(R.layout.fragment_resident_owner, getString(R.string.resident_detail));
        tvAddress = (TextView)view.findViewById(R.id.tv_address);
        iv_photo = (ImageView)view.findViewById(R.id.iv_photo);
        tvName = (TextView)view.findViewById(R.id.tv_name);
        tv_role = (TextView)view.findViewById(R.id.tv_role);
        tvPhone = (TextView)view.findViewById(R.id.tv_phone);
        tvIdType = (TextView)view.findViewById(R.id.tv_id_type);
        tvIDCard = (TextView)view.findViewById(R.id.tv_id_card);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // Runs from onViewCreated, after onCreate has read resident and onCreateView has bound the
        // views; resident is used without a check, so the fragment must be built through
        // newInstance with a resident.
        LogUtils.log("sz", "resident.: "+resident.toString());
        tvAddress.setText(houseName);
        // The photo address is the server's owner image endpoint with the resident's image value
        // appended as the facePic query parameter, and the loader draws the picture cropped to a
        // circle.
        String imageUrl = ApiUrls.getServerUrl(false, "https://cloud.company.example/api/") + "ownerInfo/getOwnerImage?facePic=" + resident.getImage();
        ImageLoader2.loadCircleImage(getContext(),imageUrl,iv_photo);
        tvName.setText(resident.getName());
        // The stored user type is turned into display text through UserType.getValue before it is
        // shown.
        tv_role.setText( UserType.getValue(resident.getUserType()));
        tvPhone.setText(resident.getPhone());
        tvIdType.setText(resident.getIdenType());
        // The ID number is formatted and shown only when it is non-empty; otherwise the field
        // keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(resident.getIdenNum())){
            tvIDCard.setText(IdCardUtil.format(resident.getIdenNum()));
        }
    }

    @Override
    protected void tvMore() {
        super.tvMore();
    }

    @Override
    public void uploadImageFailure() {

    }

    @Override
    public void uploadImageSuccess(String image) {

    }

    @Override
    public void updateCertificateList(List<GetIDTypeData> certificateList) {

    }

    @Override
    public void addResidentCallback(boolean success, String residentUuid) {

    }

    @Override
    public void updateResidentCallback() {

    }


    @Override
    public void deleteResidentCallback() {

    }
}
