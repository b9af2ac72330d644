/*
 * Concrete payment web page: inflates a layout holding the bridge view and a progress bar, and
 * registers JS handlers that let the page fetch the court ID and user name, start WeChat or Alipay
 * payment, report a token failure, and close the activity. A payment request goes through startPay
 * to PaymentPresenter; the result comes back to onPayResult, which turns the status into a code
 * string and calls the page's "payCallback" handler. For processors that are not synchronous the
 * result is picked up in onResume from PayProcessor's stored last status. It also animates the
 * progress bar toward reported progress and fades it out at 100.
 */
package com.hd.smartVillage.pay.fragment;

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

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.pay.PayProcessor;
import com.hd.smartVillage.pay.R;
import com.hd.smartVillage.pay.callback.PayResultView;
import com.hd.smartVillage.pay.presenter.PaymentPresenter;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.ToastUtils;

/**
 * Extends the raw base type, so the presenter field is cast to PaymentPresenter in startPay.
 */
public class PayWebViewFragment extends BasicWebViewFragment implements PayResultView {

    private final String logTag2 = PayWebViewFragment.class.getSimpleName();

    ProgressBar progressBar;

    /**
     * Latest processor created by a pay handler; onResume uses it to decide whether to poll the
     * stored status.
     */
    PayProcessor payManager;

    /**
     * Bar value read at the start of each onProgress call, used as the start of the next
     * animation.
     */
    private int lastProgress;

    /**
     * Guards the fade so another 100 arriving mid-fade animates instead of starting a second fade;
     * cleared when the fade ends.
     */
    private boolean progressDone = false;

    boolean paying = false;

    @Override
    protected Presenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected BaseView initView() {
        return createView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_webview_fragment_layout, null);

        // Assigned here so createBridgeWebView, called later from onActivityCreated, can register
        // its handlers on the same view.
        webView = (BridgeWebView) view.findViewById(R.id.webView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        //H5获取小区ID
        webView.registerHandler("getCourtID", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with the court UUID of the owner's house held by the app singleton.
                String courId = SmartVillageApp.getInstance().getOwnerHouse().getCourtUuid();
                function.onCallBack(courId);
            }
        });
        return view;
    }

    @Override
    public void showHistory() {
        // Calls the page's "goToHistory" handler with no data; the reply is only logged.
        webView.callHandler("goToHistory", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.print(data);
            }
        });
    }

    @Override
    protected BridgeWebView createBridgeWebView() {
        // Pay handlers never call back through function; their result reaches the page later
        // through "payCallback".
        webView.registerHandler("weChatPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (isActivityAlive()) {
                    LogUtils.logArgs(logTag2, new Object[]{"handler = weChatPay, data from web = " + data});
                    // Each request replaces payManager with a new processor bound to the current
                    // activity.
                    payManager = PayProcessor.createWechat(getActivity());
                    startPay(payManager, data);
                }
            }

        });

        //H5调用支付宝支付
        webView.registerHandler("aliPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (isActivityAlive()) {
                    LogUtils.logArgs(logTag2, new Object[]{"handler = aliPay, data from web = " + data});
                    payManager = PayProcessor.createAlipay(getActivity());
                    startPay(payManager, data);
                }
            }
        });

        webView.registerHandler("tokenFailure", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (isActivityAlive()) {
                    tokenFailure();
                }
            }
        });

        //H5获取用户名
        webView.registerHandler("getName", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String name = SmartVillageApp.getInstance().getLoginData().getUserName();
                function.onCallBack(name);
            }
        });

        //H5可以调用的关闭方法
        webView.registerHandler("exitWebview", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes the host activity directly, with no result set.
                getActivity().finish();
            }
        });

        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 401 with RESULT_OK reloads the page; other codes and results are
            // ignored.
            case 401:
                if (resultCode == Activity.RESULT_OK) {
                    webView.reload();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Synchronous processors report through the presenter; for others the status is read once
        // on return and cleared so it is not delivered twice.
        if (payManager != null && !payManager.isSynchronous()) {
            PayProcessor.PayStatus lastStatus = PayProcessor.getLastStatus();
            if (lastStatus != null) {
                onPayResult(lastStatus);
                PayProcessor.setLastStatus(null);
            }
        }
    }

    /**
     * A null processor is ignored, an unavailable one shows a toast, otherwise the presenter runs
     * it with pageType for tracking.
     */
    private void startPay(PayProcessor payManager, String data) {
        if (payManager != null) {
            if (payManager.isAvailable()) {
                ((PaymentPresenter) presenter).pay(payManager, data, pageType);
                paying = true;
            } else {
                ToastUtils.show(R.string.pay_app_not_installed);
            }
        }
    }

    /**
     * Factories behind initPresenter and initView; a subclass can override them to supply its own
     * presenter or view.
     */
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }

    protected PayResultView createView() {
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageLoadStart() {
        // Restores full opacity, undoing a previous fade-out.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1f);
        LogUtils.print("onPageStarted:");
    }

    @Override
    public void onProgress(int newProgress) {
        LogUtils.print("newProgress:" + newProgress);
        // Example: bar at 60, newProgress 80 animates 60 to 80 over 300 ms; newProgress 100 with
        // no fade running holds the bar at 60 and fades from there.
        lastProgress = progressBar.getProgress();
        if (newProgress >= 100 && !progressDone) {
            progressDone = true;
            progressBar.setProgress(lastProgress);
            fadeOutProgress(lastProgress);
        } else {
            animateProgress(newProgress);
        }
    }

    private void fadeOutProgress(final int fromProgress) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
        alpha.setDuration(500);
        alpha.setInterpolator(new DecelerateInterpolator());

        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    float value = animation.getAnimatedFraction();
                    // Fills the rest while fading, e.g. fromProgress 60 at fraction 0.5 gives 60 +
                    // 0.5 × 40 = 80, reaching 100 as alpha reaches 0.
                    int fadeValue = (int) (fromProgress + value * (100 - fromProgress));
                    progressBar.setProgress(fadeValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Resets and hides the bar and clears progressDone so the next page can fade
                    // again.
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    progressDone = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        alpha.start();
    }

    private void animateProgress(int newProgress) {
        // Starts from the bar's current value rather than the previous target, so a newer
        // animation continues from wherever an older one left the bar.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", lastProgress, newProgress);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    @Override
    public void onPayResult(PayProcessor.PayStatus status) {
        // Maps success, cancel and error to "200", "300" and "400"; any other status sends the
        // empty string.
        String code = "";
        switch (status) {
            case PAY_SUCCEED:
                code = "200";
                break;
            case PAY_CANCEL:
                code = "300";
                break;
            case PAY_ERROR:
                code = "400";
                break;
        }
        // The page's reply is ignored.
        webView.callHandler("payCallback", code, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }
}
