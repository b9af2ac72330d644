/*
 * Lets the user pan and pinch-zoom an image under a fixed square crop frame, then cuts out the
 * framed part as a new Bitmap. setImageUri decodes the image, subsampled and rotated by EXIF, and
 * resetMatrix fits it to cover the frame. onSizeChanged places the frame and refits the image.
 * Touch input changes one shared Matrix through translations and scaleBy, and every change goes
 * through applyMatrix, which moves the image so it never leaves part of the frame uncovered. clip
 * reads the same matrix to copy the framed area, and the inner ClipFrameView reads the same frame
 * rectangle to draw the mask.
 */
package com.hd.smartVillage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hd.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪控件：可拖动、双指缩放的图片，上面盖一个居中的正方形裁剪框（圆形或方形，
 * 由属性 app:clipViewType="circle|rect" 决定，默认方形），框外区域半透明遮罩。
 * 图片始终铺满裁剪框。clip() 按原图分辨率截取框内图像，clip(w, h) 截取并缩放为指定尺寸。
 */
public class ClipViewLayout extends RelativeLayout {

    private static final String TAG = "ClipViewLayout";

    /** 圆形裁剪框 */
    public static final int TYPE_CIRCLE = 0;
    /** 方形裁剪框 */
    public static final int TYPE_RECT = 1;

    /** 裁剪框距左右边缘的距离，dp */
    private static final float FRAME_PADDING_DP = 30;
    /** 最大放大倍数（相对铺满裁剪框的最小缩放） */
    private static final float MAX_ZOOM = 4f;

    /**
     * Uses the MATRIX scale type, so its displayed position is exactly the matrix field. It is
     * added before the frame view, so the mask is drawn on top of the image.
     */
    private final ImageView imageView;
    private final ClipFrameView clipFrameView;
    private final int clipType;
    private final float framePadding;

    /** 裁剪框，控件坐标 */
    private final RectF frame = new RectF();
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array for reading the scale back out of the matrix without allocating.
     */
    private final float[] matrixValues = new float[9];

