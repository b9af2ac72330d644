/*
 * Footer tip for the bottom pull zone of EasyPullLayoutJ. It switches the inherited spinner and
 * text between a loading state and an end-of-data state, and keeps a flag that callers read
 * through ismHadTriggeredToEnd to tell which state is shown.
 */
package com.hd.smartVillage.modules.indexModule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 上拉加载更多的底部，放在 EasyPullLayoutJ 中作为底部拉动区域。
 * triggerLoading 表示还有下一页（上拉即加载），triggerHadToEnd 表示已经没有更多数据。
 */
public class BottomRefreshView extends PullTipView {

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
        // Every instance starts in the loading state. progressBar and textView already exist here
        // because the PullTipView constructor built them before this body runs.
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
}
