/*
 * Supports the invite-record screen: it loads and deletes visit records, checks whether WeChat is
 * installed, captures a view into a bitmap, and draws the invitation QR code straight into two
 * ImageViews. Network calls go through ViewSubscriber callbacks that report to the attached view.
 * QR drawing runs synchronously and writes to the ImageViews passed in. When an identifier is
 * given, it loads the avatar first.
 */
package com.hd.smartVillage.visitor.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.restful.model.visitor.DeleteRequest;
import com.hd.smartVillage.restful.model.visitor.GetVisitListRequest;
import com.hd.smartVillage.restful.model.visitor.GetVisitorInfoRequest;
import com.hd.smartVillage.restful.model.visitor.InviteModelResponse;
import com.hd.smartVillage.utils.BitmapUtils;
import com.hd.smartVillage.utils.DensityUtils;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.visitor.contract.InviteVisitorContract;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

public class InviteRecordPresenter extends BasePresenter<InviteVisitorContract.InviteRecordView> {

    private static String TAG = "InviteRecordPresenter";

    public InviteRecordPresenter() {
    }

    /**
     * 访客记录列表
     */
    public void getVisitList(GetVisitListRequest request) {

        addSubscription(ApiClient2.getSessionManager().getVisitHistoryList(request), new ViewSubscriber<InviteModelResponse>() {
            @Override
            protected void onSuccess(InviteModelResponse data) {
                //成功
                handleVisitors(data);
            }

            protected void handleVisitors(InviteModelResponse response) {

                LogUtils.debug("sz", "访客list: " + response.toString());
                if (view != null) {
                    view.showVisitors(response);
                }
            }

            @Override
            protected void onFailure(String message) {
                // The base failure handling runs before the view hears onRequestFailed.
                super.onFailure(message);
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        });
    }

    /**
     * 删除访客邀请记录
     */
    public void deleteVisitor(DeleteRequest request) {
        addSubscription(ApiClient2.getSessionManager().deleteVisitRecord(request), new ViewSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                view.onDeleteSuccess();
            }

            @Override
            protected void onFailure(String message) {
                super.onFailure(message);
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        });
    }

    /**
     * 检查是否安装了微信
     * */
    public boolean isWeChatInstalled(IWXAPI mWeChatAPI) {
        boolean sIsWXAppInstalledAndSupported = false;
        // If the SDK reports WeChat installed with a support level of at least MIN_SDK_INT, the
        // answer is true at once; otherwise the installed-package list is scanned as a second
        // check.
        if (!(mWeChatAPI.isWXAppInstalled() && mWeChatAPI.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT)) {
            boolean isHasWxPkg = false;
            PackageManager packageManager = SmartVillageApp.getAppContext().getPackageManager();
            // Flag 0 asks only for basic package info, which is enough to read package names.
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            if (packageInfos == null) {
                return false;
            }
            for (int k = 0; k < packageInfos.size(); k++) {
                String pn = packageInfos.get(k).packageName;
                // Example: if the SDK reports a support level below MIN_SDK_INT but this package
                // is listed, the scan still returns true, so the result is true whenever the name
                // matches ignoring case.
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    isHasWxPkg = true;
                    break;
                }
            }
            if (isHasWxPkg) {
                sIsWXAppInstalledAndSupported = true;
            } else {
                sIsWXAppInstalledAndSupported = false;
            }
        } else {
            sIsWXAppInstalledAndSupported = true;
        }
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * 对View进行截屏
     */
    public Bitmap captureView(View v, int w, int h) {
        // A white w by h ARGB_8888 bitmap receives the view drawn from its own origin, so anything
        // beyond w or h is cut off.
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        //把一个View转换成图片
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);//把view中的内容绘制在画布上
        return bitmap;
    }

    /**
     * 获取访客信息
     */
    public void getVisitorInfo(String visitorId, String houseId) {
        // The GetVisitorInfoRequest is sent through deleteVisitorRecord. Success only signals
        // onVisitorInfoLoaded without passing the returned data. Failure gets the base handling
        // and no view callback.
        addSubscription(ApiClient2.getSessionManager().deleteVisitorRecord(new GetVisitorInfoRequest(visitorId, houseId)), new ViewSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                view.onVisitorInfoLoaded();
            }

            @Override
            protected void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }

    /**
     * 生成二维码
     */
    public void generateQrCode(String phone, String content, int pic, final ImageView iv, final ImageView
            portrait) {

        LogUtils.debug(TAG, pic+"generateQrCode faceUrl=" + phone);

        if (phone != null && !phone.equals("")) {

            // The value is appended as the facePic query parameter of the avatar address on the
            // server that ApiUrls.getServerUrl picks.
            phone = ApiUrls.getServerUrl(false, "https://server.example/api/") + "ownerInfo/getOwnerImage?facePic=" + phone;

            // 加载头像
            BitmapUtils.loadBitmapFromUrl(phone, new BitmapUtils.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        // The avatar is scaled to a 44.6 dp square, and the code is encoded
                        // synchronously inside the callback with pic as its pixel size.
                        int iconSize = DensityUtils.dpToPx(SmartVillageApp.getInstance(), 44.6f);
                        bitmap = BitmapUtils.scaleBitmap(bitmap, iconSize, iconSize);
                        Bitmap qrcodeBitmap = QRCodeEncoder.syncEncodeQRCode(content,
                                pic, Color.BLACK,
                                bitmap);
                        // 将分享的二维码显示在画面上
                        iv.setImageBitmap(qrcodeBitmap);
                        // Both ImageViews receive the same bitmap instance.
                        portrait.setImageBitmap(qrcodeBitmap);

                    } else {
                        // A null avatar reruns the method with a null phone, which draws the plain
                        // code.
                        generateQrCode(null, content, pic, iv, portrait);
                    }
                }
            });
        }

        // A non-empty phone was replaced by the avatar address above, so this branch runs only for
        // a null or empty input or the fallback call, never together with the avatar branch.
        if (phone == null || phone.equals("")) {
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content,
                    pic);

            // 将分享的二维码显示在画面上
            iv.setImageBitmap(bitmap);
            portrait.setImageBitmap(bitmap);


        }


    }


}
