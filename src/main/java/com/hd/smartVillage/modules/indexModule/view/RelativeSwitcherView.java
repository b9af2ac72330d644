/*
 * Shows a vertical notice ticker: setArticleList stores the list, the first title is written into
 * the hidden child and slid in, and a self-reposting runnable advances the index every three
 * seconds. The runnable, the click handler and the attach hooks share index and size, so each
 * reschedule cancels the pending task first to keep a single cycle. A tap reports the notice on
 * screen to the listener.
 */
package com.hd.smartVillage.modules.indexModule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.hd.smartVillage.R;
import com.hd.smartVillage.modules.indexModule.model.NoticeItem;

import java.util.ArrayList;
import java.util.List;

public class RelativeSwitcherView extends ViewSwitcher implements View.OnClickListener,
        ViewSwitcher.ViewFactory {
    private OnMyClickListener mListener;
    private List<NoticeItem> arrays;
    /**
     * Position of the shown notice in arrays; it is reset to zero with each new list.
     */
    private int index;
    private int size;


    public RelativeSwitcherView(Context context) {
        super(context);
        init();
    }

    private AttributeSet attrs;

    public RelativeSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init();
    }

    /**
     * 轮播切换任务
     */
    private Runnable runnable = new Runnable() {
        // With size 3, index 2 becomes 3 % 3 = 0, which wraps back to the first notice; the task
        // reposts itself only while more than one notice exists.
        public void run() {
            if (size > 1) {
                RelativeSwitcherView.this.index++;
                RelativeSwitcherView.this.index = RelativeSwitcherView.this.index
                        % size;
                if (arrays != null && arrays.size() > index)
                    setDataForView(arrays.get(index));
                postDelayed(this, 3000);
            }
        }
    };

    private void init() {
        this.index = 0;
        arrays = new ArrayList<>();
        // This is set before anything is shown, since ViewSwitcher builds both of its children
        // through makeView here.
        setFactory(this);
        setInAnimation(animIn());
        setOutAnimation(animOut());
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            NoticeItem resultData = null;
            if (arrays != null && arrays.size() > 0)
                resultData = arrays.get(index);
            mListener.clickWhich(resultData);
        }
    }

    @Override
    public View makeView() {
        // The root must be a RelativeLayout holding txt_article_item, because setDataForView casts
        // to it.
        View view = View.inflate(getContext(), R.layout.layout_notice_loop_item,
                null);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private Animation animIn() {
        // Slides in from one own height below to its resting place in 1.5 seconds; animOut moves
        // up by the same height, so both travel together.
        Animation animationIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                -0.f);

        animationIn.setDuration(1500);
        animationIn.setInterpolator(new LinearInterpolator());
        return animationIn;
    }

    private Animation animOut() {
        Animation animationOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animationOut.setDuration(1500);
        animationOut.setInterpolator(new LinearInterpolator());
        return animationOut;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first keeps a re-attach from stacking a second cycle.
        removeCallbacks(runnable);
        if (size > 1)
            postDelayed(runnable, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            removeCallbacks(runnable);
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        this.mListener = listener;
    }

    public void setArticleList(List<NoticeItem> arrays) {
        // 初始时下标归零
        removeCallbacks(runnable);
        this.index = 0;
        this.size = arrays != null ? arrays.size() : 0;
        this.arrays = arrays;

        if (size > 0) {
            if (this.arrays != null && this.arrays.size() > 0)
                setDataForView(this.arrays.get(index));
            // The first advance comes after half a second, then every three seconds; with one
            // notice the runnable does nothing and stops.
            postDelayed(runnable, 500);
        } else {
            setDataForView(null);
        }
    }

    /**
     * 获取下一个View并设置数据
     */
    private void setDataForView(NoticeItem data) {
        if (data != null) {
            // Writes into the off-screen child, then showNext swaps it in with the slides; a null
            // item leaves the view as it is.
            View content = getNextView();
            TextView title = (TextView) ((RelativeLayout) content)
                    .findViewById(R.id.txt_article_item);
            title.setText(data.getTitle());

            showNext();
        }
    }

    /**
     * Gets the notice on screen when tapped, or null when none are loaded.
     */
    public interface OnMyClickListener {
        void clickWhich(NoticeItem article);
    }

}
