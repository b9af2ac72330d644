package com.hd.smartVillage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

/**
 * Glide 3 loads into ImageViews (including CircleImageView and ZoomImageView). Loads run without
 * a cross-fade, which custom image views do not draw well.
 */
public class ImageLoader2 {

    private ImageLoader2() {
    }

    /**
     * Loads the picture at url (network or file) into the view, cropped to a centred circle.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .asBitmap()
                .transform(new CircleCrop(context))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Loads a local picture file into the view. The file is always read afresh (no memory or
     * disk cache), since pictures such as the head image are rewritten under the same path. A
     * missing file leaves the view as it is.
     */
    public static void loadFileImage(Context context, String path, ImageView imageView) {
        if (context == null || imageView == null || path == null) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        Glide.with(context)
                .load(file)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Crops the centre square of the image and masks it to a circle.
     */
    private static final class CircleCrop extends BitmapTransformation {

        CircleCrop(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (x != 0 || y != 0) {
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.hd.smartVillage.utils.ImageLoader2.CircleCrop";
        }
    }
}
