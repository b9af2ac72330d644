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
 * 下拉刷新头部，放在 EasyPullLayoutJ 中作为顶部拉动区域。
 * 三种状态：idle 下拉刷新，ready 释放立即刷新，triggered 正在刷新。
 */
public class TopRefreshView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView textView;

    public TopRefreshView(Context context) {
        this(context, null);
    }

    public TopRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        idle();
    }

    /**
     * 未达到刷新距离：提示继续下拉。
     */
    public void idle() {
        progressBar.setVisibility(View.GONE);
        textView.setText("下拉刷新");
    }

    /**
     * 已达到刷新距离：提示松手刷新。
     */
    public void ready() {
        progressBar.setVisibility(View.GONE);
        textView.setText("释放立即刷新");
    }

    /**
     * 正在刷新：显示进度圈。
     */
    public void triggered() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在刷新...");
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
