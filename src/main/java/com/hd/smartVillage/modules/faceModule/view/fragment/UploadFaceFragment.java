/*
 * Lets the signed-in user view, replace and upload a face photo, and shows where that photo stands
 * in verification. The status comes from a FaceStatusResponse parcelable in the host activity's
 * intent or, when that is absent, from presenter.queryFaceStatus, whose callback stores it, loads
 * the photo and caches the numeric state in shared preferences. Tapping upload opens a bottom
 * popup for camera or gallery, and either result goes through ClipImageActivity for cropping. The
 * cropped bitmap is held in mFaceBitmap and enables the confirm button. Confirm sends that bitmap
 * as Base64 JPEG through presenter.updateFace, whose callbacks drive the loading dialog and the
 * pending-review display.
 */
package com.hd.smartVillage.modules.faceModule.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.ClipImageActivity;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.executor.ThreadPool;
import com.hd.smartVillage.modules.faceModule.interfaces.IFaceUploadView;
import com.hd.smartVillage.modules.faceModule.presenter.UploadFacePresenter;
import com.hd.smartVillage.modules.indexModule.CommonH5Activity;
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusResponse;
import com.hd.smartVillage.restful.model.newapi.face.FaceUpdateRequest;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.utils.BitmapUtils;
import com.hd.smartVillage.utils.CameraPermissionUtils;
import com.hd.smartVillage.utils.FileUtils;
import com.hd.smartVillage.utils.ImageLoader2;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.NetworkUtils;
import com.hd.smartVillage.utils.PermissionUtils;
import com.hd.smartVillage.utils.SpUtils;
import com.hd.smartVillage.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Serves as both the fragment and its own IFaceUploadView, because initView returns this, so every
 * presenter callback lands on a method of this class.
 */
@SuppressWarnings("all")
public class UploadFaceFragment extends BaseFragment<UploadFacePresenter, IFaceUploadView> implements IFaceUploadView {

    private static final String TAG = "UploadFaceFragment";
    /**
     * Codes 100 to 102 are matched in onActivityResult and form the chain capture or pick, then
     * crop. These activities are started through getActivity(), so their results reach this
     * fragment only when the host activity passes them on.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * These two codes go to PermissionUtils.requestPermissions for the gallery and camera
     * permission requests.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    /**
     * Holds the file the camera app writes into, set by gotoCamera and read back when
     * REQUEST_CAPTURE returns. It must survive between those two calls.
     */
    private File tempFile;
    private String fileName;
    /**
     * Target path for the saved head image, built in saveCallback as IMAGE_DIR + userId +
     * "_head.jpg".
     */
    private String headPath;

    /**
     * Receives the outcome of detectFace. Because the detector looks for at most one face, it is
     * called at most once per check.
     */
    public interface CheckFaceListener {
        // checkResult -1 未检测到人脸
        // checkResult 1 人脸区域小于 8000
        // checkResult 0 其他情况
        void checkResultBack(int checkResult);
    }

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private ImageView ivFace;
    private ImageView ivVerifyFailed;
    private TextView tvUploadFace;
    private TextView tvVerifing;
    private TextView tvVerifyState;
    private TextView tvFaceUseDes;
    /**
     * Content URI returned by the crop step. saveCallback decodes the image from it again, so a
     * crop must have finished before that callback runs.
     */
    private Uri cropImageUri;
    private TextView btnReUpload;
    private Button btnConfirmUpload;
    /**
     * 裁剪后待上传的头像位图
     */
    private Bitmap mFaceBitmap;
    /**
     * 查询人脸状态接口返回
     */
    private FaceStatusResponse mFaceStatusResponse;

    /**
     * Arguments stay empty. The only input, the face status, is read from the host activity's
     * intent in onCreate.
     */
    public static UploadFaceFragment newInstance() {
        UploadFaceFragment fragment = new UploadFaceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When the intent already carries a FaceStatusResponse, it is kept here, and onViewCreated
     * then skips the network status query.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        Activity activity = getActivity();
        Intent intent = activity.getIntent();
        if (intent != null && intent.hasExtra("FaceStatusResponse")) {
            mFaceStatusResponse = intent.getParcelableExtra("FaceStatusResponse");
        }
    }

