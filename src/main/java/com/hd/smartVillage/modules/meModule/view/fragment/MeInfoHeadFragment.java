/*
 * Lets the user view and replace their profile head image. The current head is loaded from a
 * per-user file in the image directory. Tapping the toolbar icon opens a bottom popup for camera,
 * gallery or cancel, and each choice first requests the permissions it needs. Camera and gallery
 * results arrive in onActivityResult and go to ClipImageActivity for cropping. The cropped image
 * is compressed to JPEG bytes and uploaded through the presenter under the user's file name. When
 * the presenter reports success through saveCallcack, the cropped image is shown and written over
 * the per-user file on a background thread. The fields tempFile, headPath, fileName and
 * cropImageUri carry state from one step to the next.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.ClipImageActivity;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.executor.ThreadPool;
import com.hd.smartVillage.modules.meModule.interfaces.IMeInfoView;
import com.hd.smartVillage.modules.meModule.presenter.MeInfoPresenter;
import com.hd.smartVillage.restful.model.register.SetImageRequest;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.utils.BitmapUtils;
import com.hd.smartVillage.utils.CameraPermissionUtils;
import com.hd.smartVillage.utils.FileUtils;
import com.hd.smartVillage.utils.ImageLoader2;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.PermissionUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.widget.ZoomImageView;

import java.io.File;
import java.io.IOException;

/**
 * 我的信息页面
 *
 */
