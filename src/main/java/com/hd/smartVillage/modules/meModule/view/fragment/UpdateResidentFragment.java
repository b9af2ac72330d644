/*
 * Shows one resident of a house for viewing, editing and deleting. The creation arguments carry
 * the house name, an edit flag and the resident. onCreate reads them, onCreateView fills the
 * fields from the resident and locks them, and onViewCreated builds the delete dialog and sets the
 * house name. The header's more button switches between unlocking the fields and saving them
 * through the presenter's updateResident. The delete button asks for confirmation and calls
 * deleteResident, whose callback tells the list owner and goes back.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.meModule.interfaces.IHouseView;
import com.hd.smartVillage.modules.meModule.presenter.AddResidentPresenter;
import com.hd.smartVillage.restful.model.house.DeleteResidentRequest;
import com.hd.smartVillage.restful.model.house.InsertResidentRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.utils.ToastUtils;

import java.util.List;

/**
 * 功能：
 * 修改住户信息
 */
@Deprecated
public class UpdateResidentFragment extends BaseFragment<AddResidentPresenter, IHouseView.AddResident> implements IHouseView.AddResident {

    Unbinder unbinder;

    private String houseName;
    private int editEnable;
    /**
     * Read from the arguments in onCreate. setDisable, the delete request and the save path all
     * dereference it, so the arguments must carry a non-null resident.
     */
    private GetHouseDataResponse.Resident resident;


    /**
     * Set by the list owner after creation; only the delete callback is invoked in this class.
     */
    private HouseListFragment.UpdateResidentCallback updateResidentCallback;

