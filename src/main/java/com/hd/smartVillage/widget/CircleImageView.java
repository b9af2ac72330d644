/*
 * Draws the image as a circle that fills the padded area of the view. The image setters turn the
 * current Drawable into a Bitmap, and onSizeChanged or onDraw then builds a BitmapShader whose
 * matrix scales and centres that bitmap. onDraw fills a circle with the shader. When no bitmap can
 * be obtained, the view falls back to normal ImageView drawing.
 */
package com.hd.smartVillage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

/**
 * 圆形图片：把图片按 centerCrop 缩放后裁成内切圆绘制，常用于头像。
 */
@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {

    /**
     * Carries the bitmap shader, so drawCircle paints image pixels instead of a flat colour. The
     * filter flag smooths the scaled image.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    private Bitmap bitmap;
    private BitmapShader shader;
    private float radius;
    private float centerX;
    private float centerY;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each of the three setters re-reads the Drawable, so the cached bitmap always matches
        // what ImageView holds.
        updateBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The circle and shader depend on the view size, so they are rebuilt whenever the size
        // changes.
        updateShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            // 没有可用图片（如动画 Drawable 未就绪）时按普通 ImageView 绘制
            super.onDraw(canvas);
            return;
        }
        // The shader stays null if the image was set before the view had a size, so it is built
        // here on first draw.
        if (shader == null) {
            updateShader();
        }
        if (shader != null) {
            canvas.drawCircle(centerX, centerY, radius, bitmapPaint);
        }
    }

    private void updateBitmap() {
        bitmap = toBitmap(getDrawable());
        // Dropping the old shader means that, if updateShader returns early, a stale image is not
        // drawn.
        shader = null;
        updateShader();
        invalidate();
    }

    /**
     * 按可用区域居中裁剪（centerCrop）计算着色器矩阵。
     */
    private void updateShader() {
        if (bitmap == null) {
            return;
        }
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        // Example: a 200x100 view with no padding gives a radius of 50 and a centre at (100, 50).
        radius = Math.min(availableWidth, availableHeight) / 2f;
        centerX = getPaddingLeft() + availableWidth / 2f;
        centerY = getPaddingTop() + availableHeight / 2f;

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float diameter = radius * 2;
        // The larger ratio makes the bitmap cover the whole circle. For a 400x300 bitmap and a
        // diameter of 100, the scale is max(0.25, 0.333) = 0.333, giving a 133x100 image.
        float scale = Math.max(diameter / bitmapWidth, diameter / bitmapHeight);
        // Continuing the example, dx = 100 - 133.3/2 ≈ 33 and dy = 0, so the scaled bitmap spans x
        // 33 to 166 and y 0 to 100, centred on the circle.
        float dx = centerX - bitmapWidth * scale / 2f;
        float dy = centerY - bitmapHeight * scale / 2f;
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels before translating.
        shaderMatrix.postTranslate(Math.round(dx), Math.round(dy));
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
    }

    /**
     * 把 Drawable 转为 Bitmap；BitmapDrawable 直接取，其他按固有尺寸绘制。
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof GlideBitmapDrawable) {
            // Glide 3 加载的图片
            return ((GlideBitmapDrawable) drawable).getBitmap();
        }
        try {
            int width;
            int height;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so a 2x2 bitmap is enough to carry its
                // colour, and the shader stretches it.
                width = 2;
                height = 2;
            } else {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
            }
            // Drawables without an intrinsic size give -1 here. They yield null, and onDraw then
            // uses normal ImageView drawing.
            if (width <= 0 || height <= 0) {
                return null;
            }
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return result;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
