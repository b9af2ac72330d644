/*
 * Lets the user edit one resident of a house: the form is filled from that resident, the edits are
 * checked, and a modify request is sent through the presenter. The house and the resident's index
 * come from the fragment arguments, and the resident is resolved in onCreate before any view uses
 * it. The photo grid holds at most one face image plus a trailing placeholder item. A newly
 * cropped photo is uploaded right away as Base64. If Save is pressed while that upload is pending,
 * the request is held in a field and sent by uploadImageSuccess. Certificate types are loaded by
 * the presenter into a popup list, and the chosen name is mapped back to a code when saving.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.ClipImageActivity;
import com.hd.smartVillage.modules.meModule.entity.UserType;
import com.hd.smartVillage.modules.meModule.interfaces.IHouseView;
import com.hd.smartVillage.modules.meModule.presenter.EditResidentPresenter;
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.restful.model.constant.SEX;
import com.hd.smartVillage.restful.model.newapi.UploadImageRequest;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.ModifyHouseMemberRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.FileUtils;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.utils.PermissionUtils;
import com.hd.smartVillage.utils.InputValidator;
import com.hd.smartVillage.utils.NetworkUtils;
import com.hd.smartVillage.visitor.model.VisitorPhoto;
import com.hd.smartVillage.visitor.adapter.InviteVisitorPhotoAdapter;
import com.hd.smartVillage.widget.TakePhotoDialog;
import com.hd.smartVillage.widget.TimeSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EditResidentFragment extends BaseFragment<EditResidentPresenter, IHouseView.AddResident>
    implements IHouseView.AddResident {

    private static final String TAG = EditResidentFragment.class.getSimpleName();
    /**
     * Request codes that route onActivityResult and the permission results. The camera, pick and
     * crop results each lead to the next step of the photo flow.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.et_resident_name)
    EditText etResidentName;
    @BindView(R.id.til_resident_name)
    TextInputLayout tilResidentName;
    @BindView(R.id.rb_resident_add_sex_male)
    RadioButton rbMale;
    @BindView(R.id.rb_resident_add_sex_female)
    RadioButton rbFemale;
    @BindView(R.id.rg_resident_add_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_resident_phone)
    EditText etResidentPhone;
    @BindView(R.id.til_resident_phone)
    TextInputLayout tilResidentPhone;
    @BindView(R.id.tv_resident_add_certificate_type)
    TextView tvCertificateType;
    @BindView(R.id.et_resident_certificate_number)
    EditText etIdentityNumber;
    @BindView(R.id.til_resident_certificate_number)
    TextInputLayout tilIdentityNumber;
    @BindView(R.id.rc_resident_add_picture)
    RecyclerView rcResidentPhoto;
    @BindView(R.id.rb_resident_family)
    RadioButton rbFamily;
    @BindView(R.id.rb_resident_renter)
    RadioButton rbRenter;
    @BindView(R.id.rg_user_type)
    RadioGroup rgUserType;
    @BindView(R.id.cl_resident_add_agreement)
    ViewGroup vgAgreement;
    @BindView(R.id.v_line_resident_agreement_invalid_date)
    TextView tvAgreementExpiredDate;
    @BindView(R.id.ll_add_resident_error_tip_layout)
    View layoutFailureReason;
    @BindView(R.id.tv_add_resident_error_tip)
    TextView tvFailureReason;

    Unbinder unbinder;
    /**
     * The resident being edited, looked up from currentHouse by position. It stays null if the
     * arguments are missing or the index is out of range.
     */
    private GetHouseDataResponse.Resident currentResident;
    private GetHouseDataResponse currentHouse;
    /**
     * Index of the resident in currentHouse's resident list. It is also passed back to
     * addResidentCallback on success.
     */
    private int position;
    private TimeSelector timeSelector;
    /**
     * Grid items. The last entry is always the empty placeholder added by initPhotoesView, and
     * real photos are inserted before it at size() - 1.
     */
    private List<VisitorPhoto> photos = new ArrayList<>();
    private InviteVisitorPhotoAdapter photoAdapter;
    private File tempFile;
    private PopupWindow certificatePopupWindow;
    private ListView certificateListView;
    private final List<String> certificateNameList = new ArrayList<>();
    /**
     * Certificate types from the presenter. certificateNameList holds their names in the same
     * order for the popup adapter.
     */
    private List<GetIDTypeData> certificateList = new ArrayList<>();
    private HouseListFragment.AddResidentCallback addResidentCallback;
    /**
     * True from when a cropped photo is sent for upload until the upload succeeds, fails or the
     * photo is removed. While true, tvMore only stores the request.
     */
    private boolean uploadingImage;
    /**
     * A modify request waiting for the image upload to finish. It is set to null once handed to
     * the presenter.
     */
    private ModifyHouseMemberRequest request;

    /**
     * Packs the house and the resident index under the keys "position" and "currentHouse", which
     * onCreate reads back.
     */
    public static EditResidentFragment newInstance(GetHouseDataResponse houseDataResponse, int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putParcelable("currentHouse", houseDataResponse);
        EditResidentFragment fragment = new EditResidentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            currentHouse = getArguments().getParcelable("currentHouse");
            getCurrentResident(currentHouse, position);
        }
    }

    /**
     * Leaves currentResident untouched when there is no house, no resident list, or position >=
     * size. For example, position 3 with a list of 3 residents returns early.
     */
    private void getCurrentResident(GetHouseDataResponse currentHouse, int position) {
        if (currentHouse == null || currentHouse.getResidentList() == null) {
            return;
        }
        if (currentHouse.getResidentList().size() <= position) {
            return;
        }
        currentResident = currentHouse.getResidentList().get(position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Sets the default view state: the agreement row is hidden, there is a no-date placeholder
        // text, and the ID-card type is shown. fillCurrentData later overwrites these with the
        // resident's values.
        View view = setCustomLayout(R.layout.fragment_resident_add, getString(R.string.update_resident));
        setCustomTvMore(getString(R.string.save));
        unbinder = ButterKnife.bind(this, view);
        tvHouseName.setText(currentHouse == null ? "" : currentHouse.getHouseName());

        vgAgreement.setVisibility(View.GONE);
        tvAgreementExpiredDate.setText(R.string.have_no_select_time);
        tvCertificateType.setText(R.string.id_card);

        initTimeSelector();
        initPhotoesView();
        initPopWindow();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound views and photoAdapter already exist when
        // fillCurrentData uses them. The presenter first gets the current face picture id, then
        // the certificate list query starts.
        presenter.initCurrentFacePic(currentResident.getFacePic());
        presenter.queryCertificateList();

        //添加当前数据
        fillCurrentData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void fillCurrentData() {
        // Renter is checked for every user type other than the family code, and the agreement row
        // follows that choice. Sex "1" checks male, and any other value, including null, checks
        // female.
        tvFailureReason.setText(getString(R.string.resident_add_failure_reason_2, currentResident.getApproveResultDesc()));
        rbFamily.setChecked(currentResident.getUserType() == UserType.FAMILY.getCode());
        rbRenter.setChecked(currentResident.getUserType() != UserType.FAMILY.getCode());
        vgAgreement.setVisibility(rbRenter.isChecked() ? View.VISIBLE : View.GONE);

        rbMale.setChecked("1".equals(currentResident.getSex()));
        rbFemale.setChecked(!"1".equals(currentResident.getSex()));

        etResidentName.setText(currentResident.getName());
        etResidentPhone.setText(currentResident.getPhone());
        etIdentityNumber.setText(currentResident.getIdenNum());
        // Shows the resident's stored type value directly. getCertificationType later maps the
        // displayed text to a code by matching certificate names.
        tvCertificateType.setText(currentResident.getIdenType());
        if (!TextUtils.isEmpty(currentResident.getFacePic())) {
            // Builds the face image URL from the server base plus the image id and court uuid. It
            // is inserted before the placeholder, so the grid then holds two items and taking
            // another photo is blocked.
            String picUrl = ApiUrls.getServerUrl(false, "https://cloud.example/api/") + "image/getface?imageId=" + currentResident.getFacePic() + "&courtUuid=" + currentResident.getCourtUuid();
            LogUtils.debug(TAG, "facePic:" + picUrl);
            photos.add(photos.size() - 1, new VisitorPhoto("", Uri.parse(picUrl)));
            photoAdapter.notifyDataSetChanged();
        }

        // The stored contract end date is shown only for the renter code. Otherwise the
        // placeholder text from onCreateView stays.
        if (currentResident.getUserType() == UserType.RENTER.getCode()) {
            tvAgreementExpiredDate.setText(currentResident.getContractEndTime());
        }
        toastErrorReasonTip();
    }

    /**
     * Shows the failure-reason banner. After 50 ms it starts a fade that waits 2000 ms and then
     * takes 1000 ms to reach alpha 0. The view stays VISIBLE but transparent.
     */
    private void toastErrorReasonTip() {
        layoutFailureReason.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutFailureReason.animate().setDuration(1000).alpha(0).setStartDelay(2000).start();
            }
        }, 50);
    }

    @Override
    protected EditResidentPresenter initPresenter() {
        return new EditResidentPresenter();
    }

    @Override
    protected IHouseView.AddResident initView() {
        return this;
    }

    /**
     * The date picker works in year-month-day mode and writes its result as yyyy-MM-dd into the
     * agreement date field. checkInvalid compares this field against the placeholder text.
     */
    private void initTimeSelector() {
        timeSelector = new TimeSelector(getActivity(), new TimeSelector.DateSelectListener() {
            @Override
            public void handle(Date date) {
                tvAgreementExpiredDate.setText(DateUtils.format(date, "yyyy-MM-dd"));
            }
        });
        timeSelector.setMode(TimeSelector.TimeType.YMD);
    }

    /**
     * Appends the placeholder and creates a new adapter over the same list. The crop handler calls
     * this again after clearing photos to rebuild the grid from scratch.
     */
    private void initPhotoesView() {
        photos.add(new VisitorPhoto());
        rcResidentPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        photoAdapter = new InviteVisitorPhotoAdapter(photos);
        photoAdapter.setmOnItemClickListener(new InviteVisitorPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                int i = v.getId();
                // The close icon removes the photo, clears the pending-upload flag and tells the
                // presenter the image is gone. A header click opens the photo dialog only when
                // just the placeholder is present (size 1).
                if (i == R.id.iv_close) {
                    photos.remove(position);
                    photoAdapter.notifyDataSetChanged();
                    uploadingImage = false;
                    presenter.removeImage();
                } else if (i == R.id.iv_header) {
                    if (photos.size() > 1) {
                        return;
                    }
                    showTakeImage();
                }
            }
        });
        rcResidentPhoto.setAdapter(photoAdapter);
    }

    /**
     * Left button: camera, after write and camera permissions. Right button: gallery, after
     * read-storage permission. Both dismiss the dialog once the request is made.
     */
    private void showTakeImage() {
        final TakePhotoDialog takeDialog = new TakePhotoDialog(getActivity());
        takeDialog.setOnButtonListener(new TakePhotoDialog.OnButtonListener() {
            @Override
            public void onLeftClick() {
                requestWriteAndCameraPermissions();
                takeDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                requestReadExternalStoragePermissions();
                takeDialog.dismiss();
            }

            @Override
            public void onCloseClick() {
                takeDialog.dismiss();

            }

            @Override
            public void onCancel() {

            }
        });
        takeDialog.show();
    }

    private void requestWriteAndCameraPermissions() {
        PermissionUtils.requestPermissions(getActivity(), WRITE_EXTERNAL_STORAGE_REQUEST_CODE,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
            new PermissionUtils.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    gotoCamera();
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, boolean quickDenied) {
                    // The tip dialog appears only when PermissionUtils reports quickDenied. Other
                    // denials end silently.
                    if (quickDenied) {
                        showDialogToast(getString(R.string.please_grant_camera_permission_tips));
                    }
                }
            });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestReadExternalStoragePermissions() {
        PermissionUtils.requestPermissions(getActivity(), READ_EXTERNAL_STORAGE_REQUEST_CODE,
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
            new PermissionUtils.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    gotoPhoto();
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, boolean quickDenied) {
                    if (quickDenied) {
                        showDialogToast(getString(R.string.please_grant_storage_permission_tips));
                    }
                }
            });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so PermissionUtils can call the callback registered in the matching
        // request method.
        PermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void gotoPhoto() {
        Intent getImage = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(getImage, "请选择图片"), REQUEST_PICK);
    }

    /**
     * Creates a timestamp-named JPEG in the image directory and stores it in tempFile, which the
     * capture result reads back. From Android N the camera gets a FileProvider content URI with
     * write permission, and before that a plain file URI.
     */
    private void gotoCamera() {
        File dir = FileUtils.ensureDirectory(StoragePaths.IMAGE_DIR);
        tempFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(getContext(), "com.hd.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each branch acts only on RESULT_OK. Camera and gallery images both go to the crop
        // screen, and only the crop result reaches the upload.
        switch (requestCode) {
            case REQUEST_CAPTURE://调用相机后返回
                if (resultCode == Activity.RESULT_OK) {
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;

            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    gotoClipActivity(intent.getData());
                }
                break;

            case REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri resultUri = intent.getData();
                    if (resultUri == null) {
                        return;
                    }
                    // Resets the grid to just the new photo: clear, re-add the placeholder, then
                    // insert the cropped image before it. The flag is set before the upload call,
                    // so a Save pressed meanwhile is deferred.
                    photos.clear();
                    initPhotoesView();
                    photos.add(photos.size() - 1, new VisitorPhoto("", resultUri));
                    photoAdapter.notifyDataSetChanged();
                    uploadingImage = true;
                    String imageFilePath = FileUtils.getFilePathFromUri(getContext(), resultUri);
                    File file = new File(imageFilePath);
                    // The file at the cropped URI's path is sent as Base64 together with its
                    // suffix. The presenter's reply arrives in uploadImageSuccess or
                    // uploadImageFailure.
                    String encodeImage = FileUtils.encodeFileToBase64(file);
                    UploadImageRequest uploadImageRequest = new UploadImageRequest(encodeImage,
                        getImageSuffix(imageFilePath));
                    presenter.uploadImageAutoAddResident(uploadImageRequest, null);
                    break;
                }
        }
    }

    /**
     * Returns the lower-cased text after the last dot, for example "/a/IMG_1.Jpeg" gives "jpeg". A
     * null path or a path with no dot gives "png".
     */
    private String getImageSuffix(String file) {
        if (file != null) {
            int index = file.lastIndexOf(".");
            if (index != -1 && file.length() > index) {
                return file.substring(index + 1).toLowerCase();
            }
        }
        return "png";
    }


    /**
     * Opens the crop screen with type extra 1. A null URI, such as a pick result without data, is
     * ignored.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity.class);
        intent.setData(uri);
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void tvMore() {
        // With no network, Save does nothing. Validation runs only after the base handling in
        // super.tvMore.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        super.tvMore();
        if (!checkInvalid()) {
            return;
        }
        // The uuids come from the edited resident, and the rest comes from the form. The contract
        // end time is sent only when renter is checked, and null otherwise.
        request = new ModifyHouseMemberRequest();
        request.setUuid(currentResident.getUuid());
        request.setCourtUuid(currentResident.getCourtUuid());
        request.setHouseUuid(currentResident.getHouseUuid());
        request.setUserUuid(currentResident.getUserUuid());
        request.setContractEndTime(rgUserType.getCheckedRadioButtonId() == R.id.rb_resident_renter ?
            tvAgreementExpiredDate.getText().toString() : null);
        request.setName(etResidentName.getText().toString());
        // May be null if the displayed type matches neither a loaded certificate name nor the
        // ID-card text.
        request.setIdenType(getCertificationType());
        request.setIdenNum(etIdentityNumber.getText().toString());
        request.setPhone(etResidentPhone.getText().toString());
        request.setSex(String.valueOf(rgSex.getCheckedRadioButtonId() == R.id.rb_resident_add_sex_male ?
            SEX.MALE.value : SEX.FEMALE.value));
        request.setUserType(String.valueOf(rgUserType.getCheckedRadioButtonId() == R.id.rb_resident_family ?
            UserType.FAMILY.getCode() : UserType.RENTER.getCode()));

        // Sent now if no upload is pending. Otherwise the request waits in the field for
        // uploadImageSuccess.
        if (!uploadingImage) {
            presenter.editResident(request);
            request = null;
        }
    }

    @OnClick({R.id.cl_resident_add_agreement,
        R.id.rb_resident_family,
        R.id.rb_resident_renter,
        R.id.tv_resident_add_certificate_type_title,
        R.id.v_line_resident_agreement_invalid_date,
    })
    public void onViewClicked(View view) {
        // Tapping family or renter shows or hides the agreement row to match. The date row and its
        // container both open the date picker.
        switch (view.getId()) {
            case R.id.v_line_resident_agreement_invalid_date:
            case R.id.cl_resident_add_agreement:
                timeSelector.show();
                break;

            case R.id.rb_resident_family:
                vgAgreement.setVisibility(View.GONE);
                break;

            case R.id.rb_resident_renter:
                vgAgreement.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_resident_add_certificate_type_title:
                certificatePopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * The do/while(false) block acts as a breakable block. The first failing check sets errorTip
     * and breaks to the toast at the end. The empty-text checks show their own toast and return
     * false directly. The order is: sex, renter date, empty name/phone/ID, phone format, duplicate
     * phone, duplicate ID.
     */
    private boolean checkInvalid() {
        String errorTip = "";
        do {
            if (rgSex.getCheckedRadioButtonId() == -1) {
                errorTip = "请选择性别";
                break;
            }

            //如果是租客，则需要选择合同到期日
            if ((rgUserType.getCheckedRadioButtonId() == R.id.rb_resident_renter)
                && getResources().getString(R.string.have_no_select_time).equalsIgnoreCase(tvAgreementExpiredDate.getText().toString())) {
                errorTip = "请选择合同到期日期";
                break;
            }

            if (checkTextInvalid(etResidentName, "请填写被认证人名字", tilResidentName)
                || checkTextInvalid(etResidentPhone, "请填写被认证人手机号", tilResidentPhone)
                || checkTextInvalid(etIdentityNumber, "请填写证件号码", tilIdentityNumber)) {
                return false;
            }
            if (!InputValidator.isPhoneNumber(etResidentPhone.getText().toString())) {
                errorTip = "请输入正确的手机号码";
                break;
            }

            if (isExistPhone(etResidentPhone.getText().toString())) {
                errorTip = "该手机号已在本房屋使用";
                break;
            }

            if (isExistIdentityNumber(etIdentityNumber.getText().toString(), tvCertificateType.getText().toString())) {
                errorTip = "该证件号码已在本房屋使用";
                break;
            }
            return true;
        } while (false);
        ToastUtils.show(errorTip);
        return false;
    }

    /**
     * True if another resident of the same house has this exact phone. The edited resident is
     * skipped by a case-insensitive uuid match, so keeping the resident's own phone passes.
     */
    private boolean isExistPhone(String phone) {
        if (phone == null) {
            return false;
        }
        List<GetHouseDataResponse.Resident> residentList = currentHouse.getResidentList();
        if (residentList == null) {
            return false;
        }
        for (GetHouseDataResponse.Resident resident :
            residentList) {
            if (phone.equals(resident.getPhone()) && !resident.getUuid().equalsIgnoreCase(currentResident.getUuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both the number and the type must match another resident's values. The same number under a
     * different type is allowed. The edited resident is excluded by uuid, as in isExistPhone.
     */
    private boolean isExistIdentityNumber(String idenNum, String idenType) {
        if (idenNum == null || idenType == null) {
            return false;
        }
        List<GetHouseDataResponse.Resident> residentList = currentHouse.getResidentList();
        if (residentList == null) {
            return false;
        }
        for (GetHouseDataResponse.Resident resident :
            residentList) {
            if (idenNum.equals(resident.getIdenNum())
                && idenType.equals(resident.getIdenType())
                && !resident.getUuid().equalsIgnoreCase(currentResident.getUuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true and shows the tip when the field is empty. The layout argument is not used for
     * the message.
     */
    private boolean checkTextInvalid(TextView tvCode, String tips, TextInputLayout
        inputLayout) {
        boolean invalid = StringUtils.isEmpty(tvCode.getText().toString());
        if (invalid) {
            ToastUtils.show(tips);
            return true;
        } else {
            return false;
        }
    }

    public void setEditResidentCallback(HouseListFragment.AddResidentCallback callback) {
        addResidentCallback = callback;
    }

    /**
     * On failure it shows the server message or a default text and stays on the screen. On success
     * it reports the position to the list callback, if one is set, then goes back.
     */
    @Override
    public void addResidentCallback(boolean success, String errorMessage) {
        view.hideLoadingDialog();
        if (!success) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "修改住户失败";
            }
            ToastUtils.show(errorMessage);
            return;
        }
        if (addResidentCallback != null) {
            addResidentCallback.addResident(position, null);
        }
        getActivity().onBackPressed();
    }

    @Override
    public void deleteResidentCallback() {
    }

    @Override
    public void updateResidentCallback() {
    }

    /**
     * Replaces both lists and rebuilds the popup adapter. The name list is filled from the same
     * objects, so index i in both lists refers to the same type.
     */
    @Override
    public void updateCertificateList(List<GetIDTypeData> list) {
        certificateNameList.clear();
        certificateList.clear();
        certificateList.addAll(list);
        if (list != null) {
            for (GetIDTypeData typeData :
                list) {
                certificateNameList.add(typeData.getName());
            }
        }
        refreshAdapter();
    }

    /**
     * Sends a request that tvMore held back while the upload ran. If Save was not pressed, only
     * the flag is cleared.
     */
    @Override
    public void uploadImageSuccess(String url) {
        uploadingImage = false;
        if (request != null) {
            presenter.editResident(request);
            request = null;
        }
    }

    @Override
    public void uploadImageFailure() {
        // The held request, if any, is kept but not sent. The next Save builds a new one.
        uploadingImage = false;
        ToastUtils.show("图片上传失败");
    }

    /**
     * A full-width popup that can be dismissed by outside touch or by tapping its outside view.
     * Picking an item shows that name as the certificate type. The list starts empty until
     * updateCertificateList fills it.
     */
    private void initPopWindow() {

        View popView = LayoutInflater.from(getHoldActivity()).inflate(R.layout.layout_card_popupwindow, null);
        certificateListView = (ListView) popView.findViewById(R.id.lv_certificate);
        certificatePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        certificatePopupWindow.setOutsideTouchable(true);
        certificatePopupWindow.setFocusable(true);
        popView.findViewById(R.id.view_outside_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                certificatePopupWindow.dismiss();
            }
        });
        certificateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String item = (String) certificateListView.getItemAtPosition(position);
                tvCertificateType.setText(item);
                certificatePopupWindow.dismiss();
            }
        });
        refreshAdapter();
    }

    /**
     * Each call builds a new adapter from a snapshot array of names, so later changes to
     * certificateNameList show only after another call.
     */
    private void refreshAdapter() {
        final ArrayAdapter<Object> adapter = new ArrayAdapter<>(getHoldActivity(),
            R.layout.item_layout_card_popupwindow, certificateNameList.toArray());
        certificateListView.setAdapter(adapter);
    }

    /**
     * Maps the displayed type name to its code by a case-insensitive name match over the loaded
     * list. If nothing matches and the text is the ID-card string, a fixed code is returned.
     */
    private String getCertificationType() {
        for (GetIDTypeData typeData :
            certificateList) {
            if (tvCertificateType.getText().toString().equalsIgnoreCase(typeData.getName())) {
                return typeData.getCode();
            }
        }
        String id = getString(R.string.id_card);
        if (id.equalsIgnoreCase(tvCertificateType.getText().toString())) {
            return "111";
        }
        return null;
    }

    /**
     * Reverse lookup from a type code to its name in the loaded list. It returns null if no entry
     * has that code.
     */
    private String getIdentityName(String code) {
        for (GetIDTypeData typeData :
            certificateList) {
            if (typeData.getCode().equals(code)) {
                return typeData.getName();
            }
        }
        return null;
    }
}
