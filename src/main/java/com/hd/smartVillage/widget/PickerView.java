/*
 * Draws a vertical wheel picker over a list of strings, with the selected item at the center. Text
 * size and alpha shrink with each item's distance from the center along a clamped parabola. A drag
 * adds to offsetY, and each time it passes half a row spacing (minTextSize * 2.8) the selection
 * moves by one row. In loop mode this rotates the list itself, and otherwise it changes
 * selectedIndex. On release, a Timer posts a message every 10 ms to a Handler, which moves offsetY
 * 10 px toward zero and tells the listener once the wheel settles.
 */
package com.hd.smartVillage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    // Text items
    private List<String> items;
    // Paints
    private Paint selectedPaint;    // selected item
    private Paint unselectedPaint;  // unselected items
    // Current view size in px
    private int viewWidth;
    private int viewHeight;
    // Current selected postion in items
    private int selectedIndex;
    // Whether selected view can be loop
    private boolean isLoop = true;
    // Text size range of items
    private float maxTextSize = 80;
    private float minTextSize = 40;
    // Item alpha
    private float maxAlpha = 255;
    private float minAlpha = 120;

    private int unselectedColor = 0x333333;
    private int selectedColor = 0x666666;
    // Offset y of the center item
    private float offsetY = 0;
    // True if the view have measured
    private boolean measured = false;

    private OnSelectListener listener;
    private Timer timer;
    private ScrollTask scrollTask;

    private float lastTouchY;

    /**
     * Created with the default constructor, so messages run on the thread that built the view. All
     * offsetY changes made while settling therefore happen there, not on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(offsetY) < 10f) {
                offsetY = 0;
                // The task is nulled here, so a message already queued after cancellation settles
                // again without a second notification.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelect();
                }
            } else {
                // Dividing by the absolute value gives the sign, so the step is always 10 px
                // toward zero; for example 25 becomes 15, then 5, then snaps to 0.
                offsetY = offsetY - 10f * (offsetY / Math.abs(offsetY)); // 为正向0趋近
            }

            invalidate();
        }
    };

    public PickerView(Context context) {
        super(context);
        initPaints();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PickerView);
        isLoop = a.getBoolean(R.styleable.PickerView_isLoop, isLoop);
        a.recycle();

        initPaints();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Notify the select listener that an item have been selected.
     */
    private void notifySelect() {
        // The size check keeps an empty list from being indexed.
        if (listener != null && items.size() > 0)
            listener.onSelect(items.get(selectedIndex));
    }

    /**
     * Set data to PickerView, which will cause invalidate().
     */
    public void setData(List<String> items) {
        // The caller's list is stored as is, and loop-mode rotation removes and adds on it, so
        // that list is reordered in place and must allow removal.
        this.items = items;
        // The initial selection is a quarter of the way down; for example, 12 items give index 3.
        selectedIndex = items.size() / 4;
        invalidate();
    }

    /**
     * Set default selected item.
     *
     * @param index position will be selected
     */
    public void setSelected(int index) {
        selectedIndex = index;

        // Calculate shift
        if (isLoop) {
            // In loop mode the chosen item is rotated to the middle index. For example, with 10
            // items and index 7, cy is 5, two shiftUp calls move that item to 5, and selectedIndex
            // ends at 5.
            int cy = this.items.size() / 2;
            int diff = cy - selectedIndex;
            if (diff < 0) {
                for (int i = 0; i < -diff; i++) {
                    shiftUp();
                    selectedIndex--;
                }
            } else if (diff > 0) {
                for (int i = 0; i < diff; i++) {
                    shiftDown();
                    selectedIndex++;
                }
            }
        }

        invalidate();
    }

    public void setSelected(String text) {
        // Only the first equal item is selected; if nothing matches, the selection is unchanged.
        for (int n = 0; n < this.items.size(); n++) {
            if (this.items.get(n).equals(text)) {
                setSelected(n);
                return;
            }
        }
    }

    /**
     * Shift up one item, cause items cycled.
     */
    private void shiftUp() {
        if (!isLoop)
            return;

        if (items.size() > 0) {
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    /**
     * Shift down one item, cause items cycled.
     */
    private void shiftDown() {
        if (!isLoop) {
            return;
        }

        if (items.size() > 0) {
            String last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes follow the view height
        maxTextSize = viewHeight / 7.0f;
        minTextSize = maxTextSize / 2.2f;

        measured = true;

        invalidate();
    }

    private void initPaints() {
        timer = new Timer();
        items = new ArrayList<>();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL); //setting style
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(getResources().getColor(R.color.colorBlack));

        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setStyle(Paint.Style.FILL); //setting style
        unselectedPaint.setTextAlign(Paint.Align.CENTER);
        unselectedPaint.setColor(unselectedColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a measured height the sizes are still the defaults, so nothing is drawn until
        // measure has run.
        if (!measured || items.size() <= 0)
            return;
        drawCenter(canvas);
    }

    private void drawCenter(Canvas canvas) {
        float scale = computeScale(viewHeight / 4.0f, offsetY);

        float size = ((maxTextSize - minTextSize) * scale + minTextSize);
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offsetY);
        // The selected text is drawn at six sevenths of the size the scale gives.
        selectedPaint.setTextSize(size * 6 / 7);
        selectedPaint.setAlpha((int)((maxAlpha - minAlpha) * scale + minAlpha));

        // text start drawing position
        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centers the glyphs vertically on y
        // rather than sitting them on it.
        float basePosition = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, basePosition, selectedPaint);
        // Neighbours are drawn only while their index is inside the list, outward from the center
        // in both directions.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, +1);
        }
    }

    /**
     * @param type -1 is up, +1 is down
     */
    private void drawItem(Canvas canvas, int rowNumber, int type) {
        // Offset is added for rows below and subtracted for rows above, so dragging down moves
        // lower rows away and upper rows closer. For example, at 700 px height and offset 0, the
        // first row below sits about 127 px away, which gives a scale of about 0.47 and text of
        // about 71 px.
        float d = minTextSize * 2.8f * rowNumber + type * offsetY;
        float dd = d;
        float scale = computeScale(viewHeight / 4.0f, dd);

        float size = ((maxTextSize - minTextSize) * scale + minTextSize);
        unselectedPaint.setTextSize(size);
        unselectedPaint.setAlpha((int)((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) ((viewHeight / 2.0 + type * dd));

        // text start drawing position
        Paint.FontMetricsInt fmi = unselectedPaint.getFontMetricsInt();
        float basePosition = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + type * rowNumber), (float) (viewWidth / 2.0), basePosition, unselectedPaint);
    }

    /**
     * @param level distance of the item from the center
     */
    private float computeScale(float halfRange, float level) {
        float a = (float)(1.0 - Math.pow((level / halfRange), 2)); // y = 1 - (x/r)^2
        // Beyond halfRange the parabola goes negative, so the scale is clamped; any item at least
        // a quarter of the height away draws at minimum size and alpha.
        return a < 0 ? 0 : a;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // The move is added as the change since the last event, which is why lastTouchY is
                // updated on every path through this case.
                offsetY += event.getY() - lastTouchY;
                // The offsetY is too big to shift next item.
                if (offsetY > minTextSize * 2.8f / 2) { // shift one row down
                    if (!isLoop && selectedIndex == 0) {
                        // Cannot shift down
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }

                    // shiftDown returns at once when not looping, so only the index moves there;
                    // in loop mode the index stays put and the list rotates under it.
                    if (!isLoop) {
                        selectedIndex--;
                    }
                    shiftDown();
                    offsetY -= minTextSize * 2.8f;
                } else if (offsetY < -minTextSize * 2.8f / 2) {// shift one row up
                    if (!isLoop && selectedIndex == items.size() - 1) {
                        // Cannot shift up
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }

                    if (!isLoop) {
                        selectedIndex++;
                    }
                    shiftUp();
                    offsetY += minTextSize * 2.8f;
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                break;
        }
        // Every event is consumed so that MOVE and UP keep arriving after DOWN.
        return true;
    }

    private void onActionDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the timer stops its scheduled tasks, and clearing scrollTask means a message
        // still queued will not notify the listener.
        scrollTask = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void onActionUp(MotionEvent event) {
        // A tap with no drag leaves nothing to animate and notifies no one.
        if (Math.abs(offsetY) < 0.0001) {
            offsetY = 0;
            return;
        }

        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        // onDetachedFromWindow cancels and clears the timer, and a cancelled Timer cannot schedule
        // again, so a new one is made.
        if (timer == null) {
            timer = new Timer();
        }
        scrollTask = new ScrollTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }

    class ScrollTask extends TimerTask {
        Handler handler = null;

        public ScrollTask(Handler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void run() {
            // run is called on the Timer's own thread, so it only posts a message and leaves all
            // state changes to the handler.
            handler.sendMessage(handler.obtainMessage());
        }

    }

    public interface OnSelectListener {
        void onSelect(String text);
    }

    private boolean canScroll = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When scrolling is turned off, false is returned without dispatching, so onTouchEvent
        // never sees the gesture.
        if (canScroll) {
            return super.dispatchTouchEvent(ev);
        }

        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public String getText() {
        // On an empty list this get throws IndexOutOfBoundsException.
        return items.get(selectedIndex);
    }
}
