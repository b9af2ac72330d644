/*
 * Shows images in a ViewPager with a dot indicator and can turn pages automatically. For two or
 * more items, setData builds the pages with a copy of the last item in front and a copy of the
 * first item at the end. Swiping off either real end lands on a copy, which the page-change
 * listener swaps without animation for the matching real page. A main-thread Handler runs
 * wheelRunnable; only scheduleWheel posts it, and dragging, detaching and onDetroy remove it.
 * toItemIndex maps pager positions back to item indexes for the dots.
 */
package com.hd.smartVillage.modules.indexModule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hd.smartVillage.modules.indexModule.model.GalleryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 加底部指示点。
 * <p>
 * 多于一张时首尾各补一页实现无限循环（isCycle() 为 true），此时点击回调的 position
 * 是 ViewPager 中的位置，从 1 开始；只有一张时不循环，position 从 0 开始。
 * setWheel(true) 时每隔 setDelay 毫秒自动翻到下一张，手指拖动时暂停。
 */
public class CycleViewPager extends FrameLayout {

    private static final int DEFAULT_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;

    /** 真实数据 */
    private final List<GalleryItem> items = new ArrayList<>();
    /** ViewPager 中的页，循环时首尾各多一页 */
    private final List<ImageView> pageViews = new ArrayList<>();
    private final List<ImageView> indicatorViews = new ArrayList<>();

    private ImageCycleViewListener listener;

