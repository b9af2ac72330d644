/*
 * Base of the pull-zone tips. Its constructor builds a centred horizontal row with a small
 * indeterminate spinner and a grey 14sp label inside 15dp of vertical padding. It exposes both
 * views to subclasses, which change their visibility and text.
 */
package com.hd.smartVillage.modules.indexModule.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 拉动区域的提示：一个小进度圈加一行文字，TopRefreshView 和 BottomRefreshView 在其上切换状态。
 */
abstract class PullTipView extends FrameLayout {

    protected ProgressBar progressBar;
    protected TextView textView;

    /**
     * The constructor is package-private, so only classes in this package can extend this class.
     * init runs before any subclass constructor body, so subclasses can already use progressBar
     * and textView there.
     */
    PullTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int padding = dp(15);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding, 0, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(dp(18), dp(18));
        progressParams.rightMargin = dp(8);
        content.addView(progressBar, progressParams);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        content.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates the result; at density 3.0, dp(15) gives 45.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
