/*
 * Saves the QR screen as a JPEG, reports the stored path, and sends the visitor-info request used
 * by that screen. The capture runs on the calling thread, while the file write and bitmap
 * recycling run on the ThreadPool. The path is then posted back to the main thread, so the view is
 * called there.
 */
package com.hd.smartVillage.visitor.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.executor.ThreadPool;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.visitor.GetVisitorInfoRequest;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.FileUtils;
import com.hd.smartVillage.visitor.contract.InviteVisitorContract;

import java.io.File;
import java.util.Date;

/**
 * 保存二维码图片
 */

public class SaveQrPresenter extends BasePresenter<InviteVisitorContract.SaveQrView> {

    public SaveQrPresenter() {
    }

    /**
     * 截屏
     * 保存图片文件
     */
    public void saveViewAsImage(View view, int width , int height) {
        Bitmap bitmap = captureView(view,width,height);
        String filePath = StoragePaths.CAMERA_DIR;
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The path is CAMERA_DIR plus the formatted current time plus .jpg; saves that format to
        // the same string share one file.
        filePath = filePath + DateUtils.formatDate(new Date()) + ".jpg";
        final String finalFilePath = filePath;
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.saveBitmap(bitmap, finalFilePath);
                // Recycling comes before the view is notified, so the view gets only the path and
                // must read the picture back from the file.
                bitmap.recycle();
                // Reported on the main thread once the background write has finished.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The view is checked when the posted Runnable runs, so a view detached
                        // during the write receives nothing.
                        if (SaveQrPresenter.this.view != null) {
                            SaveQrPresenter.this.view.onImageSaved(finalFilePath);
                        }
                    }
                });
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
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);//把view视图上的内容绘制在bitmap中
        return bitmap;
    }

    /**
     * 获取访客信息
     * */
    public void getVisitorInfo(String visitorId,String houseId){
        // As in InviteRecordPresenter, a GetVisitorInfoRequest goes through deleteVisitorRecord;
        // only success reaches the view, as onSuccess.
        addSubscription(ApiClient2.getSessionManager().deleteVisitorRecord(new GetVisitorInfoRequest(visitorId, houseId)), new ViewSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                view.onSuccess();
            }

            @Override
            protected void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }

}
