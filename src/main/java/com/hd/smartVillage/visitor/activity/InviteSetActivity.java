/*
 * Collects the settings for a visitor invitation and returns them to the calling screen as an
 * AddVisitorNewRequest. The request fields are filled in as the user goes: the house, the start
 * time, the validity period in hours, the usage count, an optional plate number from the custom
 * keyboard and an optional photo URL. The photo path runs from the chooser popup to a permission
 * request, then to the camera or gallery, then to ClipImageActivity, and ends with a base64 upload
 * through UploadImagePresenter. The upload's callback stores the returned URL. Tapping the
 * title-bar "complete" action validates the request and sends it back with setResult, then
 * finishes the activity.
 */
package com.hd.smartVillage.visitor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.base.ClipImageActivity;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.newapi.UploadImageRequest;
import com.hd.smartVillage.restful.model.ownerInfo.CourtHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseListRequest;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewRequest;
import com.hd.smartVillage.restful.model.visitor.UserInfo;
import com.hd.smartVillage.restful.model.visitor.VisitorListResponse;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.FileUtils;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.NetworkUtils;
import com.hd.smartVillage.utils.PermissionUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.utils.ViewUtils;
import com.hd.smartVillage.visitor.common.PlateNumberKeyboard;
import com.hd.smartVillage.visitor.model.VisitorPhoto;
import com.hd.smartVillage.visitor.adapter.InviteVisitorPhotoAdapter;
import com.hd.smartVillage.visitor.contract.InviteVisitorContract;
import com.hd.smartVillage.visitor.presenter.UploadImagePresenter;
import com.hd.smartVillage.widget.TimeSelector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own UploadImageView, so the presenter built in createPresenter reports upload
 * results back to onImageUploaded and onUploadError.
 */
public class InviteSetActivity extends BaseActivity implements InviteVisitorContract.UploadImageView {
    Unbinder unbinder;
    @BindView(R.id.bt_invite_immediate)
    Button btInviteImmediate;
    @BindView(R.id.et_car_license_inputbox1)
    EditText inputbox1;
    @BindView(R.id.et_car_license_inputbox2)
    EditText inputbox2;
    @BindView(R.id.et_car_license_inputbox3)
    EditText inputbox3;
    @BindView(R.id.et_car_license_inputbox4)
    EditText inputbox4;
    @BindView(R.id.et_car_license_inputbox5)
    EditText inputbox5;
    @BindView(R.id.et_car_license_inputbox6)
    EditText inputbox6;
    @BindView(R.id.et_car_license_inputbox7)
    EditText inputbox7;
    @BindView(R.id.et_car_license_inputbox8)
    EditText inputbox8;
    @BindView(R.id.iv_arrow_house_number)
    ImageView ivArrawHouseNumber;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(2131493022)
    LinearLayout boxesContainer;
    @BindView(2131493065)
    RecyclerView rcVisitorPhoto;
    @BindView(2131493082)
    RelativeLayout rlEffectiveTime;
    @BindView(2131493089)
    RelativeLayout rlSelectHouse;
    @BindView(2131493090)
    RelativeLayout rlUsageCount;
    @BindView(2131493175)
    TextView tvEffectiveTime;
    @BindView(2131493178)
    TextView tvHouseNumber;
    @BindView(2131493185)
    TextView tvInviteTime;
    @BindView(2131493207)
    TextView tvUsegeCount;
    /**
     * The full pattern is the one written into the request and parsed again in validateInvite. The
     * short pattern is only for the on-screen start time.
     */
    private static String DATE_FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    private static String DATE_FORMAT_SHORT = "MM/dd HH:mm";
    private static String DATE_FORMAT_CN = "yyyy年MM月dd日HH:mm";
    private InviteVisitorPhotoAdapter photoAdapter;

