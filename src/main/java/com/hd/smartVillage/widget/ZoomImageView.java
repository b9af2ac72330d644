/*
 * Displays a drawable through one image matrix that the user can pinch-zoom, double-tap zoom and
 * drag. On the first global layout, the image is fitted and centered, and that fit scale becomes
 * the lower zoom bound; 4 is the upper bound. Touches go first to a GestureDetector, whose double
 * taps post a stepwise ZoomAnimator. They then go to a ScaleGestureDetector that drives onScale,
 * and finally to drag code that translates by the movement of the fingers' average point. After
 * each change, centerImage or limitTranslation corrects the matrix before setImageMatrix applies
 * it.
 */
package com.hd.smartVillage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set by the initial fit in onGlobalLayout. Pinch zoom cannot go below it, and a double tap at
     * scale 4 or more returns to it.
     */
    private float baseScale = 1; //图片初始缩放尺寸
    /**
     * A double tap below this scale zooms to it; otherwise the double tap targets 4 or baseScale.
     */
    private float midScale = 1f;

    private ScaleGestureDetector scaleDetector = null;
    /**
     * Scratch buffer that getScale refills from supportMatrix on each call.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Every fit, zoom and drag is posted onto this matrix, which is then pushed to the view with
     * setImageMatrix.
     */
    private final Matrix supportMatrix = new Matrix();

    /**
     * True until a fit succeeds; setOnce can set it again.
     */
    private boolean initOnLayout = true;

    //是否正在缩放动画，防止重复双击
    private boolean isAnimating = false;

    /**
     * Recomputed on each drag move and read by limitTranslation, so an axis where the image is
     * smaller than the view is not snapped to the edges.
     */
    private boolean canScrollHorizontally;
    private boolean canScrollVertically;

    private final int scaleMode = 1;

    /**
     * Drag state kept across events, so each move translates by the change in the average finger
     * point since the previous event.
     */
    private boolean isDragging;
    private float lastFocusX;
    private float lastFocusY;
    private int lastPointerCount;
    private double touchSlop;

    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isAnimating) {
                    return true;
                }
                // 回调onDoubleTap时，说明当前为双击操作
                float x = e.getX();
                float y = e.getY();
                Log.e("DoubleTap", getScale() + " , " + baseScale);
                // Cycles through three cases: below midScale it zooms to midScale, from midScale
                // up to 4 it zooms to 4, and at 4 or more it returns to baseScale, each time about
                // the tap point.
                if (getScale() < midScale) {
                    postDelayed(new ZoomAnimator(midScale, x, y), 1);
                } else if (getScale() >= midScale && getScale() < 4) {
                    postDelayed(new ZoomAnimator(4, x, y), 1);
                } else {
                    // 双击后重置为初始比例
                    postDelayed(new ZoomAnimator(baseScale, x, y), 1);
                }
                // The animator clears this flag when it finishes; until then, further double taps
                // are swallowed.
                isAnimating = true;
                return true;
            }
        });

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int w = MeasureSpec.getMode(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec);
        // Only when a dimension is AT_MOST does the view size itself to the image's aspect ratio
        // within the screen; otherwise normal measuring applies.
        if (w != MeasureSpec.AT_MOST && h != MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float width;
        float height;
        // 按图片宽高比例，在屏幕尺寸范围内计算控件尺寸
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        int pWidth = screenWidth;
        int pHeight = screenHeight;

        width = getDrawable().getIntrinsicWidth();
        height = getDrawable().getIntrinsicHeight();
        // Example on a 1080x1920 screen: a 1000x500 image gives a ratio of 0.5, and 1080*0.5=540
        // fits, so the size is 1080x540. A 500x1500 image gives 3, and 3240 overflows, so the
        // width becomes 1920/3=640 and the size is 640x1920.
        float scale = height / width;
        if (pWidth * scale <= pHeight) { // 图片更扁一点
            pHeight = (int) (pWidth * scale);
        } else {
            pWidth = (int) (pHeight / scale);
        }
        setMeasuredDimension(pWidth, pHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }

    /**
     * Reads only the x scale; every scaling here is uniform, so it represents the whole zoom.
     */
    private final float getScale() {
        supportMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        // A gesture is applied only if it zooms in below 4 or zooms out above baseScale; otherwise
        // it is ignored. Returning true always makes the detector measure each factor from the
        // last event.
        float scaleFactor = detector.getScaleFactor();
        // 判断缩放是否在允许范围内
        if (getDrawable() != null && ((scale < 4 && scaleFactor > 1f) || (scale > baseScale && scaleFactor < 1f))) {
            // 缩放到了限制的大小之后，下次缩放值应该为刚好到达限制大小的值，避免超出限制大小
            if (scaleFactor * scale < baseScale) {
                scaleFactor = baseScale / scale;
            }
            // Clamps the step so the result lands exactly on the bound: at scale 3.5, a factor of
            // 1.2 would give 4.2, so the factor becomes 4/3.5, about 1.143.
            if (scaleFactor * scale > 4) {
                scaleFactor = 4 / scale;
            }
            // 回调onScale时，进行图片缩放
            supportMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            // 每次缩放后都需要检查图片位移情况，进行重置操作
            centerImage();
            setImageMatrix(supportMatrix);
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 在onAttachedToWindow中注册onGlobalLayout
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 在onDetachedFromWindow中反注册onGlobalLayout
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Runs the initial fit once, because initOnLayout is cleared at the end.
        if (initOnLayout) {
            Drawable drawable = getDrawable();
            // 获取drawable为空，直接返回
            if (drawable == null) {
                return;
            }
            // 获取视图尺寸
            int width = getWidth();
            int height = getHeight();
            // 获取图片本身尺寸
            int dWidth = drawable.getIntrinsicWidth();
            int dHeight = drawable.getIntrinsicHeight();
            //获取缩放比例
            float scale = 1;
            // Fit rules: an image that fits both ways is enlarged until one side meets the view, and an
            // image that overflows is shrunk along the overflowing side. Example: a 1080x1920 view
            // with a 2160x1000 image overflows only in width, so scale = 1080/2160 = 0.5.
            if (dWidth < width && dHeight < height && dWidth <= dHeight) {
                scale = Math.min(width * 1.0f / dWidth, height * 1.0f / dHeight);
            }
            if (dWidth < width && dHeight < height && dWidth > dHeight) {
                scale = Math.min(width * 1.0f / dWidth, height * 1.0f / dHeight);
            }
            if (dWidth > width && dHeight <= height) {
                scale = width * 1.0f / dWidth;
            }
            if (dHeight > height && dWidth <= width) {
                scale = height * 1.0f / dHeight;
            }
            if (dWidth > width && dHeight > height) {
                // 宽高都超出视图时，缩小到宽高都不超出视图
                scale = Math.min(width * 1.0f / dWidth, height * 1.0f / dHeight);
            }
            baseScale = scale;
            //将图片移动到中心位置
            supportMatrix.reset();
            // The translate puts the image center on the view center first, so scaling about the
            // view center keeps the image centered.
            supportMatrix.postTranslate((width - dWidth) / 2, (height - dHeight) / 2);
            supportMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
            setImageMatrix(supportMatrix);
            // Cleared only after a fit with a drawable; a layout without a drawable leaves it set,
            // so the fit runs on a later layout.
            initOnLayout = false;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        RectF rect = getMatrixRectF();
        // Shifts the image so its mapped center lands on the view center, keeping the current
        // scale.
        supportMatrix.postTranslate(getWidth() / 2 - rect.centerX(),
                getHeight() / 2 - rect.centerY());
        setImageMatrix(supportMatrix);
    }

    /**
     * Setting true lets the next global layout run the initial fit again from a reset
     * matrix.
     */
    public void setOnce(boolean once) {
        initOnLayout = once;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 首先交给GestureDetector处理双击
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);

        // 以下代码为处理拖拽操作
        // 多点触控时使用所有落点的平均值作为焦点进行平移
        // 获取点击点的总个数
        int pointerCount = event.getPointerCount();
        float x = 0, y = 0;
        // 所有点击点平均x、y的位置，这样操作的话多点触控就不会影响拖拽的连贯性
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Example: fingers at (100, 200) and (300, 400) give a focus of (200, 300).
        x = x / pointerCount;
        y = y / pointerCount;
        // 当有新的手指进入或者离开的时候，记得重置上一次焦点的位置，避免位置的跳动

        if (pointerCount != lastPointerCount) {
            isDragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 结束拖动事件后，记得重置状态，避免拖动产生的参数对下次产生影响
                lastPointerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算移动偏移量
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                // The test compares the move since the previous event with touchSlop.
                if (!isDragging) {
                    // 只有当手指的移动超出最小距离（touchSlop）时，才判定为拖动操作
                    isDragging = isBeyondTouchSlop(dx, dy);
                }

                // 我们确定为拖动操作时，才需要执行下列操作
                if (isDragging) {
                    // 获取图片当前显示区域，作为平移图片的参考
                    RectF rectF = getMatrixRectF();
                    // Both axes start out movable; an axis is locked, and its delta zeroed, when
                    // the mapped image is narrower or shorter than the view there.
                    if (getDrawable() != null) {
                        // 将两个方向默认为可移动的，当判定为不可移动，主动变更
                        canScrollVertically = true;
                        canScrollHorizontally = true;

                        // 图片小于容器时，在该方向禁止位移
                        if (rectF.width() < getWidth()) {
                            canScrollHorizontally = false;
                            dx = 0;
                        }

                        if (rectF.height() < getHeight()) {
                            canScrollVertically = false;
                            dy = 0;
                        }

                        supportMatrix.postTranslate(dx, dy);
                        // 平移后再次验证图片的位移是否越过了界限，进行位移边界的处理
                        limitTranslation();
                        setImageMatrix(supportMatrix);
                    }
                }
                // Updated on every move, dragging or not, so dx and dy always measure the change
                // since the previous event.
                lastFocusX = x;

                lastFocusY = y;
                break;
        }
        return true;
    }

    /**
     * 对图片的移动进行边界限制
     */
    private void limitTranslation() {
        // Pulls back any edge that moved inside the view on a scrollable axis. Example: in a view
        // 1080 wide, an image spanning 30 to 2030 gives translateX = -30.
        RectF rectF = getMatrixRectF();
        // 获取容器的宽高，并作为位移的边界限制依据
        float viewWidth = getWidth();

        float viewHeight = getHeight();

        // 计算图片在上下左右四个方向是否越过了边界
        float translateX = 0;
        float translateY = 0;
        if (rectF.top > 0 && canScrollVertically) {
            // 在上方留白
            translateY = -rectF.top;
        }
        if (rectF.bottom < viewHeight && canScrollVertically) {
            // 在下方留白
            translateY = viewHeight - rectF.bottom;
        }

        if (rectF.left > 0 && canScrollHorizontally) {
            // 图片左边缘离左边还有一段距离，移左(横向)
            translateX = -rectF.left;
        }

        if (rectF.right < viewWidth && canScrollHorizontally) {
            // 图片右边缘离右边还有一段距离，移右
            translateX = viewWidth - rectF.right;
        }
        // 在这里再以x,y进行位移
        supportMatrix.postTranslate(translateX, translateY);
    }

    /**
     * 判断当前的移动量是否超出touchSlop
     *
     * @param dx x移动量
     * @param dy y移动量
     * @return 超出返回true, 未超出返回false
     */
    private boolean isBeyondTouchSlop(float dx, float dy) {
        // 勾股定理算实际距离
        return Math.sqrt(dx * dx + dy * dy) >= touchSlop;
    }

    /**
     * 居中，会消除掉缩放图片之后的间隙
     */
    private void centerImage() {
        // 继续获取显示区域
        RectF rectF = getMatrixRectF();
        // Snaps axes where the image is at least as large as the view edge to edge, and centers
        // axes where it is smaller.
        int width = getWidth();
        int height = getHeight();
        // 判断移动或缩放后，图片显示是否超出屏幕边界
        float deltaX = 0;
        float deltaY = 0;
        // 当前图片的宽度大于容器宽度
        if (rectF.width() >= width) {
            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }

            if (rectF.right < width) {
                deltaX = width - rectF.right;
            }
        }
        // 当前图片高度大于容器高度
        if (rectF.height() >= height) {
            // 如果上部有空白区域
            if (rectF.top > 0) {
                deltaY = -rectF.top;
            }
            // 如果下部有空白区域
            if (rectF.bottom < height) {
                deltaY = height - rectF.bottom;
            }
        }
        //图片宽度小于容器宽度，进行居中校准
        if (rectF.width() < width) {
            // The delta is half the view minus the image center: an image from 100 to 700 in a
            // 1080 view gives 540 - 400 = 140.
            deltaX = width * 0.5f - rectF.right + 0.5f * rectF.width();
        }
        //图片高度小于容器高度，进行居中校准
        if (rectF.height() < height) {
            deltaY = height * 0.5f - rectF.bottom + 0.5f * rectF.height();
        }
        supportMatrix.postTranslate(deltaX, deltaY);
    }


    /**
     * 返回当前图片经缩放、位移后的显示区域
     */
    private RectF getMatrixRectF() {
        Matrix matrix = supportMatrix;
        // With no drawable, an empty rectangle at the origin is returned, so size checks treat the
        // image as smaller than the view.
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        // 图片不为空时，计算显示区域
        if (null != d) {
            // 使rectF与图片本身大小相同，经mapRect后
            // 返回的将会是缩放、位移后的矩形
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    /**
     * 图片缩放伸缩动画
     */
    private class ZoomAnimator implements Runnable {
        /**
         * Each run multiplies the scale by 1.07 or 0.93 about the focus and reposts itself 1 ms
         * later until the target is passed, then applies target/scale to land on it exactly.
         */
        private float targetScale;
        private float scaleStep;
        private float focusX;
        private float focusY;

        public ZoomAnimator(float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            // The direction is fixed here from the scale at construction.
            if (getScale() < this.targetScale) {
                scaleStep = 1.07f;
            } else{
                scaleStep = 0.93f;
            }
        }

        @Override
        public void run() {
            supportMatrix.postScale(this.scaleStep, this.scaleStep, this.focusX, this.focusY);
            centerImage();
            setImageMatrix(supportMatrix);
            float scale = getScale();
            //如果需要放大图片，且目前图片小于目标大小，则继续，如果目标缩小，且图片大于目标大小，也继续
            if ((this.scaleStep > 1f && scale < this.targetScale) || (this.scaleStep < 1f && this.targetScale < scale)) {
                postDelayed(this, 1);
            } else {
                // Example: going from scale 1 toward 4, twenty-one steps of 1.07 reach about 4.14,
                // so deltaScale is about 0.966 to end at 4.
                float deltaScale = this.targetScale / scale;
                supportMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
                centerImage();
                setImageMatrix(supportMatrix);
                // Clearing the flag lets double taps start a new zoom again.
                isAnimating = false;
            }
        }
    }


}
