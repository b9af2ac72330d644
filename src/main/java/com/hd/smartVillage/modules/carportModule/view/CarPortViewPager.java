/*
 * ViewPager whose height, when not fixed by the parent, is that of its tallest page plus padding,
 * capped by the parent's limit under AT_MOST. It measures once normally so the pages exist,
 * measures each visible page at the pager's inner width with unlimited height, then measures again
 * with the computed height as exact.
 */
package com.hd.smartVillage.modules.carportModule.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 车位列表的 ViewPager：高度为 wrap_content 时按最高的页面决定高度
 * （普通 ViewPager 的 wrap_content 会占满父控件）。
 */
public class CarPortViewPager extends ViewPager {

    public CarPortViewPager(Context context) {
        super(context);
    }

    public CarPortViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // 先按原规格测量一次，让 ViewPager 创建出页面
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // This is only a limit under AT_MOST; under UNSPECIFIED the size carries no meaning,
            // and the maxHeight > 0 check below skips it.
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Pages get the exact inner width, e.g. 360 wide with 16 padding on each side gives
            // 328.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()),
                    MeasureSpec.EXACTLY);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                // An unspecified height lets each page report its full content height.
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            height += getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST && maxHeight > 0) {
                height = Math.min(height, maxHeight);
            }
            // Example: tallest page 200 plus padding 20 gives 220, which AT_MOST 180 caps to 180,
            // and the final measure uses that height as exact.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