    /**
     * Single request object that is mutated by initViews, the picker callbacks and the popup list
     * clicks. tvMore sends it out as the activity result.
     */
    private AddVisitorNewRequest inviteRequest;
    private List<UserInfo> userInfos;
    /**
     * Backs the photo grid. It starts with one empty VisitorPhoto placeholder, and clipped photos
     * are inserted just before the last element.
     */
    private List<VisitorPhoto> inviteImages;
    private File photoFile;
    private String uploadedImageUrl;
    private Disposable datePickerTimer;
    TimeSelector datePicker;
    PopupWindow houseSelectPopup;
    PopupWindow effectiveTimePopup;
    PopupWindow usageCountPopup;
    ListView houseListView;
    ListView effectiveTimeListView;
    ListView usageListView;
    /**
     * Index into both houseNumbers and houseUuids, which must stay the same length and order for
     * this shared index to pick a matching number and UUID.
     */
    private int selectedHouseIndex;
    private List<String> effectiveItems = new ArrayList<>();
    private int effectiveIndex;
    private StringListAdapter effectiveAdapter , usageAdapter;
    /**
     * Starts at 1 to match the default effect count of 10 set in initViews, which is the second
     * entry of usageItems.
     */
    private int usageIndex= 1;
    private List<String> usageItems = new ArrayList<>();
    private StringListAdapter houseAdapter;
    private VisitorListResponse visitorInfo;

    /**
     * Parallel lists of house labels and house UUIDs. They are replaced from intent extras in
     * initViews or filled from the server in loadHouseList.
     */
    ArrayList<String> houseNumbers = new ArrayList<>();
    ArrayList<String> houseUuids = new ArrayList<>();

    private PlateNumberKeyboard plateKeyboard;