    private boolean isCycle;
    private boolean isWheel;
    private int delay = DEFAULT_DELAY;
    /** 选中 / 未选中指示点图片，0 表示不显示指示点 */
    @DrawableRes
    private int indicatorSelected;
    @DrawableRes
    private int indicatorUnselected;
    private boolean isDragging;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Advances one page with animation and then always calls scheduleWheel, so a tick skipped
     * while dragging is retried one delay later. The loop ends once isWheel or isCycle is false.
     */
    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (isWheel && isCycle && !isDragging && pageViews.size() > 1) {
                int current = viewPager.getCurrentItem();
                int last = pageViews.size() - 1;
                // 还停在补的首尾页（上次滑动未回到空闲状态）时先跳回对应的真实页
                if (current >= last) {
                    current = 1;
                    viewPager.setCurrentItem(current, false);
                } else if (current == 0) {
                    current = last - 1;
                    viewPager.setCurrentItem(current, false);
                }
                viewPager.setCurrentItem(current + 1, true);
            }
            scheduleWheel();
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the DRAGGING state counts as dragging, so SETTLING and IDLE clear the flag
                // and wheelRunnable can advance again.
                isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle) {
                    // 滑到补的首尾页时无动画跳到对应的真实页
                    int current = viewPager.getCurrentItem();
                    int last = pageViews.size() - 1;
                    // With three items, settling on page 0 (a copy of item 2) jumps to page 3, and
                    // settling on page 4 (a copy of item 0) jumps to page 1. The jump has no
                    // animation, so the same image stays on screen.
                    if (current == 0) {
                        viewPager.setCurrentItem(last - 1, false);
                    } else if (current == last) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                // A drag removes the pending tick and reaching IDLE restarts the full delay, so an
                // automatic turn comes a whole delay after a manual swipe ends.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(wheelRunnable);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scheduleWheel();
                }
            }
        });
    }

    /**
     * 设置指示点图片。
     *
     * @param selectedRes   当前页
     * @param unselectedRes 其他页
     */
    public void setIndicators(@DrawableRes int selectedRes, @DrawableRes int unselectedRes) {
        this.indicatorSelected = selectedRes;
        this.indicatorUnselected = unselectedRes;
        // Redraws the dots at once, so the new images show without waiting for a page change.
        // Until both ids are non-zero, no dot gets an image.
        updateIndicator(viewPager.getCurrentItem());
    }

    /**
     * 自动翻页间隔，毫秒。
     */
    public void setDelay(int delay) {
        // Zero or negative values fall back to the 3000 ms default, so the delay > 0 check in
        // scheduleWheel always passes for values set here.
        this.delay = delay > 0 ? delay : DEFAULT_DELAY;
        scheduleWheel();
    }

    /**
     * 是否自动翻页。
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        scheduleWheel();
    }

    /**
     * True only when the last setData call received more than one item. In that case pager
     * positions are offset by one from item indexes.
     */
    public boolean isCycle() {
        return isCycle;
    }

    public void hideIndicatorLayout() {
        indicatorLayout.setVisibility(View.GONE);
    }

    /**
     * 设置轮播数据。
     */
    public void setData(List<GalleryItem> data, ImageCycleViewListener listener) {
        this.listener = listener;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Null data is treated as empty: no pages, hidden dots, pager at position 0 and no wheel.
        isCycle = items.size() > 1;

        pageViews.clear();
        if (isCycle) {
            // 循环：[最后一张, 1..n, 第一张]
            pageViews.add(createPage(items.get(items.size() - 1)));
            for (GalleryItem item : items) {
                pageViews.add(createPage(item));
            }
            pageViews.add(createPage(items.get(0)));
        } else {
            for (GalleryItem item : items) {
                pageViews.add(createPage(item));
            }
        }

        createIndicators();
        // Setting a fresh adapter makes the ViewPager drop the old pages and read the rebuilt
        // pageViews list.
        viewPager.setAdapter(new CyclePagerAdapter());
        int start = isCycle ? 1 : 0;
        viewPager.setCurrentItem(start, false);
        updateIndicator(start);
        scheduleWheel();
    }

    /**
     * 停止自动翻页，页面销毁时调用。
     */
    public void onDetroy() {
        // Clearing isWheel also stops onAttachedToWindow and scroll events from rescheduling.
        // removeCallbacksAndMessages(null) drops everything queued on this handler.
        isWheel = false;
        handler.removeCallbacksAndMessages(null);
    }

    private ImageView createPage(final GalleryItem item) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        item.loadImg(getContext(), imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens. The position passed is the
                // pager position, so in cycle mode it starts at 1, and the trailing copy of the
                // first item reports items.size() + 1.
                if (listener != null) {
                    listener.onImageClick(item, viewPager.getCurrentItem(), imageView);
                }
            }
        });
        return imageView;
    }

    private void createIndicators() {
        indicatorLayout.removeAllViews();
        indicatorViews.clear();
        // One item or none gets no dots. Otherwise there is one dot per item, left blank until
        // setIndicators supplies the images.
        if (items.size() <= 1) {
            indicatorLayout.setVisibility(View.GONE);
            return;
        }
        indicatorLayout.setVisibility(View.VISIBLE);
        int margin = dp(3);
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            indicatorLayout.addView(dot, params);
            indicatorViews.add(dot);
        }
    }

    /**
     * 根据 ViewPager 位置刷新指示点。
     */
    private void updateIndicator(int pagerPosition) {
        // Skips when no dots exist or when either image id is 0, the value that means no indicator
        // images.
        if (indicatorViews.isEmpty() || indicatorSelected == 0 || indicatorUnselected == 0) {
            return;
        }
        int index = toItemIndex(pagerPosition);
        for (int i = 0; i < indicatorViews.size(); i++) {
            indicatorViews.get(i).setImageResource(i == index ? indicatorSelected : indicatorUnselected);
        }
    }

    /**
     * ViewPager 位置转换为真实数据下标。
     */
    private int toItemIndex(int pagerPosition) {
        // Reverses the page layout built in setData. Example with three items: positions 0, 1, 2,
        // 3, 4 map to 2, 0, 1, 2, 0. Without cycling, the position is clamped to the last index.
        int size = items.size();
        if (size == 0) {
            return 0;
        }
        if (!isCycle) {
            return Math.min(pagerPosition, size - 1);
        }
        if (pagerPosition == 0) {
            return size - 1;
        }
        if (pagerPosition == size + 1) {
            return 0;
        }
        return pagerPosition - 1;
    }

    private void scheduleWheel() {
        // Removing first keeps at most one tick pending, however often this is called.
        handler.removeCallbacks(wheelRunnable);
        if (isWheel && isCycle && delay > 0) {
            handler.postDelayed(wheelRunnable, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleWheel();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 移出屏幕（如列表回收）时暂停，重新显示时继续
        handler.removeCallbacks(wheelRunnable);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates the result; at density 2.0, dp(8) gives 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = pageViews.get(position);
            // addView fails on a view that already has a parent, so the page is detached from its
            // current parent before it is added.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图点击监听。
     */
    public interface ImageCycleViewListener {
        /**
         * @param info      被点击的数据
         * @param position  ViewPager 中的位置，循环时从 1 开始
         * @param imageView 被点击的图片
         */
        void onImageClick(GalleryItem info, int position, View imageView);
    }
}