    /**
     * initWidget must run first, because initFaceImageView and refreshFaceVerifyState write into
     * the views it looks up. If no response has arrived yet, the state shown comes from the cached
     * preference.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = setCustomLayout(R.layout.fragment_upload_face, getString(R.string.face_recognition));
        initWidget(convertView);
        initFaceImageView();
        ivMore.setImageResource(R.mipmap.bar_h);
        ivMore.setVisibility(View.GONE);
        unbinder = ButterKnife.bind(this, convertView);
        refreshFaceVerifyState(mFaceStatusResponse);
        return convertView;
    }

    /**
     * Returns without loading when no status is known yet. queryFaceStatusCallBack calls it again
     * after the query answers. The image URL is the server base plus the facePic id and courtUuid
     * as query parameters, and the image is loaded into ivFace as a circle.
     */
    private void initFaceImageView() {
        if (mFaceStatusResponse == null) return;
        String urlGetFace = ApiUrls.getServerUrl(false, "https://cloud.village-service.example/api/") + "image/getface?imageId=" + mFaceStatusResponse.getFacePic() + "&courtUuid=" + mFaceStatusResponse.getCourtUuid();
        ImageLoader2.loadCircleImage(SmartVillageApp.getAppContext(), urlGetFace, ivFace);
        LogUtils.print("530", "faceStatusResponse: " + urlGetFace);
    }

    /**
     * All four clickable views route to this fragment's onClick. Confirm starts disabled and is
     * enabled only after a crop succeeds.
     */
    private void initWidget(View convertView) {
        ivFace = (ImageView) convertView.findViewById(R.id.iv_face);
        ivVerifyFailed = (ImageView) convertView.findViewById(R.id.iv_verify_fail);
        tvUploadFace = (TextView) convertView.findViewById(R.id.tv_upload_face);
        tvVerifing = (TextView) convertView.findViewById(R.id.tv_upload_face_verifing);
        tvVerifyState = (TextView) convertView.findViewById(R.id.tv_verify_state);
        tvFaceUseDes = (TextView) convertView.findViewById(R.id.tv_face_use_des);
        btnReUpload = (TextView) convertView.findViewById(R.id.btn_re_upload);
        btnConfirmUpload = (Button) convertView.findViewById(R.id.btn_confirm_upload);
        tvUploadFace.setOnClickListener(this);
        btnReUpload.setOnClickListener(this);
        tvFaceUseDes.setOnClickListener(this);
        btnConfirmUpload.setOnClickListener(this);
        refreshBtnConfirmUploadState(false);
    }

