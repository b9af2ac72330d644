/*
 * Runs a form that adds a member to a house. It reads the house and a list position from the
 * fragment arguments and collects the name, phone, sex, user type, certificate type and number, an
 * optional contract end date and one cropped photo. It checks these against the house's existing
 * residents and hands an AddHouseMemberRequest to the presenter. A photo goes from camera or
 * gallery, after a permission check, through ClipImageActivity, and the cropped result is
 * Base64-encoded and uploaded at once. The uploadingImage flag and the request/sentRequest pair
 * tie saving to that upload, and a successful add reports position and sentRequest to the
 * registered callback.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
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
import com.hd.smartVillage.modules.meModule.presenter.AddResidentPresenter;
import com.hd.smartVillage.restful.model.constant.SEX;
import com.hd.smartVillage.restful.model.newapi.UploadImageRequest;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.AddHouseMemberRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.FileUtils;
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
import java.util.List;

/**
 * 增加住户界面
 */

public class AddResidentFragment extends BaseFragment<AddResidentPresenter, IHouseView.AddResident> implements IHouseView.AddResident
{
    /**
     * All five request codes are distinct. onActivityResult can then tell camera, gallery and crop
     * results apart, and PermissionUtils can match each of the two permission requests to its
     * callback.
     */
    private static final int     READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;                       //    授权申请请求码
    private static final int     REQUEST_CAPTURE = 100; //    请求码
    private static final int     REQUEST_PICK = 101;    //    请求码
    private static final int     REQUEST_CROP_PHOTO = 102;
    private static final int     WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    @BindView(R.id.rc_resident_add_picture)
    RecyclerView rcResidentPhoto;
    @BindView(R.id.et_resident_name)
    EditText     etResidentName;
    @BindView(R.id.tv_resident_add_certificate_type)
    TextView     tvCertificateType;
    @BindView(R.id.et_resident_certificate_number)
    EditText     etIdentityNumber;
    @BindView(R.id.et_resident_phone)
    EditText     etResidentPhone;
    @BindView(R.id.tv_house_name)
    TextView     tvHouseName;
    @BindView(R.id.v_line_resident_agreement_invalid_date)
    TextView     tvAgreementExpiredDate;
    @BindView(R.id.rg_resident_add_sex)
    RadioGroup   rgSex;
    @BindView(R.id.cl_resident_add_agreement)
    ViewGroup    vgAgreement;
    @BindView(R.id.rb_resident_family)
    RadioButton  rbFamily;
    @BindView(R.id.rg_user_type)
    RadioGroup   rgUserType;
    @BindView(R.id.rb_resident_renter)
    RadioButton  rbRenter;
    @BindView(R.id.rb_resident_add_sex_male)
    RadioButton  rbMale;
    @BindView(R.id.rb_resident_add_sex_female)
    RadioButton  rbFemale;
    @BindView(R.id.til_resident_name)
    TextInputLayout         tilResidentName;
    @BindView(R.id.til_resident_phone)
    TextInputLayout         tilResidentPhone;
    @BindView(R.id.til_resident_certificate_number)
    TextInputLayout         tilIdentityNumber;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder                unbinder;
    /**
     * The last element is the placeholder added in initPhotoesView, and real photos are inserted
     * before it. A size above one therefore means a photo has been chosen.
     */
    private List<VisitorPhoto>         photos=new ArrayList<>();
    private InviteVisitorPhotoAdapter photoAdapter;
    private TimeSelector              timeSelector;
    private File             tempFile;
    private ListView         certificateListView;
    private PopupWindow      certificatePopupWindow;
    private final List<String>  certificateNameList = new ArrayList<>();
    /**
     * Index received through newInstance and passed back unchanged to
     * addResidentCallback.addResident.
     */
    private int                 position;
    /**
     * Set by getHouseOwner to the first resident whose user type equals the OWNER code. It stays
     * null if there is none.
     */
    private GetHouseDataResponse.Resident houseOwner;
    /**
     * True from the moment a cropped photo is added until the upload succeeds, fails or the photo
     * is removed. While it is true, tvMore builds the request but does not send it.
     */
    private boolean uploadingImage;
    private GetHouseDataResponse currentHouse;
    /**
     * Holds a request built while an upload is pending, so uploadImageSuccess can send it later.
     * It is nulled once sent.
     */
    private AddHouseMemberRequest request;
    /**
     * Last request handed to the presenter. addResidentCallback forwards it to the listener on
     * success.
     */
    private AddHouseMemberRequest sentRequest;
    /**
     * Kept in the same order as certificateNameList, so a display name maps back to its code in
     * getCertificationType.
     */
    private List<GetIDTypeData> certificateList = new ArrayList<>();
    private HouseListFragment.AddResidentCallback addResidentCallback;

