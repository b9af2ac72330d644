/*
 * Shows a door-opening QR code for the current house. After the image view's first layout, it
 * shows a loading dialog and asks PhoneDoorPresenter to create a code. The presenter answers
 * through the PhoneDoorView callbacks: showQrCode encodes the string to a bitmap on the io
 * scheduler and formats the door code below it. Failures show an error line and mark the hosting
 * PhoneOpenDoorActivity as failed. Expiry, or an OK result for request 401, triggers a new
 * request.
 */
package com.hd.smartVillage.opendoor.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.zxing.EncodeHintType;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.opendoor.PhoneOpenDoorActivity;
import com.hd.smartVillage.opendoor.R;
import com.hd.smartVillage.opendoor.phone.presenter.PhoneDoorPresenter;
import com.hd.smartVillage.opendoor.phone.view.PhoneDoorView;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.receiver.NetWorkStateReceiver;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.LoadingDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**二维码开门*/
public class QRCodeOpenDoorFragment extends BaseFragment implements PhoneDoorView {

    @Override
    protected Presenter initPresenter() {
        // Delegates to createPresenter so a subclass can supply a different presenter.
        return createPresenter();
    }

    @Override
    protected BaseView initView() {
        // Delegates to createView, which returns this fragment by default.
        return createView();
    }

    private ImageView qrCodeImage;
    private TextView tipsText;
    /**
     * Starts at 150 dp and is replaced by the image view's smaller side after the first layout.
     * showQrCode encodes at this size.
     */
    private int qrCodeSize;
    private TextView errorText;

    /**
     * Snapshot of the cached current house taken in onCreateView; if it is null, every
     * requestQrCode call shows the failure text.
     */
    OwnerHouseListData houseInfo;

    public static QRCodeOpenDoorFragment newInstance() {
        QRCodeOpenDoorFragment fragment = new QRCodeOpenDoorFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    protected PhoneDoorPresenter createPresenter() {
        return new PhoneDoorPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // House is read once when the view is created; requestQrCode uses it later and shows the
        // failure text if no current house was set.
        View rootView = inflater.inflate(R.layout.fragment_qrcode_open_door, null);
        houseInfo = HouseCache.getCurrentHouse();
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        qrCodeImage = (ImageView) rootView.findViewById(R.id.iv_qrcode);
        tipsText = (TextView) rootView.findViewById(R.id.tv_qrcode_text);
        errorText = (TextView) rootView.findViewById(R.id.tv_load_error);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        qrCodeSize = BGAQRCodeUtil.dp2px(getContext(), 150);
        // Waits for the first layout because the loading dialog is offset by the image height. The
        // listener removes itself, so the dialog and the request happen once.
        qrCodeImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showQrLoading(qrCodeImage);
                requestQrCode();
                // removeGlobalOnLayoutListener is the pre-API 16 name of the same call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    qrCodeImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    qrCodeImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // For example, a 300 by 280 px image view makes later codes encode at 280 px.
                qrCodeSize = Math.min(qrCodeImage.getWidth(), qrCodeImage.getHeight());
            }
        });
        // This runs immediately, before the layout callback issues the first request.
        if (presenter != null) {
            ((PhoneDoorPresenter) presenter).clearCachedQrCode();
        }
    }

    @Override
    public void showQrCode(String qrCode, String doorCode) {
        // The cast assumes the host is a PhoneOpenDoorActivity.
        if (getActivity() != null) {
            ((PhoneOpenDoorActivity) getActivity()).setQrCodeFailed(false);
        }
        ((PhoneDoorPresenter) presenter).addToCompositeDisposable(Flowable.just(qrCode)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String qrCode) {
                        // HINTS is a static map on the encoder, so this margin also applies to
                        // every later encode through QRCodeEncoder.
                        QRCodeEncoder.HINTS.put(EncodeHintType.MARGIN, 1);
                        return QRCodeEncoder.syncEncodeQRCode(qrCode, qrCodeSize);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        showBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Encoding errors only report a stat event and show a toast; the tips text
                        // and the host's failed flag stay unchanged.
                        StatReporter.onEvent("openDoor_qrcodeFail");
                        ToastUtils.show("生成二维码异常");
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void showBitmap(Bitmap bitmap) {
                        if (qrCodeImage != null) {
                            StatReporter.onEvent("openDoor_qrcodeDidShow");
                            qrCodeImage.setImageBitmap(bitmap);
                        }
                    }
                }));

        // An empty code goes to showFailure, which also flags the host activity as failed.
        if (!TextUtils.isEmpty(qrCode)) {
            //显示正常二维码
            if (tipsText != null) {
                String showDoorCode;
                // The door code needs at least six characters. The first six are shown as two
                // uppercased groups of three, so "ab12cd9" becomes "AB1 2CD" and the seventh
                // character is dropped.
                if (TextUtils.isEmpty(doorCode) || doorCode.length() < 6) {
                    tipsText.setText(getString(R.string.number_open_door_no_data));
                } else {
                    showDoorCode = doorCode.substring(0, 3) + " " + doorCode.substring(3, 6);
                    tipsText.setText(getString(R.string.phone_open_door_qrcode_tips, showDoorCode.toUpperCase()));
                }
            }
        } else {
            showFailure();
        }
    }

    @Override
    public void showFailure() {//显示处理二维码时出现异常
        // Nothing changes while the views are unbound. Otherwise the message depends on whether
        // the network is connected at this moment.
        if (tipsText != null) {
            showErrorPromptDialog();
            if (!NetWorkStateReceiver.isNetworkConnected(getActivity().getApplicationContext())) {
                tipsText.setText(getString(R.string.load_fail_and_check_network));
            } else {
                tipsText.setText(getString(R.string.get_qrcode_fail));
            }
            if (getActivity() != null) {
                ((PhoneOpenDoorActivity) getActivity()).setQrCodeFailed(true);
            }
        }
    }

    @Override
    public void showExpired() {
        // Requests a new code for the same house snapshot; no loading dialog is shown on this
        // path.
        requestQrCode();
    }

    private void requestQrCode() {//刷新二维码
        if (houseInfo == null) {
            showFailure();
            return;
        }
        if (presenter != null) {
            ((PhoneDoorPresenter) presenter).createQrCode(
                    houseInfo.getCourtUuid(),
                    houseInfo.getHouseUuid(),
                    "APP业主",
                    1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 401 with RESULT_OK refreshes the code as if it had expired.
        if (requestCode == 401 && resultCode == Activity.RESULT_OK) {
            showExpired();
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        super.showLoadingDialog(message);
        // Recolors the dialog for this screen and hides any earlier error line, so a retry starts
        // without the error shown.
        setAppDialogBackground(R.color.qrcode_default_bg_color);
        errorText.setVisibility(View.GONE);
    }

    @Override
    public void showErrorPromptDialog(){
        errorText.setVisibility(View.VISIBLE);
    }

    public void showQrLoading(View rootview) {
        // Replaces the base loadingDialog with one anchored at the top and offset by the given
        // view's height, which is only known after layout.
        loadingDialog = LoadingDialog.createPositioned(getActivity(), getString(R.string.loading), Gravity.TOP, rootview.getHeight());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the presenter after the base fragment's handling.
        if (presenter != null) {
            ((PhoneDoorPresenter) presenter).onResume();
        }
    }

    protected PhoneDoorView createView() {
        return this;
    }

}