    private Bitmap bitmap;
    private Uri loadedUri;
    /**
     * Scale at which the image just covers the frame. It is the lower bound for zoom and the base
     * for MAX_ZOOM.
     */
    private float minScale = 1f;

    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout);
        // Any other value, including a missing attribute, falls back to TYPE_RECT, the square
        // frame.
        clipType = a.getInt(R.styleable.ClipViewLayout_clipViewType, TYPE_RECT);
        a.recycle();
        framePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FRAME_PADDING_DP,
                getResources().getDisplayMetrics());

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        clipFrameView = new ClipFrameView(context);
        addView(clipFrameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Pinch gestures arrive here as incremental factors around the fingers' focus point.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * 设置要裁剪的图片；与已显示的图片相同时保留当前的缩放和位置。
     */
    public void setImageSrc(Uri uri) {
        // Passing the same Uri again keeps the user's pan and zoom. A null Uri or a failed earlier
        // decode always reloads.
        if (uri != null && uri.equals(loadedUri) && bitmap != null) {
            return;
        }
        setImageUri(uri);
    }

    /**
     * 重新加载图片并恢复初始的缩放和位置。
     */
    public void setImageUri(Uri uri) {
        loadedUri = uri;
        // A decode failure leaves bitmap null. Touch handling and clip then do nothing.
        bitmap = uri != null ? decodeBitmap(uri) : null;
        imageView.setImageBitmap(bitmap);
        resetMatrix();
    }

    /**
     * 按原图分辨率截取裁剪框内的图像；没有图片时返回 null。
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        float scale = currentScale();
        // Frame pixels divided by the current scale gives decoded-bitmap pixels. For example, a
        // 300 px frame at scale 0.5 gives a 600x600 result, so the crop keeps the decoded image's
        // detail.
        int size = Math.max(1, Math.round(frame.width() / scale));
        return clip(size, size);
    }

    /**
     * 截取裁剪框内的图像并缩放为 width x height；没有图片时返回 null。
     */
    public Bitmap clip(int width, int height) {
        if (bitmap == null || frame.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // 图片未铺满的部分为白色，保存为 JPEG 时不会变黑
            canvas.drawColor(Color.WHITE);
            // The view matrix is copied so the crop does not disturb what is on screen.
            Matrix clipMatrix = new Matrix(matrix);
            // Shifts the image so the frame's top-left corner becomes the origin.
            clipMatrix.postTranslate(-frame.left, -frame.top);
            // Maps the frame size onto the output size. For example, a 300 px frame cut to 150x150
            // scales by 0.5.
            clipMatrix.postScale(width / frame.width(), height / frame.height());
            canvas.drawBitmap(bitmap, clipMatrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            return result;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "clip out of memory", e);
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1080x1920 view with 30 dp at density 3 (90 px) gives side = 1080 - 180 = 900,
        // so the frame runs from (90, 510) to (990, 1410). If the padding would use up the whole
        // view, the frame takes the full short side instead.
        float side = Math.min(w, h) - framePadding * 2;
        if (side <= 0) {
            side = Math.min(w, h);
        }
        float left = (w - side) / 2f;
        float top = (h - side) / 2f;
        frame.set(left, top, left + side, top + side);
        clipFrameView.invalidate();
        // Any size change refits the image to the new frame and discards the user's pan and zoom.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first. The centroid pan below then runs on the same
        // events, so two fingers can pan and zoom at once.
        scaleDetector.onTouchEvent(event);

        // 以所有手指的中点作为拖动参考点
        int count = event.getPointerCount();
        // On ACTION_POINTER_UP the lifting finger still appears in the event. It is left out so
        // the reference point matches the fingers that remain.
        int skipIndex = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (i == skipIndex) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
            used++;
        }
        // Guards the division below when no pointer is counted.
        if (used == 0) {
            return true;
        }
        float x = sumX / used;
        float y = sumY / used;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag while the user moves the
                // image.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                lastPointerCount = used;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only while the finger count stays the same. A change moves the
                // centroid without any real drag, which would make the image jump.
                if (used == lastPointerCount) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                lastPointerCount = used;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // 手指数变化时重置参考点，避免图片跳动
                lastX = x;
                lastY = y;
                lastPointerCount = used;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = currentScale();
        // Clamps to between minScale and 4 times minScale. For example, with minScale 0.5, current
        // scale 1.8 and factor 1.2, 2.16 is cut to 2.0, so the matrix is scaled by 2.0/1.8 ≈ 1.11.
        float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * factor));
        float real = target / scale;
        matrix.postScale(real, real, focusX, focusY);
        applyMatrix();
    }

    /**
     * 缩放到刚好铺满裁剪框，并居中。
     */
    private void resetMatrix() {
        // With no bitmap or no frame yet, the identity matrix is applied and minScale keeps its
        // last value.
        matrix.reset();
        if (bitmap == null || frame.isEmpty()) {
            imageView.setImageMatrix(matrix);
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // The larger ratio makes the image cover the frame on both axes. For example, a 1200x800
        // image and a 900 px frame give max(0.75, 1.125) = 1.125, so the image becomes 1350x900,
        // centred on the frame.
        minScale = Math.max(frame.width() / bw, frame.height() / bh);
        matrix.setScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - bw * minScale / 2f, frame.centerY() - bh * minScale / 2f);
        applyMatrix();
    }

    /**
     * 修正位置使图片不露出裁剪框，然后应用到图片。
     */
    private void applyMatrix() {
        if (bitmap != null && !frame.isEmpty()) {
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // The scale never goes below minScale, so the image is at least as large as the frame.
            // On each axis at most one edge can be inside the frame, and the image is shifted back
            // by exactly that gap.
            if (rect.left > frame.left) {
                dx = frame.left - rect.left;
            } else if (rect.right < frame.right) {
                dx = frame.right - rect.right;
            }
            if (rect.top > frame.top) {
                dy = frame.top - rect.top;
            } else if (rect.bottom < frame.bottom) {
                dy = frame.bottom - rect.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(matrix);
        imageView.invalidate();
    }

    private float currentScale() {
        matrix.getValues(matrixValues);
        // The matrix only ever gets uniform scales and translations, so MSCALE_X is the whole
        // current scale.
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * 按屏幕尺寸采样解码，并按 EXIF 方向旋转。
     */
    private Bitmap decodeBitmap(Uri uri) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads the size. The stream is used up by it, so the image is
            // opened a second time to decode.
            options.inJustDecodeBounds = true;
            in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            closeQuietly(in);
            in = null;

            int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            int sample = 1;
            // Halves the image while half its width or height is still at least the screen's
            // longer side. For example, a 4000x3000 image on a 1920 px screen gives a sample of 2,
            // so the decoded image is 2000x1500.
            while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContext().getContentResolver().openInputStream(uri);
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            closeQuietly(in);
            in = null;
            if (decoded == null) {
                return null;
            }
            int degrees = readRotation(uri);
            if (degrees != 0) {
                Matrix rotate = new Matrix();
                rotate.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
                // createBitmap can return the same instance. The original is recycled only when a
                // new bitmap was made.
                if (rotated != decoded) {
                    decoded.recycle();
                }
                return rotated;
            }
            return decoded;
        } catch (IOException | SecurityException | OutOfMemoryError e) {
            Log.e(TAG, "decode image failed: " + uri, e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private int readRotation(Uri uri) {
        ExifInterface exif = null;
        InputStream in = null;
        try {
            // File Uris are read by path. Other Uris are read as a stream, and only on API 24 and
            // up, since that is when the platform ExifInterface gained a stream constructor. Older
            // versions get no rotation.
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                exif = new ExifInterface(uri.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                in = getContext().getContentResolver().openInputStream(uri);
                if (in != null) {
                    exif = new ExifInterface(in);
                }
            }
        } catch (IOException | RuntimeException e) {
            exif = null;
        } finally {
            closeQuietly(in);
        }
        // A missing or unreadable EXIF block means no rotation. Flip orientations also fall to the
        // default branch and give 0.
        if (exif == null) {
            return 0;
        }
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // 忽略
            }
        }
    }

    /**
     * 裁剪框：框外半透明遮罩，框边白线。
     */
    private class ClipFrameView extends View {

        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path maskPath = new Path();

        ClipFrameView(Context context) {
            super(context);
            maskPaint.setColor(Color.parseColor("#99000000"));
            maskPaint.setStyle(Paint.Style.FILL);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (frame.isEmpty()) {
                return;
            }
            maskPath.reset();
            // With even-odd filling, the frame shape added inside the full-view rectangle becomes
            // a hole, so only the area outside the frame is darkened.
            maskPath.setFillType(Path.FillType.EVEN_ODD);
            maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (clipType == TYPE_CIRCLE) {
                // The circle is inscribed in the square frame. The image and clip() still use the
                // full square.
                float radius = frame.width() / 2f;
                maskPath.addCircle(frame.centerX(), frame.centerY(), radius, Path.Direction.CW);
                canvas.drawPath(maskPath, maskPaint);
                canvas.drawCircle(frame.centerX(), frame.centerY(), radius, borderPaint);
            } else {
                maskPath.addRect(frame, Path.Direction.CW);
                canvas.drawPath(maskPath, maskPaint);
                canvas.drawRect(frame, borderPaint);
            }
        }
    }
}