    /**
     * Confirm does nothing when offline. Otherwise the bitmap is compressed to JPEG bytes, and
     * those bytes are Base64-encoded with NO_WRAP so the payload is one line without line breaks.
     * If the UTF-8 conversion throws, fileUrl stays null and that null is still sent.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm_upload:
                boolean networkAvailable = NetworkUtils.isNetworkAvailable();
                if (networkAvailable == false) {
                    return;
                }
                String fileUrl = null;
                try {
                    byte[] base64Byte = BitmapUtils.bitmapToBytes(mFaceBitmap, Bitmap.CompressFormat.JPEG);
                    fileUrl = new String(android.util.Base64.encode(base64Byte, android.util.Base64.NO_WRAP), "UTF-8");
                    LogUtils.print(TAG, "mFaceBitmap.getRowBytes=" + mFaceBitmap.getRowBytes() + ",url.getBytes().length=" + fileUrl.getBytes().length);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Upload name is "face" followed by the user id, so user 42 gives "face42", with
                // the extension passed separately as "jpg".
                String filename = "face" + SmartVillageApp.getInstance().getLoginData().getUserId();
                FaceUpdateRequest info = new FaceUpdateRequest(fileUrl, "jpg", filename);
                presenter.updateFace(info);
                StatReporter.onEvent("facePhoto_confirmUploadButtonPressed");
                break;
            // Re-upload and the first-upload prompt both open the same camera or gallery popup
            // through ivMore.
            case R.id.btn_re_upload:
            case R.id.tv_upload_face:
                ivMore();
                break;
            case R.id.tv_face_use_des:
                CommonH5Activity.getInstance(getActivity(), ApiUrls.getBaseUrl() + "Protocals.html#/SmartVillage/faceRrecognitionHelp");
                break;
        }
    }

    /**
     * States map as 0 success, 1 failed, 2 under review, 3 nothing uploaded. Without a response
     * the value is read from the sp_me_module cache, defaulting to 3. With a response its status
     * string is parsed, and a null status counts as 3, so status "1" leads to verifyFailed.
     * Integer.parseInt needs a numeric string. A value outside 0 to 3 matches no case and leaves
     * the views as they are.
     */
    private void refreshFaceVerifyState(FaceStatusResponse faceStatusResponse) {
        int faceVeifyState;
        if (faceStatusResponse == null) {
            faceVeifyState = SpUtils.getSp("sp_me_module").getInt("FACE_VERIFY_STATE", 3);
        } else {
            faceVeifyState = faceStatusResponse.getStatus() == null ? 3 : Integer.parseInt(faceStatusResponse.getStatus());
        }
        switch (faceVeifyState) {
            case 0:
                verifySuccess();
                break;
            case 1:
                // This fallback text applies only on the cached path, where no approval
                // description is available.
                String faceResultDesc = "不是正常人脸";
                if (faceStatusResponse != null) faceResultDesc = faceStatusResponse.getApproveResultDesc();
                verifyFailed(faceResultDesc);
                break;
            case 2:
                verifing();
                break;
            // Shows only the upload prompt, with no state text and no re-upload button.
            case 3:
                tvUploadFace.setVisibility(View.VISIBLE);
                tvVerifing.setVisibility(View.GONE);
                btnReUpload.setVisibility(View.GONE);
                tvVerifyState.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the upload prompt and failure icon, shows the success text in grey, and offers
     * re-upload.
     */
    private void verifySuccess() {
        ivVerifyFailed.setVisibility(View.GONE);
        tvVerifing.setVisibility(View.GONE);
        tvUploadFace.setVisibility(View.GONE);
        tvVerifyState.setTextColor(getActivity().getResources().getColor(R.color.color_face_upload_grey));
        btnReUpload.setVisibility(View.VISIBLE);
        tvVerifyState.setText(getString(R.string.face_verify_success));
        tvVerifyState.setVisibility(View.VISIBLE);
    }

    /**
     * Failure text is the failed string followed directly by the server's reason, shown with the
     * failure icon and a re-upload button.
     */
    private void verifyFailed(String reason) {
        ivVerifyFailed.setVisibility(View.VISIBLE);
        tvVerifing.setVisibility(View.GONE);
        tvUploadFace.setVisibility(View.GONE);
        tvVerifyState.setText(getString(R.string.face_verify_failed) + reason);
        tvVerifyState.setVisibility(View.VISIBLE);
        btnReUpload.setVisibility(View.VISIBLE);
        tvVerifyState.setTextColor(getActivity().getResources().getColor(R.color.color_face_upload_state_bg));
    }

    /**
     * Hides re-upload and disables confirm. A photo already submitted therefore cannot be sent
     * again until a new crop enables the button.
     */
    private void verifing() {
        ivVerifyFailed.setVisibility(View.GONE);
        tvUploadFace.setVisibility(View.GONE);
        tvVerifing.setVisibility(View.GONE);
        tvVerifing.setVisibility(View.VISIBLE);
        btnReUpload.setVisibility(View.GONE);
        tvVerifyState.setTextColor(getActivity().getResources().getColor(R.color.color_face_upload_grey));
        tvVerifyState.setText(getString(R.string.face_verify_time_desc));
        tvVerifyState.setVisibility(View.VISIBLE);
        refreshBtnConfirmUploadState(false);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Overrides the base toolbar action so that it opens the photo popup. onClick also calls this
     * for both upload buttons, while the toolbar icon itself is hidden in onCreateView.
     */
    @Override
    protected void ivMore() {
        super.ivMore();
        uploadHeadImage();
        StatReporter.onEvent("facePhoto_uploadButtonPressed");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected UploadFacePresenter initPresenter() {
        return new UploadFacePresenter();
    }

    /**
     * Releases the ButterKnife binding created in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Queries the server only when onCreate found no status in the intent. The answer comes back
     * through queryFaceStatusCallBack.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StringUtils.cacheLoginData(SmartVillageApp.getInstance().getLoginData());
        if (mFaceStatusResponse == null) {
            presenter.queryFaceStatus();
        }
    }

    /**
     * The cropped image is decoded from cropImageUri on the calling thread. Writing it to headPath
     * runs on ThreadPool, which creates IMAGE_DIR first if it is missing.
     */
    @Override
    public void saveCallback() {
        view.toast("头像修改成功");
        headPath = StoragePaths.IMAGE_DIR + SmartVillageApp.getInstance().getLoginData().getUserId() + "_head.jpg";
        final Bitmap bitMap = BitmapFactory.decodeFile(FileUtils.getFilePathFromUri(SmartVillageApp.getAppContext(), cropImageUri));
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String savePath = StoragePaths.IMAGE_DIR;
                File dir1 = new File(savePath);
                if (!dir1.exists()) {
                    dir1.mkdirs();
                }
                FileUtils.saveBitmap(bitMap, headPath);
            }
        });

    }

    /**
     * Closes the loading dialog opened by faceUploading, confirms success and switches to the
     * under-review display. The cached state in preferences is not updated here.
     */
    @Override
    public void faceUploadSucceed() {
        StatReporter.onEvent("facePhoto_updateSuccess");
        hideLoadingDialog();
        showDialogToast(getString(R.string.face_upload_success));
        verifing();
    }

    /**
     * The dialog shown here stays until faceUploadSucceed or faceUploadFailure hides it.
     */
    @Override
    public void faceUploading() {
        showLoadingDialog(getString(R.string.face_uploading));
    }

    /**
     * Reports the failure message as an analytics parameter, then shows it appended to the retry
     * text.
     */
    @Override
    public void faceUploadFailure(String message) {
        EventBuilder.create()
                .setEventId("facePhoto_uploadImageFailed")
                .putParam("KEY_ERROR_MSG", message)
                .send();
        hideLoadingDialog();
        showDialogToast(getString(R.string.face_upload_retry) + message);
    }

    @Override
    public void promptExceptionTip(String message) {
        showDialogToast(message);
    }

    @Override
    public void getFaceSuccess(String faceUrl, int faceStatus) {

    }

    /**
     * Stores the response, loads its photo and refreshes the display. It then writes the parsed
     * state to sp_me_module, which is where refreshFaceVerifyState reads from when it has no
     * response. A null status is stored as 3.
     */
    @Override
    public void queryFaceStatusCallBack(FaceStatusResponse mFaceStatusResponse) {
        this.mFaceStatusResponse = mFaceStatusResponse;
        initFaceImageView();
        refreshFaceVerifyState(this.mFaceStatusResponse);
        int faceVerifyState = this.mFaceStatusResponse.getStatus() == null ? 3 : Integer.parseInt(this.mFaceStatusResponse.getStatus());
        SpUtils.getSp("sp_me_module").putInt("FACE_VERIFY_STATE", faceVerifyState);
    }

    /**
     * Builds a full-width popup anchored to the bottom of the window. The transparent background
     * together with outside touch and focus lets a touch outside it or the back key dismiss it.
     * The view_outside_popup area dismisses it as well.
     */
    private void uploadHeadImage() {
        View contentView = LayoutInflater.from(getHoldActivity()).inflate(
                R.layout.layout_head_image_popupwindow, null);
        TextView btn_camera = (TextView) contentView
                .findViewById(R.id.btn_camera);
        TextView btn_photo = (TextView) contentView
                .findViewById(R.id.btn_photo);
        TextView btn_cancel = (TextView) contentView
                .findViewById(R.id.btn_cancel);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // 这里是位置显示方式,在屏幕的底部
        popupWindow.showAtLocation(getHoldActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        contentView.findViewById(R.id.view_outside_popup).setOnClickListener(v -> popupWindow.dismiss());
        // Camera needs both write-storage and camera permission. The popup closes at once, without
        // waiting for the permission answer, and any exception from gotoCamera is swallowed.
        btn_camera.setOnClickListener(v -> {
            PermissionUtils.requestPermissions(getActivity(), WRITE_EXTERNAL_STORAGE_REQUEST_CODE,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            try {
                                gotoCamera();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onPermissionDenied(String[] permissions, boolean needRationale) {
                            // The hint appears only when the system says a rationale is needed. A
                            // plain denial shows nothing.
                            if (needRationale) {
                                showDialogToast(getString(R.string.please_grant_camera_permission_tips));
                            }
                        }
                    });
            popupWindow.dismiss();
        });

        // Gallery needs only read-storage permission, and again the popup closes without waiting.
        btn_photo.setOnClickListener(v -> {
            PermissionUtils.requestPermissions(getActivity(), READ_EXTERNAL_STORAGE_REQUEST_CODE,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            gotoPhoto();
                        }

                        @Override
                        public void onPermissionDenied(String[] permissions, boolean needRationale) {
                            if (needRationale) {
                                showDialogToast(getString(R.string.please_grant_storage_permission_tips));
                            }
                        }
                    });
            popupWindow.dismiss();
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatReporter.onEvent("facePhoto_cancelSelect");
                popupWindow.dismiss();
            }
        });

    }

    /*打开相册*/
    private void gotoPhoto() {
        // Wraps an ACTION_PICK on external images in a chooser. The picked URI returns under
        // REQUEST_PICK.
        StatReporter.onEvent("facePhoto_selectPhotoLibrary");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getActivity().startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    /*拍照*/
    private void gotoCamera() {
        StatReporter.onEvent("facePhoto_selectCamera");
        // Uses a timestamped name such as head_<millis>.jpg, so each capture gets a new file. The
        // camera app writes its full-size image there through EXTRA_OUTPUT.
        tempFile = new File(StoragePaths.IMAGE_DIR, "head_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7.0, file URIs cannot be handed to another app, so a content URI from
        // FileProvider is passed with a write grant instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(getHoldActivity(), "com.hd.fileProvider", tempFile));
        } else { //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        getActivity().startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Capture reads the image from tempFile rather than from data, because EXTRA_OUTPUT was set.
     * Pick takes data.getData(), and both results go on to the crop screen. The crop result is
     * decoded, shown in ivFace, held as mFaceBitmap and enables confirm. A null crop URI disables
     * confirm instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE://调用相机后返回
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = Uri.fromFile(tempFile);
                    gotoClipActivity(uri);
                } else if (CameraPermissionUtils.isPermissionDenied()) {
                    showDialogToast(getString(R.string.please_grant_camera_permission_tips));
                }
                break;
            case REQUEST_PICK:  //调用相册后返回
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:  //裁剪完成的返回
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        refreshBtnConfirmUploadState(false);
                        return;
                    }
                    String cropImagePath = FileUtils.getFilePathFromUri(SmartVillageApp.getInstance(), uri);
                    LogUtils.print(TAG, "ClipImageSize cropImagePath=" + cropImagePath);

                    cropImageUri = uri;
                    Bitmap srcbitmap = BitmapFactory.decodeFile(cropImagePath);
                    ivFace.setImageBitmap(srcbitmap);
                    tvVerifyState.setVisibility(View.GONE);
                    ivVerifyFailed.setVisibility(View.GONE);
                    tvUploadFace.setVisibility(View.GONE);
                    btnReUpload.setVisibility(View.VISIBLE);
                    mFaceBitmap = srcbitmap;
                    refreshBtnConfirmUploadState(true);
                    StatReporter.onEvent("facePhoto_didSelectImage");
                }
                break;
        }
    }

    /**
     * true only after a successful crop. false initially, on a null crop URI, and after an upload.
     */
    private void refreshBtnConfirmUploadState(boolean upload) {
        btnConfirmUpload.setEnabled(upload);
    }

    /**
     * A null URI is ignored. The crop screen gets the source URI as its data along with a "type"
     * extra of 1, and its result returns under REQUEST_CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getHoldActivity(), ClipImageActivity.class);
        intent.setData(uri);
        intent.putExtra("type", 1);
        getActivity().startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Copies the photo to RGB_565, the only format android.media.FaceDetector accepts, and looks
     * for at most one face. The face box is a square of side 2×eyesDistance around the midpoint,
     * so its area is 4d². An eye distance of 40 gives 80×80 = 6400, below 8000, which yields 1. A
     * distance of 45 gives 90×90 = 8100, which yields 0. No face yields -1.
     */
    public void detectFace(Bitmap photo, CheckFaceListener listener) {
        Bitmap bitmap = photo.copy(Bitmap.Config.RGB_565, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FaceDetector detector = new FaceDetector(width, height, 1);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        int count = detector.findFaces(bitmap, faces);
        if (count == 0) {
            listener.checkResultBack(-1);
            return;
        }
        for (int i = 0; i < count; i++) {
            FaceDetector.Face face = faces[i];
            PointF midPoint = new PointF();
            float eyesDistance = face.eyesDistance();
            face.getMidPoint(midPoint);
            // The cast truncates, so 44.9 becomes 44, giving 88×88 = 7744, which still counts as
            // too small.
            int w = (int) (eyesDistance);
            int h = (int) (eyesDistance);
            Rect rect = new Rect((int) (midPoint.x - w), (int) (midPoint.y - h), (int) (midPoint.x + w), (int) (midPoint.y + h));
            int space = rect.width() * rect.height();
            if (space < 8000) {
                listener.checkResultBack(1);
            } else {
                listener.checkResultBack(0);
            }
        }
    }

    @Override
    protected IFaceUploadView initView() {
        return this;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a new timestamped file under IMAGE_DIR,
     * through a ContentResolver stream opened on its file URI. An IOException is logged, and the
     * stream is closed in finally whether or not compress succeeded.
     */
    private void decodeFile(Bitmap bitmap) {
        Uri bmpUri = null;
        File file = new File(StoragePaths.IMAGE_DIR, "head_" + System.currentTimeMillis() + ".jpg");
        bmpUri = Uri.fromFile(file);
        if (bmpUri != null) {

            OutputStream outstream = null;
            try {
                outstream = getActivity().getContentResolver().openOutputStream(
                        bmpUri);
                if (outstream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG,
                            100, outstream);
                }
            } catch (IOException e) {
                Log.e("android", "Cannot open file: " + bmpUri, e);
            } finally {
                if (outstream != null) {
                    try {
                        outstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
