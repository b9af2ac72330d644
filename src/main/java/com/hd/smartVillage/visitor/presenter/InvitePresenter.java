/*
 * Drives the invite-visitor screen: it turns a view into a saved JPEG, builds the invitation QR
 * code with an optional avatar logo, submits a new visitor and loads the house list. Each network
 * or QR result comes back through an RxJava ResourceSubscriber and reaches the view only while the
 * view field is non-null. QR generation with an avatar runs in two stages. BitmapUtils loads the
 * avatar asynchronously, and its callback scales it into the qrCodeBitmap field. Only then is the
 * encoding Flowable started, so the field is set before the map function reads it.
 */
package com.hd.smartVillage.visitor.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.ownerInfo.CourtHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseListRequest;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewData;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewRequest;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.executor.ThreadPool;
import com.hd.smartVillage.utils.BitmapUtils;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.DensityUtils;
import com.hd.smartVillage.utils.FileUtils;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.visitor.contract.InviteVisitorContract;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 邀请访客数据请求
 */

public class InvitePresenter extends BasePresenter<InviteVisitorContract.InviteVisitorView> {


    public InvitePresenter() {
    }

    /**
     * Holds the scaled avatar between the load callback and the encoding map function; each avatar
     * generation overwrites it and nothing here clears it.
     */
    private Bitmap qrCodeBitmap = null;

