/*
 * Pull-to-refresh header whose three state methods set the spinner and the hint text together: the
 * spinner is hidden for idle and ready and shown only for triggered. The constructor ends in idle,
 * so a new header shows the pull hint before any pull.
 */
package com.hd.smartVillage.modules.indexModule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新头部，放在 EasyPullLayoutJ 中作为顶部拉动区域。
 * 三种状态：idle 下拉刷新，ready 释放立即刷新，triggered 正在刷新。
 */
public class TopRefreshView extends PullTipView {

    public TopRefreshView(Context context) {
        this(context, null);
    }

    public TopRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the superclass constructor, because idle() uses the inherited progressBar and
        // textView at once.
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
}
