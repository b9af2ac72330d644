/*
 * Glide Transformation that copies a bitmap into a same-size ARGB_8888 bitmap whose chosen corners
 * are rounded. transform paints with a BitmapShader of the source, so each shape drawn reproduces
 * the source pixels under it. drawCorners picks a helper from the RoundCorner value; each helper
 * fills the square parts with rectangles and every rounded corner with a quarter-circle pie wedge
 * of the given radius. getId turns the settings into Glide's cache key.
 */
package com.hd.smartVillage.kernel.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedTransformation implements Transformation<Bitmap> {

    /**
     * Which corners are rounded; LEFT, RIGHT, TOP and BOTTOM round both corners on that side, ALL
     * rounds all four.
     */
    public enum RoundCorner {
        ALL,
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM,
        LEFT,
        RIGHT,
        BOTTOM,
        TOP
    }

    /**
     * Taken from Glide in the constructor; it supplies the output bitmap and is handed to the
     * returned resource.
     */
    private BitmapPool bitmapPool;
    private float radius;
    /**
     * Side length of the square bounding box passed to each drawArc call, since the box holds a
     * full circle of this radius.
     */
    private float diameter;
    /**
     * The constructors always assign this, so the ALL initializer is not what instances end up
     * with.
     */
    private RoundCorner corners = RoundCorner.ALL;

    public RoundedTransformation(Context context, float radius, RoundCorner corners) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.corners = corners;
        this.radius = radius;
        this.diameter = this.radius * 2;
    }

    /**
     * Same as the three-argument constructor with every corner rounded.
     */
    public RoundedTransformation(Context context, float radius) {
        this(context, radius, RoundCorner.ALL);
    }

    @Override public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        // Reuses a pooled bitmap of the same size when one exists and allocates a new one
        // otherwise.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // With CLAMP on both axes and an output the same size as the source, a shape drawn at (x,
        // y) shows the source pixel at (x, y).
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawCorners(canvas, paint, (float) width, (float) height);
        // Wraps the output so Glide can return its bitmap to the same pool when released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    /**
     * The default branch covers ALL, drawing one rounded rectangle with radius on both axes.
     */
    private void drawCorners(Canvas canvas, Paint paint, float width, float height) {
        switch (corners) {
            case LEFT_TOP:
                drawLeftTop(canvas, paint, width, height);
                break;

            case LEFT_BOTTOM:
                drawLeftBottom(canvas, paint, width, height);
                break;

            case RIGHT_TOP:
                drawRightTop(canvas, paint, width, height);
                break;

            case RIGHT_BOTTOM:
                drawRightBottom(canvas, paint, width, height);
                break;

            case LEFT:
                drawLeft(canvas, paint, width, height);
                break;

            case RIGHT:
                drawRight(canvas, paint, width, height);
                break;

            case BOTTOM:
                drawBottom(canvas, paint, width, height);
                break;

            case TOP:
                drawTop(canvas, paint, width, height);
                break;

            default:
                canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
                break;
        }
    }

    /**
     * Example with width 100, height 80 and radius 10: the rectangles (10,0,100,80) and
     * (0,10,10,80) leave the 10x10 top-left square empty, and the pie in (0,0,20,20) from 180 to
     * 270 degrees fills its rounded part.
     */
    private void drawLeftTop(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(radius, 0, width, height), paint);
        canvas.drawRect(new RectF(0, radius, radius, height), paint);
        canvas.drawArc(new RectF(0, 0, diameter, diameter), 180, 90, true, paint);
    }

    /**
     * The pie from 90 to 180 degrees is the bottom-left quarter, since Android angles run
     * clockwise from three o'clock.
     */
    private void drawLeftBottom(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, 0, width, height - radius), paint);
        canvas.drawRect(new RectF(radius, height - radius, width, height), paint);
        canvas.drawArc(new RectF(0, height - diameter, diameter, height), 90, 90, true, paint);
    }

    /**
     * The pie from 270 to 360 degrees is the top-right quarter.
     */
    private void drawRightTop(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, 0, width - radius, height), paint);
        canvas.drawRect(new RectF(width - radius, radius, width, height), paint);
        canvas.drawArc(new RectF(width - diameter, 0, width, diameter), 270, 90, true, paint);
    }

    /**
     * The pie from 0 to 90 degrees is the bottom-right quarter.
     */
    private void drawRightBottom(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, 0, width, height - radius), paint);
        canvas.drawRect(new RectF(0, height - radius, width - radius, height), paint);
        canvas.drawArc(new RectF(width - diameter, height - diameter, width, height), 0, 90, true, paint);
    }

    /**
     * The narrow strip spans only from radius to height minus radius, leaving both left corner
     * squares to the two pies.
     */
    private void drawLeft(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(radius, 0, width, height), paint);
        canvas.drawRect(new RectF(0, radius, radius, height - radius), paint);
        canvas.drawArc(new RectF(0, 0, diameter, diameter), 180, 90, true, paint);
        canvas.drawArc(new RectF(0, height - diameter, diameter, height), 90, 90, true, paint);
    }

    /**
     * Mirrors drawLeft: a strip along the right edge between the top-right and bottom-right pies.
     */
    private void drawRight(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, 0, width - radius, height), paint);
        canvas.drawRect(new RectF(width - radius, radius, width, height - radius), paint);
        canvas.drawArc(new RectF(width - diameter, 0, width, diameter), 270, 90, true, paint);
        canvas.drawArc(new RectF(width - diameter, height - diameter, width, height), 0, 90, true, paint);
    }

    /**
     * The strip across the top spans from radius to width minus radius, between the two top pies.
     */
    private void drawTop(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, radius, width, height), paint);
        canvas.drawRect(new RectF(radius, 0, width - radius, radius), paint);
        canvas.drawArc(new RectF(0, 0, diameter, diameter), 180, 90, true, paint);
        canvas.drawArc(new RectF(width - diameter, 0, width, diameter), 270, 90, true, paint);
    }

    /**
     * Mirrors drawTop along the bottom edge, with the bottom-left and bottom-right pies.
     */
    private void drawBottom(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, 0, width, height - radius), paint);
        canvas.drawRect(new RectF(radius, height - radius, width - radius, height), paint);
        canvas.drawArc(new RectF(0, height - diameter, diameter, height), 90, 90, true, paint);
        canvas.drawArc(new RectF(width - diameter, height - diameter, width, height), 0, 90, true, paint);
    }

    /**
     * Since diameter is always twice radius, the key varies only with radius and corners; radius 8
     * with TOP gives "RoundedTransformation(radius=8.0, diameter=16.0, corners=TOP)".
     */
    @Override public String getId() {
        // The cache key holds radius, diameter and the corner set.
        return "RoundedTransformation(radius=" + radius + ", diameter=" + diameter
                + ", corners=" + corners.name() + ")";
    }
}