    /**
     * Passes the house and position through the arguments Bundle, so they are restored if the
     * system recreates the fragment.
     */
    public static AddResidentFragment newInstance(GetHouseDataResponse currentHouse, int position) {
        AddResidentFragment fragment = new AddResidentFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        bundle.putParcelable("currentHouse",currentHouse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
        {
            // If there are no arguments, position stays 0 and currentHouse stays null. Later code
            // turns a null house into empty house name, court and house ids.
            position=args.getInt("position");
            currentHouse = args.getParcelable("currentHouse");
            getHouseOwner(currentHouse);
        }
    }

    /**
     * Scans residents in list order and stops at the first owner, so later owners are ignored.
     */
    private void getHouseOwner(GetHouseDataResponse currentHouse) {
        if (currentHouse != null && currentHouse.getResidentList() != null)
        {
            List<GetHouseDataResponse.Resident> residents = currentHouse.getResidentList();
            for (GetHouseDataResponse.Resident r : residents)
            {
                if (r.getUserType() == UserType.OWNER.getCode())
                {
                    houseOwner=r;
                    return;
                }
            }
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable   ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=setCustomLayout(R.layout.fragment_resident_add,getString(R.string.add_resident));
        setCustomTvMore(getString(R.string.save));
        unbinder=ButterKnife.bind(this,rootView);
        tvHouseName.setText( currentHouse == null ? "" : currentHouse.getHouseName());
        // The family/renter choice decides visibility, and the agreement block starts hidden. Only
        // a click on the renter button shows it.
        vgAgreement.setVisibility(View.GONE);
        // This placeholder text doubles as the "no date picked" marker. checkInvalid compares the
        // label against it, ignoring case.
        tvAgreementExpiredDate.setText(R.string.have_no_select_time);
        // Defaults to the ID-card name. getCertificationType has a fixed fallback code for that
        // name in case the certificate list has not loaded yet.
        tvCertificateType.setText(R.string.id_card);
        initTimeSelector();
        initPhotoesView();
        initPopWindow();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected AddResidentPresenter initPresenter() {
        return new AddResidentPresenter();
    }

    private void initTimeSelector() {
        timeSelector = new TimeSelector(getActivity(), new TimeSelector.DateSelectListener()
        {

            @Override
            public void handle(Date date)
            {
                // The chosen date is written as text, for example 2030-01-31. tvMore copies that
                // text straight into the request's contract end time.
                tvAgreementExpiredDate.setText(DateUtils.format(date,"yyyy-MM-dd"));
            }
        });
        timeSelector.setMode(TimeSelector.TimeType.YMD);
    }

    private void initPhotoesView() {
        // Placeholder entry that acts as the "add photo" tile. Real photos are always inserted
        // before it.
        photos.add(new VisitorPhoto());
        rcResidentPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        photoAdapter = new InviteVisitorPhotoAdapter(photos);
        photoAdapter.setmOnItemClickListener(new InviteVisitorPhotoAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, View view)
            {
                switch (view.getId()){
                    case R.id.iv_close:
                        // Removing a photo clears the pending-upload flag and tells the presenter
                        // to drop the image. A later save then sends the request at once instead
                        // of waiting.
                        photos.remove(position);
                        photoAdapter.notifyDataSetChanged();
                        uploadingImage = false;
                        presenter.removeImage();
                        break;
                    case R.id.iv_header:
                       // Only the placeholder can start a new pick. With one photo present the
                       // size is 2, so a second image is refused.
                       if(photos.size()>1) return;
                        showTakeImage();
                        break;
                }

            }
        });
        rcResidentPhoto.setAdapter(photoAdapter);
    }

    private void showTakeImage() {
        // The left button means camera and the right button means gallery. Each one asks for its
        // permissions first and then dismisses the dialog.
        final TakePhotoDialog takeDialog = new TakePhotoDialog(getActivity());
        takeDialog.setOnButtonListener(new TakePhotoDialog.OnButtonListener()
        {
            @Override
            public void onLeftClick()
            {
               requestWriteAndCameraPermissions();
                takeDialog.dismiss();
            }

            @Override
            public void onRightClick()
            {
                requestReadExternalStoragePermissions();
                takeDialog.dismiss();
            }

            @Override
            public void onCloseClick()
            {
                takeDialog.dismiss();
            }

            @Override
            public void onCancel()
            {

            }
        });
        takeDialog.show();
    }

    private void requestWriteAndCameraPermissions()
    {
        // Storage write access is requested with the camera because the capture is saved into a
        // file under StoragePaths.IMAGE_DIR. A denial shows the tip only when hasNeverAsked is
        // true.
        PermissionUtils.requestPermissions(getActivity(), WRITE_EXTERNAL_STORAGE_REQUEST_CODE,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, new PermissionUtils.PermissionCallback()
                {
                    @Override
                    public void onPermissionGranted()
                    {
                        gotoCamera();
                    }

                    @Override
                    public void onPermissionDenied(String[] permission, boolean hasNeverAsked)
                    {
                        if (hasNeverAsked)
                        {
                            showDialogToast(getString(R.string.please_grant_camera_permission_tips));
                        }
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestReadExternalStoragePermissions()
    {
        // Reading the gallery needs only read access to external storage. On grant the picker
        // opens, and on denial the tip follows the same hasNeverAsked rule.
        PermissionUtils.requestPermissions(getActivity(), READ_EXTERNAL_STORAGE_REQUEST_CODE,
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionUtils.PermissionCallback()
                {
                    @Override
                    public void onPermissionGranted()
                    {
                        gotoPhoto();
                    }

                    @Override
                    public void onPermissionDenied(String[] permission, boolean hasNeverAsked)
                    {
                        if (hasNeverAsked)
                        {
                            showDialogToast(
                                    getString(R.string.please_grant_storage_permission_tips));
                        }
                    }
                });
    }



    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to PermissionUtils is what triggers the granted or denied
        // callbacks registered above. Without it neither gotoCamera nor gotoPhoto would run.
        PermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }



    private void gotoPhoto()
    {

        final Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // A chooser is wrapped around ACTION_PICK on external images, and the chosen content Uri
        // comes back as REQUEST_PICK data.
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    private void gotoCamera()
    {
        // The file name comes from the current time in milliseconds. It is kept in a field because
        // the camera writes to EXTRA_OUTPUT, and onActivityResult must find the file again.
        tempFile = new File(FileUtils.ensureDirectory(StoragePaths.IMAGE_DIR),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(getContext(), "com.hd.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        } else
        {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo flow runs in two steps: a capture or pick result goes to the crop screen, and
        // the crop result is added to the list and uploaded.
        switch (requestCode)
        {
            case REQUEST_CAPTURE:
                if (resultCode == Activity.RESULT_OK)
                {
                    // The capture intent returns no data when EXTRA_OUTPUT is set, so the image is
                    // read back from tempFile.
                    gotoClipActivity(Uri.fromFile(tempFile));

                }
                break;
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK)
                {
                    gotoClipActivity(data.getData());
                }
                return;
            case REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK)
                {
                    final Uri uri = data.getData();
                    if (uri == null)
                    {
                        return;
                    }
                    // Inserts just before the placeholder. With only the placeholder present,
                    // size-1 is 0, so the photo lands at index 0 and the placeholder moves to
                    // index 1.
                    photos.add(photos.size()-1,new VisitorPhoto("",uri));
                    photoAdapter.notifyDataSetChanged();
                    uploadingImage = true;
                    // The upload starts as soon as cropping finishes, not at save time. The file
                    // is read from the resolved path, Base64-encoded and tagged with its
                    // extension.
                    String imagePath = FileUtils.getFilePathFromUri(getContext(), uri);
                    String imageBase64Str = FileUtils.encodeFileToBase64(new File(imagePath));
                    UploadImageRequest request = new UploadImageRequest(imageBase64Str, getImageSuffix(imagePath));
                    presenter.uploadImageAutoAddResident(request, null);
                }
                break;
        }
    }

    /**
     * Takes the text after the last dot, in lower case. "/a/IMG.JPG" gives "jpg". A null path or a
     * path with no dot gives "png", and a path ending in a dot gives an empty string.
     */
    private String getImageSuffix(String imagePath) {
        if (imagePath != null)
        {
            int lastIndexOf = imagePath.lastIndexOf(".");
            if (lastIndexOf != -1 && imagePath.length() > lastIndexOf)
            {
                return imagePath.substring(lastIndexOf + 1).toLowerCase();
            }
        }
        return "png";
    }

    public void gotoClipActivity(Uri uri)
    {
        // A null Uri is ignored, so no crop screen opens and no photo is added.
        if (uri == null)
        {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity.class);
        intent.setData(uri);
        // The crop screen receives the source image as intent data, and its cropped Uri returns as
        // REQUEST_CROP_PHOTO data.
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override protected void tvMore() {
        // With no network, the method returns before the base class handler and before any
        // validation.
        if (!NetworkUtils.isAvailable())
        {
            return;
        }
        super.tvMore();
        // The request is built only when checkInvalid passes, and a fresh request replaces any one
        // still held.
        if (checkInvalid())
        {
            request = new AddHouseMemberRequest();
            request.setContractEndTime(tvAgreementExpiredDate.getText().toString());
            request.setName(etResidentName.getText().toString());
            request.setIdenType(getCertificationType());
            request.setIdenNum(etIdentityNumber.getText().toString());
            request.setCourtUuid(currentHouse == null ? "" : currentHouse.getCourtUuid());
            request.setHouseUuid(currentHouse == null ? "" : currentHouse.getHouseUuid());
            request.setPhone(etResidentPhone.getText().toString());
            // Any checked id other than the male button is sent as female. checkInvalid has
            // already ensured that one button is checked.
            request.setSex(String.valueOf(rgSex.getCheckedRadioButtonId() == R.id.rb_resident_add_sex_male ? SEX.MALE.value : SEX.FEMALE.value));
            // Any user type other than family is sent as renter.
            request.setUserType(String.valueOf(rgUserType.getCheckedRadioButtonId() == R.id.rb_resident_family ? UserType.FAMILY.getCode() : UserType.RENTER.getCode()));
            // If an upload is still in progress, the request stays in the field and
            // uploadImageSuccess sends it.
            if (!uploadingImage)
            {
                presenter.addResident(request);
                sentRequest=request;
                request=null;
            }
        }
    }
    @OnClick({R.id.cl_resident_add_agreement, R.id.v_line_resident_agreement_invalid_date,R.id.rb_resident_renter,R.id.rb_resident_family,R.id.tv_resident_add_certificate_type_title}) public void onViewClicked(
            View view) {
        // The agreement row and its date label both open the date picker. The renter and family
        // buttons show or hide the agreement block, and the certificate title opens the type list
        // at the bottom of the screen.
        switch (view.getId()){
            case R.id.cl_resident_add_agreement:
            case R.id.v_line_resident_agreement_invalid_date:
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
     * Checks run in a fixed order, and the first failure shows a toast and returns false: sex,
     * then renter contract date, then empty name, phone and certificate number, then phone format,
     * then duplicate phone, then duplicate certificate. It returns true only when every check
     * passes.
     */
    private boolean checkInvalid() {
        String msg;
        if (rgSex.getCheckedRadioButtonId() == -1)
        {
            msg = "请选择性别";
        } else
        {
            if (rgUserType.getCheckedRadioButtonId() == R.id.rb_resident_renter && getResources().getString(R.string.have_no_select_time).equalsIgnoreCase(tvAgreementExpiredDate.getText().toString()))
            {
                msg="请选择合同到期日期";
            } else
            {
                // Each empty field shows its own toast inside checkTextInvalid and returns at
                // once, skipping the shared toast at the end.
                if (checkTextInvalid(etResidentName, "请填写被认证人名字",tilResidentName)) return false;
                if (checkTextInvalid(etResidentPhone, "请填写被认证人手机号",tilResidentPhone)) return false;
                if (checkTextInvalid(etIdentityNumber, "请填写证件号码",tilIdentityNumber)) return false;
                if (!InputValidator.isPhoneNumber(etResidentPhone.getText().toString()))
                {
                    msg="请输入正确的手机号码";
                }else if(isExsistPhone(etResidentPhone.getText().toString())){
                    msg="该手机号已在本房屋使用";
                }else if(isExsistIdentityNumber(etIdentityNumber.getText().toString(),tvCertificateType.getText().toString())){
                    msg="该证件号码已在本房屋使用";
                }else{
                    return true;
                }
            }
        }
        ToastUtils.show(msg);
        return false;
    }

    /**
     * Exact string comparison against each resident's phone. A null input or a house without a
     * resident list counts as no duplicate.
     */
    private boolean isExsistPhone(String userInputPhone) {
        if (userInputPhone != null && currentHouse != null && currentHouse.getResidentList() != null)
        {
            List<GetHouseDataResponse.Resident> residentList = currentHouse.getResidentList();
            for (GetHouseDataResponse.Resident r : residentList)
            {
                if (userInputPhone.equals(r.getPhone()))
                {
                    return true;

                }
            }
        }
        return false;
    }

    /**
     * A resident counts as a duplicate only if both the number and the type match. The type passed
     * in is the label text shown in tvCertificateType, so the same number under a different type
     * passes.
     */
    private boolean isExsistIdentityNumber(String userInputIdentityNumber,String userInputIdType) {
        if (userInputIdentityNumber != null && userInputIdType!=null && currentHouse != null && currentHouse.getResidentList() != null)
        {
            List<GetHouseDataResponse.Resident> residentList = currentHouse.getResidentList();
            for (GetHouseDataResponse.Resident r : residentList)
            {
                if (userInputIdentityNumber.equals(r.getIdenNum())&&userInputIdType.equals(r.getIdenType()))
                {
                    return true;

                }
            }
        }
        return false;
    }

    /**
     * Returns true when the field is empty. The toast is shown here, so callers only need to
     * return.
     */
    private boolean checkTextInvalid(TextView textView, String tips,TextInputLayout textInputLayout) {
        if (StringUtils.isEmpty(textView.getText().toString()))
        {
            ToastUtils.show(tips);
            return true;
        }
        return false;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The certificate list is requested after the view exists because updateCertificateList
        // rebuilds the adapter on certificateListView, which initPopWindow creates in
        // onCreateView.
        presenter.queryCertificateList();
    }

    public void setAddResidentCallback(HouseListFragment.AddResidentCallback addResidentCallback)
    {
        this.addResidentCallback=addResidentCallback;
    }

    @Override protected IHouseView.AddResident initView() {
        return this;
    }

    @Override
    public void updateResidentCallback() {

    }

    @Override
    public void addResidentCallback(boolean success,String message) {
        // On failure the server message is shown, or a generic one if it is empty, and the screen
        // stays open so the user can retry.
        view.hideLoadingDialog();
        if(!success){
            if(TextUtils.isEmpty(message)){
                ToastUtils.show("添加住户失败");
            }else{
                ToastUtils.show(message);
            }
            return;
        }
        if(addResidentCallback!=null){
            // On success the listener gets the original list position and the request that was
            // actually sent, and then the screen is closed.
            addResidentCallback.addResident(position,sentRequest);
        }
        getActivity().onBackPressed();
    }

    @Override
    public void deleteResidentCallback() {

    }

    @Override public void updateCertificateList(List<GetIDTypeData> data) {
        // Both lists are cleared and refilled together, so the index of a name still matches the
        // index of its code.
        certificateNameList.clear();
        certificateList.clear();
        certificateList.addAll(data);
        if(data!=null){
            for(GetIDTypeData certification : data){
                certificateNameList.add(certification.getName());
            }
        }
        refreshAdapter();
    }

    @Override
    public void uploadImageSuccess(String url) {
        // The returned url is not used here. If a save was made during the upload, the held
        // request is sent now.
        uploadingImage=false;
        if(request!=null){
            presenter.addResident(request);
            sentRequest=request;
            request=null;
        }
    }

    @Override
    public void uploadImageFailure() {
        // The held request is not sent and stays in the field. The next save builds a new request
        // and sends it directly, because the flag is now false.
        uploadingImage=false;
        ToastUtils.show("图片上传失败");
    }

    private void initPopWindow() {
        View view=LayoutInflater.from(getHoldActivity()).inflate(R.layout.layout_card_popupwindow,null);
        certificateListView = (ListView) view.findViewById(R.id.lv_certificate);
        // Setting it focusable and touchable outside lets a touch beyond the window dismiss it.
        // The outside view inside the layout dismisses it as well.
        certificatePopupWindow= new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        certificatePopupWindow.setOutsideTouchable(true);
        certificatePopupWindow.setFocusable(true);
        view.findViewById(R.id.view_outside_popup).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v) {
                certificatePopupWindow.dismiss();
            }
        });
        certificateListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen display name becomes the label text. getCertificationType later turns
                // it back into a code.
                tvCertificateType.setText((String)certificateListView.getItemAtPosition(position));
                certificatePopupWindow.dismiss();
            }
        });
        // Binds the list as it is now, which may be empty before updateCertificateList runs.
        refreshAdapter();
    }


    private void refreshAdapter()
    {
        // The adapter is built over an array copy of the names, so later changes to
        // certificateNameList appear only after another call to this method.
        final ArrayAdapter adapter = new ArrayAdapter(getHoldActivity(),
                R.layout.item_layout_card_popupwindow, certificateNameList.toArray());
        certificateListView.setAdapter(adapter);
    }

    /**
     * Looks up the label text by name, ignoring case, and returns the matching code. If the list
     * has no match, the ID-card name falls back to a fixed code, and any other name gives null.
     */
    private String getCertificationType() {
        for (final GetIDTypeData idType : certificateList)
        {
            if(tvCertificateType.getText().toString().equalsIgnoreCase(idType.getName())){
                return idType.getCode();
            }
        }
        if(getString(R.string.id_card).equalsIgnoreCase(tvCertificateType.getText().toString())){
            return "111";
        }
        return null;
    }
}
