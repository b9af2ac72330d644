/*
 * Hosts a BridgeWebView whose page-load progress drives a ProgressBar. The bar animates toward
 * each reported percentage. On reaching 100 it fills to full while fading out, then hides and
 * resets. notifyPageStarted makes the bar visible and opaque again for the next load. lastProgress
 * and progressComplete are shared between setProgress and the two animation helpers: the flag
 * stops a second fade from starting while one runs, and the fade's end listener clears it. A
 * result for request code 401 with RESULT_OK reloads the page.
 */
package com.hd.smartVillage.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.hd.R;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.utils.LogUtils;

public class SimpleWebViewFragment extends BasicWebViewFragment {
    private final String tag = SimpleWebViewFragment.class.getSimpleName();
    // 带进度条的webview
    ProgressBar progressBar;

    /**
     * Bar value read at the start of each setProgress call; it is the start point of the next
     * animation and the base the fade fills up from.
     */
    private int lastProgress;
    
    /**
     * True from the first report of 100 or more until the fade ends; further reports of 100 during
     * the fade then go to animateProgress instead of starting another fade.
     */
    private boolean progressComplete = false;

    /**
     * The URL goes into the fragment arguments under "EXTRA_URL", so it survives the fragment
     * being re-created by the system.
     */
    public static BasicWebViewFragment newInstance(String url) {
        BasicWebViewFragment fragment = new SimpleWebViewFragment();

        Bundle args = new Bundle();
        args.putString("EXTRA_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pay_webview_fragment_layout, null);
        progressBar = view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected BridgeWebView createWebView() {
        // The web view is looked up in the hosting activity's layout, not in the view inflated
        // here, so the activity must contain a view with id webView when this runs.
        return (BridgeWebView) getActivity().findViewById(R.id.webView);
    }

    @Override
    protected Presenter initPresenter() {
        // No presenter or view binding is supplied, so this fragment makes no presenter-driven
        // requests.
        return null;
    }

    @Override
    protected BaseView initView() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a non-OK result for 401, leaves the page as it is after the
        // super call.
        if (requestCode == 401) {// 返回成功时刷新页面
            if (resultCode == Activity.RESULT_OK) {
                webView.reload();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Animates the bar's "progress" property from lastProgress to newProgress over 300 ms, slowing
     * toward the end; e.g. lastProgress 40 and newProgress 70 runs 40 to 70.
     */
    private void animateProgress(int newProgress) {
        // 设置进度并控制动画速率
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress",lastProgress, newProgress);
        animation.setDuration(300); // 设置动画持续时间（毫秒）
        animation.setInterpolator(new DecelerateInterpolator()); // 设置插值器
        animation.start();
    }

    /**
     * The parameter shadows the field of the same name. Over 500 ms alpha drops from 1 to 0 while
     * each frame sets progress to lastProgress + fraction * (100 - lastProgress), truncated; e.g.
     * from 60 at fraction 0.5 the bar shows 60 + 0.5 * 40 = 80.
     */
    private void fadeOutProgress(int lastProgress) {
        // 当进度条达到 100% 时，做平滑消失动画
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(500);  // 0.5秒消失
        fadeOutAnimator.setInterpolator(new DecelerateInterpolator());
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try{
                    float fraction = animation.getAnimatedFraction();  // 获取动画的进度，0到1之间
                    int remainingProgress = 100 - lastProgress;  // 剩余的进度
                    int smallProgress = (int) (lastProgress + fraction * remainingProgress);  // 根据动画进度变化
                    progressBar.setProgress(smallProgress);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try{
                    // Resetting to 0 makes the next page start from an empty bar; GONE takes the
                    // bar out of the layout until notifyPageStarted shows it again.
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    progressComplete = false;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        fadeOutAnimator.start();
    }

    @Override
    public void notifyPageStarted() {
        progressBar.setVisibility(View.VISIBLE);
        // The fade leaves alpha at 0, so without this the bar would be visible but fully
        // transparent on the next load.
        progressBar.setAlpha(1f);  // 确保进度条可见
        LogUtils.debug("onPageStarted:");
    }

    @Override
    public void setProgress(int newProgress) {
        LogUtils.debug("newProgress:" + newProgress);
        // The bar may be mid-animation, so this takes the value actually shown; e.g. reports of 30
        // then 60 in quick succession can start the second animation from about 15 rather than 30.
        lastProgress = progressBar.getProgress();
        // Values above 100 also count as complete.
        if (newProgress >= 100 && !progressComplete) {
            progressComplete = true;
            // The bar stays at the value shown, so the fade fills it from there to 100.
            progressBar.setProgress(lastProgress);  // 当加载完成时，继续使用动画
            fadeOutProgress(lastProgress);  // 加载完成后平滑消失
        } else {
            animateProgress(newProgress);  // 更新进度条并应用动画
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
