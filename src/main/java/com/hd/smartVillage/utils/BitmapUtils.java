package com.hd.smartVillage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap encoding, scaling and loading from the network.
 */
public class BitmapUtils {

    /**
     * Receives a bitmap loaded by loadBitmapFromUrl.
     */
    public interface BitmapCallback {
        /**
         * Called on the main thread with the bitmap, or with null when it could not be loaded.
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    private BitmapUtils() {
    }

    /**
     * The bitmap encoded in the format at full quality; null for a null or recycled bitmap.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    /**
     * The bitmap as PNG bytes, recycling it afterwards when recycle is true.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        byte[] bytes = bitmapToBytes(bitmap, Bitmap.CompressFormat.PNG);
        if (recycle && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bytes;
    }

    /**
     * The bitmap scaled (with filtering) to width x height; the source is kept. A null bitmap or
     * a non-positive size gives the source back.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Loads the image at url with Glide (the app's OkHttp client and caches) and hands the
     * bitmap, or null on failure, to the callback on the main thread. Can be called from any
     * thread.
     */
    public static void loadBitmapFromUrl(final String url, final BitmapCallback callback) {
        if (callback == null) {
            return;
        }
        final Context context = AppContext.getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        if (context == null || url == null || url.isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onBitmapLoaded(null);
                }
            });
            return;
        }
        Runnable load = new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        callback.onBitmapLoaded(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        LogUtils.log("BitmapUtils", "load failed " + url + ": " + e);
                        callback.onBitmapLoaded(null);
                    }
                });
            }
        };
        // Glide starts loads into targets on the main thread only.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            load.run();
        } else {
            main.post(load);
        }
    }
}