    /**
     * 截屏
     * 保存图片文件
     */
    public void saveViewAsImage(View view, int width, int height) {
        // The capture happens on the calling thread; only the file write is moved to the pool.
        Bitmap bitmap = captureView(view, width, height);

        String filePath = StoragePaths.CAMERA_DIR;
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name depends only on the formatted current time, so two saves that format to the
        // same string target the same path.
        filePath = filePath + DateUtils.formatDate(new Date()) + ".jpg";
        // The Runnable can only capture effectively final locals, and filePath was reassigned
        // above, hence this copy.
        final String finalFilePath = filePath;
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The bitmap is recycled right after the write, so nothing may use it afterwards;
                // no view callback follows here, unlike SaveQrPresenter.
                FileUtils.saveBitmap(bitmap, finalFilePath);
                bitmap.recycle();
            }
        });


    }

    /**
     * 对View进行截屏
     */
    public Bitmap captureView(View v, int w, int h) {
        v.setDrawingCacheEnabled(true);
        //创建一个空白的bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling white first means areas the view leaves undrawn come out white; the view draws
        // from its own origin, so anything beyond w or h is cut off.
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);//把view视图上的内容绘制在bitmap中
        return bitmap;
    }

    /**
     * 生成二维码
     */
    public void generateQrCode(String phone, String content, final int size) {
        LogUtils.debug("InvitePresenter", "generateQrCode faceUrl=" + phone);

        // A non-empty value is passed to loadBitmapFromUrl as the avatar address; if the avatar
        // fails to load, the plain QR code is shown instead.
        if (phone != null && !phone.equals("")) {
            // 加载头像
            BitmapUtils.loadBitmapFromUrl(phone, new BitmapUtils.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        // 44.6 dp is turned into pixels for the device density, and the avatar is
                        // scaled to that square before it goes into the code.
                        int pic = DensityUtils.dpToPx(SmartVillageApp.getInstance(), 44.6f);
                        bitmap = BitmapUtils.scaleBitmap(bitmap, pic, pic);
                        qrCodeBitmap = bitmap;

                        // The content string is emitted once and mapped to a QR bitmap of size
                        // pixels with black modules and the logo read from qrCodeBitmap.
                        addSubscriptionFR(Flowable.just(content).map(new Function<String, Bitmap>() {

                                                                         @Override
                                                                         public Bitmap apply(String content) {

                                                                             LogUtils.debug("InvitePresenter", "generateQrCode apply content="
                                                                                     + content);
                                                                             return QRCodeEncoder.syncEncodeQRCode(content,
                                                                                     size, Color.BLACK,
                                                                                     qrCodeBitmap);
                                                                         }
                                                                     }
                                ),
                                new ResourceSubscriber<Bitmap>() {
                                    @Override
                                    public void onNext(Bitmap bitmap) {
                                        handleBitmap(bitmap);
                                    }

                                    public void handleBitmap(Bitmap bitmap) {
                                        LogUtils.debug("InvitePresenter", "currentThread getId=" + Thread.currentThread().getId() + ",bitmap=" + bitmap);
                                        // Each callback checks view first, so results that arrive
                                        // while no view is attached are dropped.
                                        if (view != null) {
                                            view.showQrCode(bitmap);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtils.debug("InvitePresenter", "onError getMessage=" + e.getMessage());
                                        if (view != null) {
                                            view.showQrCodeError(e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    } else {
                        // A failed avatar load, reported as a null bitmap, falls back by calling
                        // this method again with a null phone, which skips the avatar branch and
                        // runs the plain encoding below.
                        generateQrCode(null, content, size);
                    }
                }
            });
        }

        // phone is never reassigned in this method, so exactly one branch runs per call; the
        // avatar branch's result arrives later, from the load callback.
        if (phone == null || phone.equals("")) {

            addSubscriptionFR(Flowable.just(content).map(new Function<String, Bitmap>() {

                                                             @Override
                                                             public Bitmap apply(String content) {

                                                                 LogUtils.debug("InvitePresenter", "generateQrCode apply content="
                                                                         + content);
                                                                 // Without an avatar the two-argument encoder form
                                                                 // builds a plain code of size pixels.
                                                                 return QRCodeEncoder.syncEncodeQRCode(content,
                                                                         size);
                                                             }
                                                         }
                    ),
                    new ResourceSubscriber<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            handleBitmap(bitmap);
                        }

                        public void handleBitmap(Bitmap bitmap) {
                            LogUtils.debug("InvitePresenter", "currentThread getId=" + Thread.currentThread().getId() + ",bitmap=" + bitmap);
                            if (view != null) {
                                view.showQrCode(bitmap);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.debug("InvitePresenter", "onError getMessage=" + e.getMessage());
                            if (view != null) {
                                view.showQrCodeError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 添加访客
     */
    public void addVisitor(AddVisitorNewRequest request) {
        addSubscription(ApiClient2.getSessionManager().addVisitor(request), new ResourceSubscriber<AddVisitorNewData>() {
            @Override
            public void onNext(AddVisitorNewData addVisitorNewData) {
                handleAddSuccess(addVisitorNewData);
            }

            @Override
            protected void onStart() {
                // ResourceSubscriber's own onStart requests an unbounded amount, so keeping the
                // super call is what lets items flow; showLoading then runs before any result.
                super.onStart();
                if (view != null) {
                    view.showLoading();
                }
            }

            public void handleAddSuccess(AddVisitorNewData addVisitorNewData) {

                LogUtils.debug("InvitePresenter", "addVisitorNewData: " + addVisitorNewData.toString());

                if (view != null) {
                    view.showAddSuccess(addVisitorNewData);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.debug("InvitePresenter", "addInviteVisitor err: " + e.getMessage());
                if (view != null) {
                    // Only the exception message is passed on, and getMessage may return null.
                    view.showAddError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 房屋列表
     */
    public void getHouseList(GetHouseListRequest request) {
        addSubscriptionFR(ApiClient2.getSessionManager().getCourtHouseList(request), new ResourceSubscriber<HttpResult<List<CourtHouseDataResponse>>>() {
            @Override
            public void onNext(HttpResult<List<CourtHouseDataResponse>> response) {
                handleHouseList(response);
            }

            public void handleHouseList(HttpResult<List<CourtHouseDataResponse>> response) {
                LogUtils.debug("InvitePresenter", " getHouseList: " + response.getData());
                // An empty house list produces no view callback at all, neither showHouseList nor
                // an error, so the screen keeps what it already shows.
                if (!StringUtils.isEmpty(response.getData()) && view != null) {
                    view.showHouseList(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("InvitePresenter", " request err:  " + e.getMessage());

                if (view != null) {
                    view.showHouseListError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