    private HouseListFragment.DeleteResidentCallback deleteResidentCallback;

    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.et_resident_name)
    EditText etResidentName;
    @BindView(R.id.et_resident_phone)
    EditText etResidentPhone;
    @BindView(R.id.bt_resident_delete)
    Button btDelete;
    @BindView(R.id.rg_user_type)
    RadioGroup rgUserType;
    @BindView(R.id.rb_resident_family)
    RadioButton rbFamily;
    @BindView(R.id.rb_resident_renter)
    RadioButton rbRenter;

    private AlertDialog alertDialog;


    /**
     * userType is stored under the "editEnable" key and read back into editEnable.
     */
    public static UpdateResidentFragment newInstance(String houseName, int userType, GetHouseDataResponse.Resident resident) {
        UpdateResidentFragment fragment = new UpdateResidentFragment();

        Bundle args = new Bundle();

        args.putString("houseName", houseName);
        args.putSerializable("resident", resident);
        args.putInt("editEnable", userType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep their defaults of null and 0.
        if (getArguments() != null) {
            houseName = getArguments().getString("houseName");
            editEnable = getArguments().getInt("editEnable");
            resident = (GetHouseDataResponse.Resident) getArguments().getSerializable("resident");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout and title go through the base class's setCustomLayout, and the view it
        // returns is what gets bound.
        View view = setCustomLayout(R.layout.fragment_resident_update, getString(R.string.update_resident));
        unbinder = ButterKnife.bind(this, view);
        // The listeners are attached before setDisable, so checking the renter option there also
        // recolors it. A checked option turns white and an unchecked one takes the invite-text
        // color.
        rbFamily.setOnCheckedChangeListener(changeListener);
        rbRenter.setOnCheckedChangeListener(changeListener);
        setDisable();
        return view;
    }

    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked)
                buttonView.setTextColor(getHoldActivity().getResources().getColor(R.color.colorWhite));
            else
                buttonView.setTextColor(getHoldActivity().getResources().getColor(R.color.colorInviteText));
        }
    };

    /**
     * Fills the fields from the resident and locks them. User type 3 checks the renter option; any
     * other value leaves the layout's default selection, which matches the save path's mapping of
     * 2 to family and 3 to renter.
     */
    private void setDisable() {
        etResidentName.setText(resident.getName());
        etResidentPhone.setText(resident.getPhone());
        if (resident.getUserType() == 3) rbRenter.setChecked(true);
        rbFamily.setEnabled(false);
        rbRenter.setEnabled(false);
        etResidentName.setEnabled(false);
        etResidentPhone.setEnabled(false);
        rgUserType.setEnabled(false);
    }

    /**
     * Unlocks the views that setDisable locked and leaves their contents unchanged.
     */
    private void setEnable() {
        etResidentName.setEnabled(true);
        etResidentPhone.setEnabled(true);
        rgUserType.setEnabled(true);
        rbFamily.setEnabled(true);
        rbRenter.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected IHouseView.AddResident initView() {
        return this;
    }

    @Override
    protected AddResidentPresenter initPresenter() {
        return new AddResidentPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解除绑定
        unbinder.unbind();
    }

    @OnClick({R.id.bt_resident_delete})
    public void onDeleteClick(View view) {
        // The base class's onClick runs first. alertDialog is built in onViewCreated, and until
        // then it is null.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_resident_delete:
                alertDialog.show();
                break;
        }
    }

    /**
     * Built again each time the view is created. Because it is not cancelable, only its two
     * buttons close it. Confirming sends the resident's court and resident ids to the presenter,
     * and the result arrives in deleteResidentCallback.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHoldActivity());
        builder.setCancelable(false);
        builder.setTitle("\u5220\u9664\u63d0\u793a");
        builder.setMessage("\u786e\u8ba4\u8981\u5220\u9664\u8be5\u8bb0\u5f55");
        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteResident(new DeleteResidentRequest(
                        resident.getCourtUuid(),
                        resident.getUuid()));
            }
        });
        alertDialog = builder.create();
    }

    /**
     * Returns true at the first empty field and shows that field's tip. The name is checked before
     * the phone, so only one tip appears per attempt.
     */
    private boolean checkInvalid() {
        if (checkTextInvalid(etResidentName, "\u8bf7\u586b\u5199\u59d3\u540d")) return true;
        if (checkTextInvalid(etResidentPhone, "\u8bf7\u586b\u5199\u624b\u673a\u53f7\u7801")) return true;
        return false;
    }

    private boolean checkTextInvalid(TextView tv, String tips) {
        if (StringUtils.isEmpty(tv.getText().toString())) {
            ToastUtils.showToast(tips);
            return true;
        }
        return false;
    }

    @Override
    public void updateCertificateList(List<GetIDTypeData> list) {

    }

    @Override
    public void addResidentCallback(boolean ret, String errMsg) {

    }

    @Override
    public void updateResidentCallback() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This runs after onCreateView has bound the views, so the dialog and the house label are
        // ready by the time the view is shown.
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        tvHouseName.setText(houseName);
    }

    public void setUpdateResidentCallback(HouseListFragment.UpdateResidentCallback updateResidentCallback) {
        this.updateResidentCallback = updateResidentCallback;
    }

    public void setDeleteResidentCallback(HouseListFragment.DeleteResidentCallback deleteResidentCallback) {
        this.deleteResidentCallback = deleteResidentCallback;
    }


    @Override
    public void deleteResidentCallback() {
        // Hides the loading dialog and, if a callback was set, tells the list owner which resident
        // was removed; then it leaves the page through a back press.
        view.hideLoadingDialog();
        if (deleteResidentCallback != null)
            deleteResidentCallback.deleteResident(resident);
        getActivity().onBackPressed();
    }

    @Override
    public void uploadImageSuccess(String imageUrl) {

    }

    @Override
    public void uploadImageFailure() {

    }

    @Override
    protected void tvMore() {
        super.tvMore();
        // The button's label acts as the state. While it reads the edit text, a tap unlocks the
        // fields and relabels the button as save; otherwise the tap validates the form and saves.
        // After a save the fields stay unlocked and the label stays on save.
        if (tvMore.getText().toString().equals(getString(R.string.edit))) {
            setEnable();
            tvMore.setText(getString(R.string.save));
        } else {
            if (checkInvalid()) return;
            // The request starts from the resident's current values, and then the name, phone and
            // type are overwritten from the form. The resident is updated alongside it, so its
            // local copy matches what was sent before the server answers.
            InsertResidentRequest request = new InsertResidentRequest(resident.getCourtUuid(),
                    resident.getHouseUuid(),
                    resident.getName(),
                    resident.getUserType(),
                    resident.getPhone());
            request.setName(etResidentName.getText().toString());
            resident.setName(etResidentName.getText().toString());
            request.setPhone(etResidentPhone.getText().toString());
            resident.setPhone(etResidentPhone.getText().toString());
            // Family maps to user type 2, and anything else, including no selection, maps to 3.
            // For example, choosing family sends 2, and setDisable will show it as family again
            // because only 3 selects renter.
            request.setUserType(rgUserType.getCheckedRadioButtonId() == R.id.rb_resident_family ? 2 : 3);
            resident.setUserType(request.getUserType());
            presenter.updateResident(request);
        }
    }
}
