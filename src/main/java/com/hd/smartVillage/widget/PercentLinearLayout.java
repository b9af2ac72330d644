/*
 * Lets LinearLayout children be sized as percentages of the parent, using the support library's
 * PercentLayoutHelper. During measure, the helper first rewrites each child's layout params from
 * its percent info, and then the linear layout measures. A second measure runs if the helper
 * reports a child came out too small. After layout the helper puts the declared params back, so
 * every measure pass starts from the XML values rather than from sizes derived in an earlier pass.
 */
package com.hd.smartVillage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentLayoutHelper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {
    private PercentLayoutHelper percentHelper;

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        percentHelper = new PercentLayoutHelper(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must run before super.onMeasure, or the linear layout would measure children with
        // their declared sizes instead of the percent-derived ones.
        percentHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper returns true only after it has changed some child's params because that child
        // measured too small, so the remeasure happens only when needed.
        if (percentHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Restoring after layout keeps the derived sizes from being taken as declared sizes the
        // next time the helper computes percentages.
        percentHelper.restoreOriginalParams();
    }

    @Override
    public PercentParams generateLayoutParams(AttributeSet attrs) {
        // Returning PercentParams is what carries the percent attributes from XML into
        // getPercentLayoutInfo for the helper to read.
        return new PercentParams(getContext(), attrs);
    }

    public static class PercentParams extends LinearLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams
    {

        private PercentLayoutHelper.PercentLayoutInfo percentInfo;

        public PercentParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // The percent values are parsed once, when the params are created from XML attributes.
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // The width and height attributes are read through the helper rather than the base
            // LinearLayout.LayoutParams code.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }

}