    /**
     * initViews must run first because it creates userInfos and plateKeyboard, which the visitor
     * prefill below uses. The popups come after so that the house adapter copies the house list
     * already read from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        setCustomLayout(com.hd.smartVillage.visitor.R.layout.activity_invite_set, getString(com.hd.smartVillage.visitor.R.string.invite_set));
        setCustomTvMore(getString(com.hd.smartVillage.visitor.R.string.complete));
        unbinder = ButterKnife.bind(this);
        initViews();
        // When an existing visitor is passed in, the first user's name and sex and the plate
        // keyboard are prefilled from it.
        visitorInfo = (VisitorListResponse) getIntent().getSerializableExtra("visitor");
        if (!StringUtils.isEmpty(visitorInfo)) {
            userInfos.get(0).setUserName(visitorInfo.getName());
            String userSex = visitorInfo.getSex();
            String string = userSex.equals("1") ? "男" : "女";
            userInfos.get(0).setUserSex(string);
            StringUtils.isEmpty(Long.valueOf(visitorInfo.getStartTime()));
            plateKeyboard.setPlateNumber(visitorInfo.getPlateNum());
        }
        initHousePopup();
        initEffectivePopup();
        initUsagePopup();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        if (datePickerTimer != null) {
            datePickerTimer.dispose();
        }
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Builds the photo grid and the plate keyboard, then writes the default request values. The
     * defaults are start now, 3 hours, 10 uses and the first house from the intent. The date
     * picker is scheduled to be created afterwards.
     */
    private void initViews() {
        rcVisitorPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        inviteRequest = new AddVisitorNewRequest();
        userInfos = new ArrayList<>();
        inviteImages = new ArrayList<>();
        addDefaultUser();
        photoAdapter = new InviteVisitorPhotoAdapter(inviteImages);
        // A tap on a photo's close icon removes that entry. A tap on the header opens the chooser
        // only while the list holds at most one entry, so with one photo plus the placeholder
        // (size 2) further taps are ignored.
        photoAdapter.setmOnItemClickListener(new InviteVisitorPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                int i = v.getId();
                if (i == com.hd.smartVillage.visitor.R.id.iv_close) {
                    inviteImages.remove(position);
                    uploadedImageUrl = null;
                    photoAdapter.notifyDataSetChanged();
                } else if (i == com.hd.smartVillage.visitor.R.id.iv_header) {
                    if (inviteImages.size() > 1) {
                        return;
                    }
                    showPhotoChooser();

                }
            }
        });
        rcVisitorPhoto.setAdapter(photoAdapter);
        // The keyboard is given the eight plate boxes in order together with their container.
        // Plate text and validity are read back from it later in validateInvite.
        plateKeyboard = new PlateNumberKeyboard(keyboardView,boxesContainer,this,new TextView[]{inputbox1,inputbox2,inputbox3,inputbox4,inputbox5,inputbox6,inputbox7,inputbox8});
        // Creates the date picker one second later on the main thread. Until then datePicker stays
        // null and onViewClicked skips taps on the invite-time row.
        datePickerTimer = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        showDatePicker();
                    }
                })
                .subscribe();

        //输入框
        inputbox8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The eighth box gets one background when it holds a character and another when it
                // is empty, updated on every text change.
                if (s.length() > 0) {
                    inputbox8.setBackgroundResource(com.hd.smartVillage.visitor.R.drawable.input_car_border_selector);
                } else {
                    inputbox8.setBackgroundResource(com.hd.smartVillage.visitor.R.drawable.input_car_clean_energy_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The label and the request are both set from the current time so that they agree before
        // any date is picked.
        tvInviteTime.setText(DateUtils.formatDate(new Date(), DATE_FORMAT_SHORT));
        new Date().getTime();
        inviteRequest.setStartTime(DateUtils.formatDate(new Date(), DATE_FORMAT_FULL));
        // These defaults match the first effective-time option (3 hours) and the "10次" usage
        // option that usageIndex preselects.
        inviteRequest.setExpireTime((short) 3);
        inviteRequest.setEffectCount((short) 10);
        tvUsegeCount.setText("10次");

        Intent intent = getIntent();
        // The extras replace the empty default lists. If they are absent the lists stay empty, and
        // loadHouseList will fetch them on the first tap of the house row.
        if(intent.hasExtra("houseNumberList")){
            houseNumbers = (ArrayList<String>)intent.getSerializableExtra("houseNumberList");
        }

        if(intent.hasExtra("houseUuidList")){
            houseUuids = (ArrayList<String>)intent.getSerializableExtra("houseUuidList");
        }

        if(houseNumbers.size()>0){
            tvHouseNumber.setText(houseNumbers.get(0));
            inviteRequest.setHouseNumber(houseNumbers.get(0));
        }

        if(houseUuids.size()>0){
            inviteRequest.setHouseUuid(houseUuids.get(0));
        }
        // With exactly one house the arrow is hidden, because onViewClicked returns early for that
        // case and no selector opens.
        if(houseNumbers.size()==1){
            ivArrawHouseNumber.setVisibility(View.INVISIBLE);
        }else{
            ivArrawHouseNumber.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Every invitation starts with one visitor, which gives visitorCnt "1" in validateInvite. It
     * also gets the photo placeholder that the grid shows as the add slot.
     */
    private void addDefaultUser() {
        userInfos.add(new UserInfo("", "男"));
        inviteImages.add(new VisitorPhoto());
    }

    @Override
    protected BaseView initView() {
        return createView();
    }

    @Override
    protected Presenter initPresenter() {
        return createPresenter();
    }

    /**
     * Each date the picker delivers updates both the short on-screen label and the full-format
     * request start time, so the two stay in step.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, 1);
        datePicker = new TimeSelector(this, new TimeSelector.DateSelectListener() {
            @Override
            public void handle(Date date) {
                tvInviteTime.setText(DateUtils.formatDate(date, DATE_FORMAT_SHORT));
                inviteRequest.setStartTime(DateUtils.formatDate(date, DATE_FORMAT_FULL));

            }
        });
        datePicker.setMode(1);
    }

    /**
     * Returns false so the touch is not consumed and the same views still receive their click
     * handling in onViewClicked.
     */
    @OnTouch({2131493022, 2131492954, 2131492955, 2131492956, 2131492957, 2131492958, 2131492959, 2131492960, 2131492961})
    public boolean plateNumOnTouch(View view) {
        updateInputBoxFocus(view);
        return false;
    }
    /**
     * Maps a touched or clicked view to its plate box. The previous selection is cleared first so
     * only one box is marked. Any view that is not one of the eight boxes falls through with no
     * change.
     */
    @SuppressLint("InvalidR2Usage")
    private void updateInputBoxFocus(View view) {
        int id = view.getId();
        if (id == com.hd.smartVillage.visitor.R.id.et_car_license_inputbox1) {
            plateKeyboard.clearSelection();
            plateKeyboard.selectBox(inputbox1);
        } else if (id == com.hd.smartVillage.visitor.R.id.et_car_license_inputbox2) {
            plateKeyboard.clearSelection();
            plateKeyboard.selectBox(inputbox2);
        } else if (id == com.hd.smartVillage.visitor.R.id.et_car_license_inputbox3) {
            plateKeyboard.clearSelection();
            plateKeyboard.selectBox(inputbox3);
        } else if (id == com.hd.smartVillage.visitor.R.id.et_car_license_inputbox4) {
            plateKeyboard.clearSelection();
            plateKeyboard.selectBox(inputbox4);
        } else if (id == com.hd.smartVillage.visitor.R.id.et_car_license_inputbox5) {
            plateKeyboard.clearSelection();
            plateKeyboard.selectBox(inputbox5);
        } else if (id == com.hd.smartVillage.visitor.R.id.et_car_license_inputbox6) {
            plateKeyboard.clearSelection();
            plateKeyboard.selectBox(inputbox6);
        } else if (id == com.hd.smartVillage.visitor.R.id.et_car_license_inputbox7) {
            plateKeyboard.clearSelection();
            plateKeyboard.selectBox(inputbox7);
        } else if (id == com.hd.smartVillage.visitor.R.id.et_car_license_inputbox8) {
            plateKeyboard.clearSelection();
            plateKeyboard.selectBox(inputbox8);
        }
    }
    /**
     * Checks are applied in order and only the first failure is shown. On success, the court UUID,
     * visitor count and plate number are copied into the request just before it is returned.
     */
    private boolean validateInvite() {
        int errorId = 0;
        Date inviteDate = DateUtils.parseDate(inviteRequest.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        Calendar compareTime = Calendar.getInstance();
        // The start time may be at most six months ahead of now. For example, a start seven months
        // out makes inviteDate exceed compareTime and reports the start-time error.
        compareTime.add(Calendar.MONTH, 6);
        if (inviteDate.getTime() > compareTime.getTimeInMillis()) {
            errorId = com.hd.smartVillage.visitor.R.string.invite_set_start_time;
        } else if (!StringUtils.isEmpty(plateKeyboard.getPlateNumber()) && !plateKeyboard.isPlateNumberValid()) {
            errorId = com.hd.smartVillage.visitor.R.string.invite_set_right_plate_number;
        } else if (houseNumbers.size() == 0) {
            errorId = com.hd.smartVillage.visitor.R.string.invite_set_no_house_list;
        }

        if (errorId != 0) {
            showDialogToast(getString(errorId));
            return false;
        }
        OwnerHouseListData ownerHouse = SmartVillageApp.getInstance().getOwnerHouse();
        inviteRequest.setCourtUuid(ownerHouse.getCourtUuid());
        inviteRequest.setVisitorCnt(userInfos.size() + "");
        inviteRequest.setPlateNum(plateKeyboard.getPlateNumber());
        return true;
    }

    // A touch outside the plate boxes and the keyboard hides the shown keyboard and is consumed.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-absolute, so they can be compared against the bounds of both
        // views regardless of which view the event lands on.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (!ViewUtils.isTouchInView(boxesContainer, x, y) && !ViewUtils.isTouchInView(keyboardView, x, y)) {
            if (plateKeyboard.isKeyboardShowing()) {
                plateKeyboard.hideKeyboard();
                // Returning false here without calling super means the touch never reaches any
                // child view. The first outside tap only closes the keyboard.
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Bottom popup offering camera, album or cancel. Each choice dismisses the popup right after
     * starting its permission request, and the grant callback then launches the picker.
     */
    private void showPhotoChooser() {
        View view = LayoutInflater.from(this).inflate(com.hd.smartVillage.visitor.R.layout.layout_head_image_popupwindow, null);
        TextView tvTakePhoto = (TextView) view.findViewById(com.hd.smartVillage.visitor.R.id.btn_camera);
        TextView tvChooseFromAlbum = (TextView) view.findViewById(com.hd.smartVillage.visitor.R.id.btn_photo);
        TextView tvCancel = (TextView) view.findViewById(com.hd.smartVillage.visitor.R.id.btn_cancel);

        // A transparent background with outside touch and focus enabled lets taps outside the
        // content dismiss the window and the back key close it.
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        view.findViewById(com.hd.smartVillage.visitor.R.id.view_outside_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCameraPermission();
                popupWindow.dismiss();
            }
        });
        tvChooseFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestStoragePermission();
                popupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Asks for both camera and external storage write access, since openCamera writes the shot
     * into an app image directory. A toast appears only when the denial is permanent.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestPermissions(this, 104, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        openCamera();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        if (alwaysDenied) {
                            showDialogToast(getString(com.hd.smartVillage.visitor.R.string.please_grant_camera_permission_tips));
                        }
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestStoragePermission() {
        PermissionUtils.requestPermissions(this, 103, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        openGallery();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        if (alwaysDenied) {
                            showDialogToast(getString(com.hd.smartVillage.visitor.R.string.please_grant_storage_permission_tips));
                        }
                    }
                });
    }

    /**
     * Forwards results to PermissionUtils so that the callbacks registered with request codes 103
     * and 104 get invoked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Gallery results return under request code 101, and onActivityResult passes the picked URI to
     * the clipper.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), 101);
    }

    /**
     * Creates a timestamp-named JPEG in the image directory and asks the camera app to write
     * there. The result comes back under request code 100, and onActivityResult reads photoFile,
     * not the intent data.
     */
    private void openCamera() {
        photoFile = new File(FileUtils.ensureDirectory(StoragePaths.IMAGE_DIR), System.currentTimeMillis() + ".jpg");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri photoUri = FileProvider.getUriForFile(this,
                    "com.hd.fileProvider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        startActivityForResult(takePictureIntent, 100);
    }

    /**
     * Request codes: 100 is camera, 101 is gallery and 102 is the clipped image. Both pickers lead
     * into ClipImageActivity, and only its result adds a photo and starts an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri image;
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result intent is not used because the image was written to
                    // photoFile through EXTRA_OUTPUT.
                    startImageClip(Uri.fromFile(photoFile));
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    startImageClip(data.getData());
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    image = data.getData();
                    if (image == null)
                        return;
                    VisitorPhoto visitorPhoto = new VisitorPhoto("", data.getData());
                    // Inserting at size - 1 keeps the placeholder last. For example, with only the
                    // placeholder present the list becomes [photo, placeholder].
                    inviteImages.add(inviteImages.size() - 1, visitorPhoto);
                    photoAdapter.notifyDataSetChanged();
                    // The photo is shown in the grid before the upload finishes. The request only
                    // receives the URL once onImageUploaded runs.
                    String rawImageString = FileUtils.encodeFileToBase64(new File(FileUtils.getFilePathFromUri(this, image)));
                    UploadImageRequest uploadImageRequest = new UploadImageRequest(rawImageString, "jpg");
                    ((UploadImagePresenter) presenter).uploadImage(uploadImageRequest);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null URI, for example from a gallery result with no data, is ignored so that the clipper
     * is never started without an image.
     */
    public void startImageClip(Uri imageUri) {
        if (imageUri == null)
            return;
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(imageUri);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 102);
    }

    /**
     * Holds the latest uploaded URL, which tvMore copies into the request as the visitor picture.
     */
    @Override
    public void onImageUploaded(String imageUrl) {
        this.uploadedImageUrl = imageUrl;
    }

    /**
     * Clears any earlier URL so a failed upload leaves the request with no picture rather than a
     * stale one.
     */
    @Override
    public void onUploadError(String msg) {
        this.uploadedImageUrl = null;
        showDialogToast("上传头像异常：" + msg);
    }
    protected InviteVisitorContract.UploadImageView createView() {
        return this;
    }
    protected UploadImagePresenter createPresenter() {
        return new UploadImagePresenter();
    }

    /**
     * With no houses known, this fetches them for the owner's court and fills the lists, then
     * returns without opening the popup. A later tap on the house row opens the selector.
     */
    private void loadHouseList()
    {
        if (houseNumbers.size() == 0) {
            OwnerHouseListData ownerHouse = SmartVillageApp.getInstance().getOwnerHouse();
            String courtUuid = ownerHouse.getCourtUuid();
            ((UploadImagePresenter) presenter).addSubscriptionFR(
                    ApiClient2.getSessionManager().getCourtHouseList(new GetHouseListRequest(courtUuid)),
                    new ResourceSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleHouseList((HttpResult<List<CourtHouseDataResponse>>) o);
                        }

                        public void handleHouseList(final HttpResult<List<CourtHouseDataResponse>> o) {
                            LogUtils.debug("InviteSetActivity", " getHouseList: " + o.getData());
                            if (!StringUtils.isEmpty(o.getData())) {
                                // House labels are the unit name followed by the house number. The
                                // UUID list is appended in the same loop so the two lists stay
                                // index-aligned.
                                houseNumbers.clear();
                                houseUuids.clear();
                                for (CourtHouseDataResponse house : o.getData()) {
                                    houseNumbers.add(house.getUnitName() + house.getHouseNum());
                                    houseUuids.add(house.getHouseUuid());
                                }
                                houseAdapter.setItems(houseNumbers);
                                if (houseNumbers.size() > 0) {
                                    selectedHouseIndex = 0;
                                    houseAdapter.setSelectedPosition(0);
                                    tvHouseNumber.setText(houseNumbers.get(0));
                                    inviteRequest.setHouseNumber(houseNumbers.get(0));
                                    inviteRequest.setHouseUuid(houseUuids.get(0));
                                }
                                if (houseNumbers.size() == 1) {
                                    ivArrawHouseNumber.setVisibility(View.INVISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("InviteSetActivity", " request err:  " + e.getMessage());
                            showDialogToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            return;
        }
        houseSelectPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the house selector popup. Picking a row stores the index, updates the label, and
     * writes both the number and the UUID at that index into the request before closing.
     */
    private void initHousePopup() {
        View view = LayoutInflater.from(this).inflate(com.hd.smartVillage.visitor.R.layout.layout_select_house_popupwindow, null);
        houseListView = (ListView) view.findViewById(com.hd.smartVillage.visitor.R.id.lv_house);
        houseSelectPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        houseSelectPopup.setOutsideTouchable(true);
        houseSelectPopup.setFocusable(true);

        view.findViewById(com.hd.smartVillage.visitor.R.id.view_outside_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                houseSelectPopup.dismiss();
            }
        });
        view.findViewById(com.hd.smartVillage.visitor.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                houseSelectPopup.dismiss();
            }
        });
        houseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedHouseIndex = position;
                houseAdapter.setSelectedPosition(selectedHouseIndex);
                tvHouseNumber.setText((String) houseListView.getItemAtPosition(position));
                inviteRequest.setHouseNumber(houseNumbers.get(selectedHouseIndex));
                inviteRequest.setHouseUuid(houseUuids.get(selectedHouseIndex));
                houseAdapter.notifyDataSetChanged();
                houseSelectPopup.dismiss();
            }
        });
        initHouseAdapter();
    }
    /**
     * The adapter receives a copy of houseNumbers as it is at this point. Its rows change only
     * through another setItems call.
     */
    private void initHouseAdapter() {
        houseAdapter = new StringListAdapter(this);
        houseAdapter.setItems(houseNumbers);
        houseListView.setAdapter(houseAdapter);
    }

    private void showEffectivePopup() {
        effectiveTimePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initEffectivePopup() {
        View view = LayoutInflater.from(this).inflate(com.hd.smartVillage.visitor.R.layout.layout_select_house_popupwindow, null);
        effectiveTimeListView = (ListView) view.findViewById(com.hd.smartVillage.visitor.R.id.lv_house);
        effectiveTimePopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        effectiveTimePopup.setOutsideTouchable(true);
        effectiveTimePopup.setFocusable(true);

        view.findViewById(com.hd.smartVillage.visitor.R.id.view_outside_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectiveTimePopup.dismiss();
            }
        });
        view.findViewById(com.hd.smartVillage.visitor.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectiveTimePopup.dismiss();
            }
        });
        // Positions follow the order of effectiveItems in loadEffectiveOptions. Each position maps
        // to an hour count, and the tapped row text becomes the label.
        effectiveTimeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                effectiveIndex = position;
                effectiveAdapter.setSelectedPosition(position);
                // expire time in hours
                switch (position) {
                    case 0: {
                        inviteRequest.setExpireTime((short) 3);
                        break;
                    }
                    case 1: {
                        inviteRequest.setExpireTime((short) 24);
                        break;
                    }
                    case 2: {
                        inviteRequest.setExpireTime((short) 72);
                        break;
                    }
                    case 3: {
                        // 24 * 7 = 168 and 24 * 30 = 720 hours, both well within the short range.
                        inviteRequest.setExpireTime((short)(24 * 7));
                        break;
                    }
                    case 4: {
                        inviteRequest.setExpireTime((short)(24 * 30));
                        break;
                    }
                    default:
                        break;
                }
                tvEffectiveTime.setText((String) effectiveTimeListView.getItemAtPosition(position));
                effectiveAdapter.notifyDataSetChanged();
                effectiveTimePopup.dismiss();
            }
        });
        loadEffectiveOptions();
    }

    /**
     * The order of these labels must match the switch cases in the item click handler. The
     * adapter's selected position defaults to 0, which marks the 3-hour row as chosen.
     */
    private void loadEffectiveOptions() {
        effectiveItems.add("3小时");
        effectiveItems.add("1天");
        effectiveItems.add("3天");
        effectiveItems.add("7天");
        effectiveItems.add("30天");
        effectiveAdapter = new StringListAdapter(this);
        effectiveAdapter.setItems(effectiveItems);
        effectiveTimeListView.setAdapter(effectiveAdapter);
    }

    private void showUsagePopup() {
        usageCountPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reuses the house popup layout for usage-count choices. Each row maps to an effect count, and
     * the row text becomes the label.
     */
    private void initUsagePopup() {
        View view = LayoutInflater.from(this).inflate(com.hd.smartVillage.visitor.R.layout.layout_select_house_popupwindow, null);
        usageListView = (ListView) view.findViewById(com.hd.smartVillage.visitor.R.id.lv_house);
        usageCountPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        usageCountPopup.setOutsideTouchable(true);
        usageCountPopup.setFocusable(true);


        view.findViewById(com.hd.smartVillage.visitor.R.id.view_outside_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                usageCountPopup.dismiss();
            }
        });
        view.findViewById(com.hd.smartVillage.visitor.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                usageCountPopup.dismiss();
            }
        });
        usageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                usageIndex = position;
                usageAdapter.setSelectedPosition(position);
                // -1 means unlimited
                switch (position) {
                    case 0: {
                        inviteRequest.setEffectCount((short) -1);
                        break;
                    }
                    case 1: {
                        inviteRequest.setEffectCount((short) 10);
                        break;
                    }
                    case 2: {
                        inviteRequest.setEffectCount((short) 20);
                        break;
                    }
                    default:
                        break;
                }
                tvUsegeCount.setText((String) usageListView.getItemAtPosition(position));
                usageAdapter.notifyDataSetChanged();
                usageCountPopup.dismiss();
            }
        });
        loadUsageOptions();
    }

    /**
     * The order here must match the switch in the click handler: 0 is unlimited, 1 is 10 uses and
     * 2 is 20 uses. Preselecting usageIndex marks the default 10-use row.
     */
    private void loadUsageOptions() {
        usageItems.add("不限次数");
        usageItems.add("10次");
        usageItems.add("20次");
        usageAdapter = new StringListAdapter(this);
        usageAdapter.setItems(usageItems);
        usageListView.setAdapter(usageAdapter);
        usageAdapter.setSelectedPosition(usageIndex);
    }

    /**
     * Every click first goes through updateInputBoxFocus so that plate box taps move the
     * selection. Row clicks then open the matching popup or picker, and the immediate-invite
     * button does nothing here.
     */
    @OnClick({2131492954, 2131492955, 2131492956, 2131492957, 2131492958, 2131492959, 2131492960, 2131492961,
            2131492905, 2131493089, 2131493082, 2131493090, 2131493085})
    public void onViewClicked(View view) {
        updateInputBoxFocus(view);
        int id = view.getId();
        if (id == com.hd.smartVillage.visitor.R.id.bt_invite_immediate) {
            return;
        } else if (id == com.hd.smartVillage.visitor.R.id.rl_select_house) {
            // A single house is fixed, so the selector is not offered.
            if (houseNumbers.size() == 1)
                return;
            loadHouseList();
        } else if (id == com.hd.smartVillage.visitor.R.id.rl_effective_time) {
            showEffectivePopup();
        } else if (id == com.hd.smartVillage.visitor.R.id.rl_usage_count) {
            showUsagePopup();
        } else if (id == com.hd.smartVillage.visitor.R.id.rl_invite_time) {
            // The picker exists only once the one-second timer from initViews has fired.
            if (datePicker != null)
                datePicker.show();
        }
    }

    /**
     * Validation fills in the court, visitor count and plate. Without a network connection the
     * method returns quietly and the activity stays open.
     */
    @Override
    protected void tvMore() {
        super.tvMore();
        if (validateInvite()) {
            if (!NetworkUtils.isNetworkAvailable())
                return;
            inviteRequest.setVisitorPic(uploadedImageUrl);
            Intent intent = new Intent();
            // The caller reads the request back using the class's simple name as the extra key.
            intent.putExtra(AddVisitorNewRequest.class.getSimpleName(), inviteRequest);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    /**
     * Plain single-choice list adapter shared by the house, effective-time and usage popups. It
     * marks one row, chosen with setSelectedPosition, with a visible icon.
     */
    public class StringListAdapter extends BaseAdapter
    {
        private List<String> items = new ArrayList<>();
        private LayoutInflater inflater;
        private int selectedPosition;

        public StringListAdapter(Context context)
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setSelectedPosition(int selectedPosition)
        {
            this.selectedPosition = selectedPosition;
        }

        /**
         * Copies the given list into its own list, so later changes to the caller's list are not
         * seen until setItems is called again.
         */
        public void setItems(List<String> items)
        {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return getItemText(position);
        }

        public String getItemText(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Rows are recycled through the holder stored in the view tag. The selected icon is set on
         * every bind, so a recycled row never keeps an earlier row's mark.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ItemHolder holder;
            if (convertView == null)
            {
                convertView = inflater.inflate(com.hd.smartVillage.visitor.R.layout.item_layout_select_house_popupwindow, parent, false);
                holder = new ItemHolder(convertView);
            }
            else
            {
                holder = (ItemHolder) convertView.getTag();
            }

            if (selectedPosition == position)
                holder.selectedIcon.setVisibility(View.VISIBLE);
            else
                holder.selectedIcon.setVisibility(View.GONE);

            if (holder != null)
                holder.bindText(getItemText(position));

            return convertView;
        }

        /**
         * The constructor stores itself as the row's tag, which is what lets getView recover the
         * holder from a recycled convertView.
         */
        class ItemHolder
        {
            ImageView selectedIcon;
            TextView contentText;

            ItemHolder(View convertView)
            {
                contentText = (TextView) convertView.findViewById(com.hd.smartVillage.visitor.R.id.tv_content);
                selectedIcon = (ImageView) convertView.findViewById(com.hd.smartVillage.visitor.R.id.iv_selected);
                convertView.setTag(this);
            }

            /**
             * A null text leaves the row's previous text in place.
             */
            void bindText(String text)
            {
                if (text == null)
                    return;

                contentText.setText(text);
            }
        }
    }
}