public class MeInfoHeadFragment extends BaseFragment<MeInfoPresenter, IMeInfoView> implements IMeInfoView {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.zv_head)
    ZoomImageView zoomImageView;


    /**
     * Output file for the camera, set by gotoCamera and read when REQUEST_CAPTURE returns. It is
     * saved in onSaveInstanceState and restored in onCreate, so the path survives if the fragment
     * is recreated while the camera is in front.
     */
    private File tempFile;

    /**
     * Request codes that tell the activity results apart in onActivityResult. The two storage
     * codes are passed to PermissionUtils. Requests are started on the host activity, not the
     * fragment, so these codes are used unchanged.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    /**
     * Built in onViewCreated as the image directory plus the user id and "_head.jpg". fileName is
     * the same name without the directory, so user id 42 gives "42_head.jpg". Both stay null when
     * there is no login data.
     */
    private String headPath;
    private String fileName;
    /**
     * Set when a crop returns, and read by saveCallcack to decode the image it shows.
     */
    private Uri cropImageUri;

    public MeInfoHeadFragment() {
    }

    public static MeInfoHeadFragment newInstance() {
        // Arguments are empty; this screen reads everything from the logged-in user.
        MeInfoHeadFragment fragment = new MeInfoHeadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Restores the camera target only if onSaveInstanceState stored one under "tempFile".
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ivMore is the toolbar icon; tapping it calls the ivMore() override below, which opens
        // the popup.
        View contentView = setCustomLayout(R.layout.fragment_me_head, getString(R.string.me_info));
        ivMore.setImageResource(R.mipmap.bar_h);
        ivMore.setVisibility(View.VISIBLE);

        // Binding runs after setCustomLayout has inflated the layout, so zv_head can be found in
        // contentView.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    protected void ivMore() {
        super.ivMore();
        uploadHeadImage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected IMeInfoView initView() {
        return this;
    }

    @Override
    protected MeInfoPresenter initPresenter() {
        return new MeInfoPresenter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cached head file is loaded only when login data is present, because its path depends
        // on the user id.
        if (!StringUtils.isEmpty(SmartVillageApp.getInstance().getLoginData())) {
            headPath = StoragePaths.IMAGE_DIR + SmartVillageApp.getInstance().getLoginData().getUserId() + "_head.jpg";
            LogUtils.d("MeInfoHeadFragment", headPath);
            fileName = SmartVillageApp.getInstance().getLoginData().getUserId() + "_head.jpg";
            ImageLoader2.loadFileImage(getHoldActivity(), headPath, zoomImageView);
        }
    }

    /**
     * This screen only uploads the head image, so the owner-info and name-save callbacks are
     * empty.
     */
    @Override
    public void getOwnerInfoSucceed() {
    }

    @Override
    public void getOwnerInfoFailure(String msg) {
    }

    @Override
    public void saveUserInfoSucceed(String nickName, int sexCode) {
    }

    /**
     * Success callback for presenter.setImage. The cropped file is decoded on the calling thread
     * for display. The same bitmap is then saved to headPath on the thread pool, so the next
     * onViewCreated loads the new image.
     */
    @Override
    public void saveCallcack() {
        //设置头像成功回调函数
        view.toast("头像修改成功");
        final Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getFilePathFromUri(SmartVillageApp.getAppContext(), cropImageUri));
        zoomImageView.setImageBitmap(bitmap);

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //保存到图片到本地
                String imagePath = StoragePaths.IMAGE_DIR;
                File file = new File(imagePath);
                // Creates the image directory first because saveBitmap writes headPath inside it.
                if (!file.exists()) {
                    file.mkdirs();
                }
                FileUtils.saveBitmap(bitmap, headPath);
            }
        });

    }

    /**
     * 修改头像：（拍照键弹出自定义弹出框）,
     * 每次点击拍照弹出集体权限对话框
     * 1、拍照（通过Intent） 各自权限的时候只提示当前申请的权限
     * 2、选择相册 （通过Intent）
     * 3、取消
     */

    private void uploadHeadImage() {
        View contentView = LayoutInflater.from(getHoldActivity()).inflate(R.layout.layout_head_image_popupwindow, null);
        TextView btnCaptrue = (TextView) contentView.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) contentView.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        // A transparent background plus outside-touchable and focusable settings let an outside
        // tap or the back key dismiss the popup.
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(getHoldActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // The layout's own outer area also dismisses the popup.
        contentView.findViewById(R.id.view_outside_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        //拍照
        btnCaptrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatReporter.onEvent("personInfo_selectCamera");
                // The camera needs write storage, because tempFile is created in the image
                // directory, and it needs the camera permission itself.
                PermissionUtils.requestPermissions(getActivity(), WRITE_EXTERNAL_STORAGE_REQUEST_CODE, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {

                        try {
                            // Exceptions from building the capture intent are reported to the
                            // user, since the popup is already closed.
                            gotoCamera();
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.toast("打开相机失败");
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean needTip) {
                        // The tip is shown only when PermissionUtils sets needTip; otherwise a
                        // denial is silent.
                        if (needTip) {
                            showDialogToast(getString(R.string.please_grant_camera_permission_tips));
                        }
                    }
                });
                // The popup closes as soon as permissions are requested, whatever the outcome.
                pop.dismiss();
            }
        });

        // 从相册中选择
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatReporter.onEvent("personInfo_selectPhotoLibrary");

                // Picking from the gallery needs only read storage.
                PermissionUtils.requestPermissions(getActivity(), READ_EXTERNAL_STORAGE_REQUEST_CODE, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        gotoPhoto();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean needTip) {
                        if (needTip) {
                            showDialogToast(getString(R.string.please_grant_storage_permission_tips));
                        }
                    }
                });
                pop.dismiss();
            }
        });

        // 取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    /**
     * 从相册中选择
     */
    private void gotoPhoto() {
        // Opens a chooser over apps that can pick from external images. The picked content Uri
        // comes back in the result data under REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getActivity().startActivityForResult(Intent.createChooser(intent, "请选择图片"),
                REQUEST_PICK);
    }


    /**
     * 打开相机
     */
    private void gotoCamera() {
        // A timestamped name such as head_<millis>.jpg gives each capture a new file.
        tempFile = new File(StoragePaths.IMAGE_DIR, "head_" + System.currentTimeMillis() + ".jpg");
        // 跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(getHoldActivity(), "com.hd.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The camera writes into the EXTRA_OUTPUT target and returns no image data, so the
        // REQUEST_CAPTURE branch reads tempFile.
        getActivity().startActivityForResult(intent, REQUEST_CAPTURE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flow is capture or pick, then gotoClipActivity, then REQUEST_CROP_PHOTO, which
        // starts the upload.
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == Activity.RESULT_OK) {
                    gotoClipActivity(Uri.fromFile(tempFile));
                } else {
                    // A non-OK capture result shows the camera tip only when
                    // CameraPermissionUtils.isCameraDenied reports the camera as denied; otherwise
                    // nothing happens.
                    if (CameraPermissionUtils.isCameraDenied()) {
                        showDialogToast(getString(R.string.please_grant_camera_permission_tips));
                    }
                }
                break;

            case REQUEST_PICK:  //调用相册后返回
                if (resultCode == Activity.RESULT_OK) {
                    // The picked Uri goes straight to cropping; gotoClipActivity ignores a null
                    // Uri.
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:  //裁剪后的返回
                //裁剪图片成功，上传
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // Without a cropped Uri nothing is uploaded and cropImageUri keeps its
                    // previous value.
                    if (uri == null) {
                        return;
                    }
                    //可以更新裁剪后的图片
                    String cropImagePath = FileUtils.getFilePathFromUri(SmartVillageApp.getInstance(), uri);
                    // Stored so saveCallcack can show the same image once the upload succeeds.
                    cropImageUri = uri;
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                    try {
                        // The cropped bitmap is compressed to JPEG bytes and sent under fileName,
                        // the per-user name. An IOException is only printed, and then nothing is
                        // uploaded.
                        SetImageRequest imageRequest = new SetImageRequest(BitmapUtils.bitmapToBytes(bitMap, Bitmap.CompressFormat.JPEG), fileName);
                        presenter.setImage(imageRequest);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Starts ClipImageActivity with the image as intent data and a "type" extra of 2. Its result
     * returns under REQUEST_CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getHoldActivity(), ClipImageActivity.class);
        intent.setData(uri);
        intent.putExtra("type", 2);
        getActivity().startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
