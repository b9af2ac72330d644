/*
 * Turns vertical drags at the content's top or bottom edge into a translation of every child. The
 * translation exposes an edge view that layout keeps just outside the visible area. checkStartDrag
 * decides whether a drag begins and moveBy applies damped, clamped movement. On release, the
 * layout either animates to the fully exposed position and reports onTriggered, or animates back
 * to zero. Only the IDLE and PULLING states accept touches, so gestures are ignored while
 * animating or while waiting for stop().
 */
package com.hd.smartVillage.modules.indexModule.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新 / 上拉加载容器。
 * <p>
 * 子控件中的 TopRefreshView 作为顶部拉动区域（放在内容上方，下拉时露出），
 * BottomRefreshView 作为底部拉动区域（放在内容下方，上拉时露出），其余子控件为内容，
 * 第一个内容控件（如 RecyclerView）用来判断是否已滚动到顶部 / 底部。
 * <p>
 * 拉动过程回调 onPull(区域, 比例, 是否松手)，比例 = 拉动距离 / 拉动区域高度，最大为 1；
 * 松手时比例为 1 则停在拉动区域完全露出的位置并回调 onTriggered(区域)，
 * 直到调用 stop() 才回弹；比例不足 1 直接回弹。回弹结束回调 onRollBack(区域)。
 * 区域取值：TYPE_EDGE_TOP = 1，TYPE_EDGE_BOTTOM = 3。
 */
public class EasyPullLayoutJ extends FrameLayout {

    /** 顶部拉动区域（下拉刷新） */
    public static final int TYPE_EDGE_TOP = 1;
    /** 底部拉动区域（上拉加载） */
    public static final int TYPE_EDGE_BOTTOM = 3;

    /**
     * States run IDLE, PULLING, TRIGGERING, TRIGGERED, ROLLING_BACK, IDLE. A release short of the
     * edge height goes from PULLING straight to ROLLING_BACK, and a detach forces IDLE.
     */
    private static final int STATE_IDLE = 0;
    /** 手指拖动中 */
    private static final int STATE_PULLING = 1;
    /** 松手后滑向触发位置 */
    private static final int STATE_TRIGGERING = 2;
    /** 已触发，等待 stop() */
    private static final int STATE_TRIGGERED = 3;
    /** 回弹中 */
    private static final int STATE_ROLLING_BACK = 4;

    /** 拉动阻尼：手指移动距离的一半作为位移 */
    private static final float DRAG_RATE = 0.5f;
    /** 最大拉动距离为拉动区域高度的倍数 */
    private static final float MAX_PULL_TIMES = 2f;
    private static final long ANIMATION_DURATION = 250;
    /**
     * Marks that no finger is being tracked, as after ACTION_UP or ACTION_CANCEL.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * Set by findChildren on each layout. Each stays null before the first layout or when no
     * matching child exists.
     */
    private View topEdge;
    private View bottomEdge;
    private View contentView;

    private final List<OnPullListenerAdapter> listeners = new ArrayList<>();

    /**
     * Read by both touch handlers and by stop(). It is written by checkStartDrag, release,
     * rollBack, the animation end actions and onDetachedFromWindow.
     */
    private int state = STATE_IDLE;
    /** 当前拉动的区域 */
    private int currentZone;
    /** 当前位移：下拉为正，上拉为负 */
    private float offset;

    /**
     * Minimum travel in pixels before a gesture counts as a drag, scaled for the screen.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private int activePointerId = INVALID_POINTER;
    private boolean beingDragged;

    /**
     * The running offset animation, if any. It is cancelled before a new one starts, so only one
     * animation drives offset at a time.
     */
    private ValueAnimator animator;

    public EasyPullLayoutJ(Context context) {
        this(context, null);
    }

