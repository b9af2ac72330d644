/*
 * Lets the user crop a picked image, checks it for exactly one large-enough face when required,
 * then writes it as a JPEG under StoragePaths.IMAGE_DIR and returns its file URI as the result.
 * The intent's data URI is the source image, and its int extra "type" selects the crop: 0 shows
 * the circular clip view and any other value shows the rectangular one. On confirm, cropAndSubmit
 * clips a bitmap and sends type 1 through detectFaces, where only a single-face result reaches
 * saveBitmap. saveBitmap lowers the JPEG quality until the encoded size fits, then finishes with
 * RESULT_OK.
 */
package com.hd.smartVillage.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hd.R;
import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.ClipViewLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView cancelBtn, okBtn;
    private TextView resetBtn;
    private ClipViewLayout circleClipView;
    private ClipViewLayout rectClipView;
    /**
     * Read from the "type" extra and defaults to 1, which turns on face detection.
     */
    private int cropType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        Intent i = getIntent();
        cropType = i.getIntExtra("type", 1);
        initViews();
    }

    public void initViews() {
        circleClipView = findViewById(R.id.clip_view_layout_cicle);
        rectClipView = findViewById(R.id.clip_view_layout_rect);
        cancelBtn = findViewById(R.id.btn_cancel);
        okBtn = findViewById(R.id.bt_ok);
        resetBtn = findViewById(R.id.btn_reset);
        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume, so the image source is set again each time the screen returns to the
        // foreground.
        if (cropType == 0) {
            circleClipView.setVisibility(View.VISIBLE);
            rectClipView.setVisibility(View.GONE);
            circleClipView.setImageSrc(getIntent().getData());
        } else {
            circleClipView.setVisibility(View.GONE);
            rectClipView.setVisibility(View.VISIBLE);
            rectClipView.setImageSrc(getIntent().getData());
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cancel) {
            StatReporter.onEvent("personInfo_cancelSelect");
            finish();
        } else if (i == R.id.bt_ok) {
            StatReporter.onEvent("personInfo_didSelectImage");
            cropAndSubmit();

        } else if (i == R.id.btn_reset) {
            // Reset reloads the original intent image into the clip view that is shown.
            (cropType == 0 ? circleClipView : rectClipView).setImageUri(getIntent().getData());
        }
    }

    private void cropAndSubmit() {
        Bitmap zoomedCropBitmap;
        ClipViewLayout clipView = cropType == 0 ? circleClipView : rectClipView;
        // Type 2 calls clip() with no size; every other type requests a 400 by 400 bitmap.
        if (cropType == 2) {
            zoomedCropBitmap = clipView.clip();
        } else if (cropType == 3) {
            zoomedCropBitmap = clipView.clip(400, 400);
        } else {
            zoomedCropBitmap = clipView.clip(400, 400);
        }
        // A failed clip leaves the screen open with no result set.
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // Only type 1 is gated on face detection; other types are saved at once and still log the
        // face-success event.
        if (cropType == 1) {
            final Bitmap finalZoomedCropBitmap = zoomedCropBitmap;
            detectFaces(zoomedCropBitmap, new FaceDetectListener() {
                @Override
                public void onFaceResult(int error) {
                    // Each failure code shows a toast, logs that code and keeps the screen open
                    // for another image; only 0 saves and finishes.
                    switch (error) {
                        case -1:
                            ToastUtils.show("检测不到人脸，请换张图片");
                            EventBuilder.create().setEventId("facePhoto_faceRecognizeFailed").putIntParam("KEY_ERROR_CODE", -1).send();
                            break;
                        case 2:
                            ToastUtils.show("检测到过多人脸，请换张图片");
                            EventBuilder.create().setEventId("facePhoto_faceRecognizeFailed").putIntParam("KEY_ERROR_CODE", 2).send();
                            break;
                        case 1:
                            ToastUtils.show("人脸像素数太低，请放大人脸后尝试");
                            EventBuilder.create().setEventId("facePhoto_faceRecognizeFailed").putIntParam("KEY_ERROR_CODE", 1).send();
                            break;
                        case 0:
                            saveBitmap(finalZoomedCropBitmap);
                            StatReporter.onEvent("facePhoto_faceRecognizeSuccess");
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            if (cropType == 3) {
                saveBitmap(zoomedCropBitmap);
            } else {
                saveBitmap(zoomedCropBitmap);
            }
            StatReporter.onEvent("facePhoto_faceRecognizeSuccess");
        }
    }

    /**
     * 结果：-1 无人脸，0 正常，1 人脸过小，2 人脸过多
     */
    public void detectFaces(Bitmap source, FaceDetectListener listener) {

        // FaceDetector works on RGB_565 bitmaps, so a mutable 565 copy is analysed instead of the
        // clip itself.
        Bitmap srcCopy = source.copy(Bitmap.Config.RGB_565, true);


        int width = srcCopy.getWidth();
        int height = srcCopy.getHeight();
        // Searches for up to 10 faces so that a count above one can be seen and rejected.
        FaceDetector faceDetector = new FaceDetector(width, height, 10);
        FaceDetector.Face[] faces = new FaceDetector.Face[10];
        int nFace = faceDetector.findFaces(srcCopy, faces);
        LogUtils.log("ClipImageActivity", "nFace=" + nFace);
        if (nFace == 0) {
            listener.onFaceResult(-1);
            return;
        }
        if (nFace > 1) {
            listener.onFaceResult(2);
            return;
        }
        // Reached only with exactly one face, so the loop runs once and the listener gets a single
        // result.
        for (int i = 0; i < nFace; i++) {
            FaceDetector.Face face = faces[i];
            PointF linePoint = new PointF();
            float eyeDistance = face.eyesDistance();// 得到人脸中心点和眼间距离参数
            face.getMidPoint(linePoint);
            int r = (int) eyeDistance;
            // The face box is a square of side twice the eye distance, centred on the eyes'
            // mid-point; an eye distance of 30 gives a 60 by 60 box of 3600 pixels.
            Rect faceRect = new Rect((int) (linePoint.x - r), (int) (linePoint.y - r), (int) (linePoint.x + r),
                    (int) (linePoint.y + r));// 创建人脸的矩形
            int faceWidth = faceRect.width();
            int faceHeight = faceRect.height();
            LogUtils.log("ClipImageActivity", "faceRect width=" + faceWidth + ",height=" + faceHeight);
            // The threshold is 8000 square pixels: the 3600 example reports 1, while an eye
            // distance of 45 gives 90 by 90 = 8100 and reports 0.
            if (faceWidth * faceHeight < 80 * 100) {
                listener.onFaceResult(1);
            } else {
                listener.onFaceResult(0);
            }
        }
    }

    public interface FaceDetectListener {
        void onFaceResult(int errorCode);
    }

    private void saveBitmap(Bitmap zoomedCropBitmap) {
        // The file name carries the current time in milliseconds, so each save writes a new file.
        Uri mSaveUri = Uri.fromFile(new File(StoragePaths.IMAGE_DIR, "head_" + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            ByteArrayOutputStream baos = null;
            try {
                outputStream = null;
                baos = new ByteArrayOutputStream();
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                int quality = 100;
                zoomedCropBitmap.compress(compressFormat, quality, baos);
                LogUtils.log("ClipImageActivity", "ClipImageSize toByteArray().length=" + baos.toByteArray().length);
                // Re-encodes in steps of 5 until the in-memory JPEG is at most 150 KB, never below
                // quality 0. For example, if quality 100 and 95 give 200 KB and 170 KB and 90
                // gives 140 KB, the loop stops with quality at 90.
                while (baos.toByteArray().length > 150 * 1024 && quality > 0) {
                    quality -= 5;
                    baos.reset();
                    zoomedCropBitmap.compress(compressFormat, quality, baos);
                }

                // The bitmap is encoded a final time straight into the file at the quality the
                // loop left.
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                LogUtils.log("ClipImageActivity", "ClipImageSize zoomedCropBitmap.getByteCount=" + zoomedCropBitmap.getByteCount() + ", quality=" + quality);
                if (outputStream != null)
                    zoomedCropBitmap.compress(compressFormat, quality, outputStream);
            } catch (IOException e) {
                Log.e("android", "Cannot open file: " + mSaveUri, e);
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        baos.flush();
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Returns the file URI to the caller and closes the crop screen.
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }
}
