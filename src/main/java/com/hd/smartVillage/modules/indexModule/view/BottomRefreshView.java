package com.hd.smartVillage.modules.indexModule.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上拉加载更多的底部，放在 EasyPullLayoutJ 中作为底部拉动区域。
 * triggerLoading 表示还有下一页（上拉即加载），triggerHadToEnd 表示已经没有更多数据。
 */
public class BottomRefreshView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView textView;
    /** 是否已经到底（没有更多数据） */
    private boolean mHadTriggeredToEnd;

    public BottomRefreshView(Context context) {
        this(context, null);
    }

    public BottomRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        triggerLoading();
    }

    /**
     * 还有更多数据：上拉时显示加载中。
     */
    public void triggerLoading() {
        mHadTriggeredToEnd = false;
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在加载...");
    }

    /**
     * 已加载到最后一页。
     */
    public void triggerHadToEnd() {
        mHadTriggeredToEnd = true;
        progressBar.setVisibility(View.GONE);
        textView.setText("已经到底了");
    }

    public boolean ismHadTriggeredToEnd() {
        return mHadTriggeredToEnd;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