    public EasyPullLayoutJ(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPullLayoutJ(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 添加拉动监听，可添加多个。
     */
    public void addOnPullListenerAdapter(OnPullListenerAdapter listener) {
        // contains uses equals, so an equal listener is kept once; null is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 刷新 / 加载结束：从触发位置回弹到原位，结束后回调 onRollBack。
     * 未处于触发状态时不做任何事。
     */
    public void stop() {
        // Calling stop() during TRIGGERING cancels the slide-out, so onTriggered is not delivered
        // for that pull and only onRollBack follows.
        if (state != STATE_TRIGGERED && state != STATE_TRIGGERING) {
            return;
        }
        rollBack();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are scanned again on each layout, so added or removed views are picked up.
        // FrameLayout places all children first, and the edge views are moved afterwards.
        findChildren();
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        // 拉动区域放在可见范围之外：顶部区域在上方，底部区域在下方，随位移滑入
        if (topEdge != null && topEdge.getVisibility() != GONE) {
            int h = topEdge.getMeasuredHeight();
            // Example: a 60px top edge sits at -60 to 0, so an offset of 60 brings it fully into
            // view at 0 to 60.
            topEdge.layout(topEdge.getLeft(), -h, topEdge.getRight(), 0);
        }
        if (bottomEdge != null && bottomEdge.getVisibility() != GONE) {
            int h = bottomEdge.getMeasuredHeight();
            bottomEdge.layout(bottomEdge.getLeft(), height, bottomEdge.getRight(), height + h);
        }
        // The translation is reapplied so that children laid out now also get the current offset.
        applyOffset();
    }

    private void findChildren() {
        topEdge = null;
        bottomEdge = null;
        contentView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TopRefreshView) {
                topEdge = child;
            } else if (child instanceof BottomRefreshView) {
                bottomEdge = child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null || (state != STATE_IDLE && state != STATE_PULLING)) {
            // 刷新中或回弹中不拦截，内容仍可正常滑动
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        // Returning true takes the gesture from the content, and the following events come to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null || (state != STATE_IDLE && state != STATE_PULLING)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 子控件未消费按下事件时由这里接收，返回 true 以继续接收后续事件
                activePointerId = ev.getPointerId(0);
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!beingDragged) {
                    // The move that starts a drag only records lastY, so the offset counts from
                    // where the drag began, not from the down point.
                    checkStartDrag(ev);
                    return true;
                }
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                float dy = y - lastY;
                lastY = y;
                // Half the finger travel becomes offset: moving 40px down adds 20px.
                moveBy(dy * DRAG_RATE);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // 新按下的手指接管拖动
                int index = ev.getActionIndex();
                activePointerId = ev.getPointerId(index);
                lastY = ev.getY(index);
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER;
                if (beingDragged) {
                    beingDragged = false;
                    release();
                }
                // A tap, or a gesture that never became a drag, ends here without any callbacks.
                return true;
            default:
                return true;
        }
    }

    /**
     * 竖直方向移动超过 touchSlop 且内容已到边缘时开始拖动。
     */
    private void checkStartDrag(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        if (index < 0 || beingDragged) {
            return;
        }
        float x = ev.getX(index);
        float y = ev.getY(index);
        float dx = x - downX;
        float dy = y - downY;
        // A drag needs more than touchSlop of vertical travel and more vertical than horizontal
        // travel. The sign of dy picks the zone: down for the top zone, up for the bottom zone.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            int zone = dy > 0 ? TYPE_EDGE_TOP : TYPE_EDGE_BOTTOM;
            if (canPull(zone)) {
                beingDragged = true;
                currentZone = zone;
                state = STATE_PULLING;
                lastY = y;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops ancestors such as a scrolling parent from taking the gesture for the
                    // rest of this drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
    }

    private boolean canPull(int zone) {
        if (zone == TYPE_EDGE_TOP) {
            // An edge with height 0 (absent, GONE or not yet laid out) cannot be pulled.
            // canScrollVertically(-1) returning false means the content is already at its top;
            // canScrollVertically(1) returning false means it is at its bottom.
            return edgeHeight(topEdge) > 0 && !contentView.canScrollVertically(-1);
        }
        return edgeHeight(bottomEdge) > 0 && !contentView.canScrollVertically(1);
    }

    private static int edgeHeight(View edge) {
        if (edge == null || edge.getVisibility() == GONE) {
            return 0;
        }
        return edge.getHeight();
    }

    private int currentEdgeHeight() {
        return edgeHeight(currentZone == TYPE_EDGE_TOP ? topEdge : bottomEdge);
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        if (ev.getPointerId(pointerIndex) == activePointerId) {
            // 抬起的是当前拖动的手指，换另一根手指继续
            int newIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newIndex);
            lastY = ev.getY(newIndex);
        }
    }

    private void moveBy(float delta) {
        int edge = currentEdgeHeight();
        if (edge <= 0) {
            return;
        }
        // The top zone keeps offset in [0, 2h] and the bottom zone in [-2h, 0]. Example with h =
        // 100: 150 plus 80 is clamped to 200. Moving back past zero stops at 0 and does not switch
        // zones.
        float max = edge * MAX_PULL_TIMES;
        float newOffset = offset + delta;
        if (currentZone == TYPE_EDGE_TOP) {
            newOffset = Math.max(0, Math.min(max, newOffset));
        } else {
            newOffset = Math.max(-max, Math.min(0, newOffset));
        }
        setOffset(newOffset);
        dispatchPull(false);
    }

    /**
     * 松手：达到触发距离则滑到触发位置并回调 onTriggered，否则回弹。
     */
    private void release() {
        int edge = currentEdgeHeight();
        float ratio = currentRatio();
        // Listeners see the release with its final ratio before the animation chooses between
        // trigger and rollback.
        dispatchPull(true);
        // Example with a 100px edge: offset 130 gives ratio 1, slides back to 100 and then reports
        // onTriggered. Offset 60 gives ratio 0.6 and rolls back to 0.
        if (edge > 0 && ratio >= 1f) {
            state = STATE_TRIGGERING;
            final int zone = currentZone;
            animateTo(zone == TYPE_EDGE_TOP ? edge : -edge, new Runnable() {
                @Override
                public void run() {
                    state = STATE_TRIGGERED;
                    // Iterating over a copy lets a listener add listeners during the callback
                    // without a ConcurrentModificationException.
                    for (OnPullListenerAdapter listener : new ArrayList<>(listeners)) {
                        listener.onTriggered(zone);
                    }
                }
            });
        } else {
            rollBack();
        }
    }

    private void rollBack() {
        state = STATE_ROLLING_BACK;
        final int zone = currentZone;
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                state = STATE_IDLE;
                for (OnPullListenerAdapter listener : new ArrayList<>(listeners)) {
                    listener.onRollBack(zone);
                }
            }
        });
    }

    private float currentRatio() {
        int edge = currentEdgeHeight();
        if (edge <= 0) {
            return 0f;
        }
        // Uses the magnitude only, capped at 1, so a pull to 2h still reports 1.
        return Math.min(1f, Math.abs(offset) / edge);
    }

    private void dispatchPull(boolean isActionUp) {
        float ratio = currentRatio();
        for (OnPullListenerAdapter listener : new ArrayList<>(listeners)) {
            listener.onPull(currentZone, ratio, isActionUp);
        }
    }

    /**
     * 位移动画，结束后执行 endAction；被新动画取消时不执行。
     */
    private void animateTo(float target, final Runnable endAction) {
        cancelAnimation();
        // No animation is needed when the offset is already at the target. endAction then runs
        // synchronously inside this call.
        if (offset == target) {
            endAction.run();
            return;
        }
        final ValueAnimator anim = ValueAnimator.ofFloat(offset, target);
        anim.setDuration(ANIMATION_DURATION);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            // Set on cancel, so the onAnimationEnd that follows a cancel skips endAction for a
            // superseded animation.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A newer animation may already be stored in animator, so the field is cleared
                // only if it still holds this one.
                if (animator == anim) {
                    animator = null;
                }
                if (!canceled) {
                    endAction.run();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator anim = animator;
            // Clearing the field before cancel() means the cancelled animation's end handler sees
            // a different animator and leaves the field alone.
            animator = null;
            anim.cancel();
        }
    }

    private void setOffset(float offset) {
        this.offset = offset;
        applyOffset();
    }

    /**
     * 内容和拉动区域一起平移。
     */
    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child moves by the same amount, content and both edge views together, so the
            // edges stay attached to the content's top and bottom.
            getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口时直接复位，不再回调
        cancelAnimation();
        beingDragged = false;
        // Forcing IDLE also re-enables touch handling if the view is attached again.
        state = STATE_IDLE;
        setOffset(0);
        super.onDetachedFromWindow();
    }

    /**
     * 拉动监听，按需重写。
     */
    public static class OnPullListenerAdapter {

        /**
         * 拉动中或松手时回调。
         *
         * @param zone       区域：TYPE_EDGE_TOP 或 TYPE_EDGE_BOTTOM
         * @param ratio      拉动距离与区域高度之比，0 到 1
         * @param isActionUp 是否为松手时的回调
         */
        public void onPull(int zone, float ratio, boolean isActionUp) {
        }

        /**
         * 松手时达到触发距离：开始刷新（TYPE_EDGE_TOP）或加载更多（TYPE_EDGE_BOTTOM）。
         */
        public void onTriggered(int type) {
        }

        /**
         * 回弹到原位后回调。
         *
         * @param rollingBackType 回弹的区域
         */
        public void onRollBack(int rollingBackType) {
        }
    }
}
