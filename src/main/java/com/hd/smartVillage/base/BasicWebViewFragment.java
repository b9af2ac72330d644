/*
 * Builds a jsbridge web view through createWebView, loads the URL passed in the EXTRA_URL argument
 * and reports page state to the host activity. The host receives these reports only if it
 * implements WebViewListener, which onAttach checks. The chrome and view-client callbacks update
 * shared state. hasError is cleared on page start and set by error callbacks or by an error title,
 * titleMap keeps the first title seen per URL, and currentUrl is the page that progress and start
 * events are filtered against. updateWebState then pushes the URL, the title and whether back
 * history exists to the listener.
 */
package com.hd.smartVillage.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.utils.LogUtils;

import java.util.HashMap;

public abstract class BasicWebViewFragment<P extends Presenter<V>, V extends BaseView> extends BaseFragment<P, V> {
    BridgeWebView webView;
    /**
     * Null when the attached context does not implement WebViewListener; the web callbacks check
     * for that.
     */
    WebViewListener listener;
    protected String url;
    private final String TAG = BasicWebViewFragment.class.getSimpleName();
    /**
     * Holds the first non-empty title for each URL; later titles for the same URL are ignored, so
     * going back shows the title first seen.
     */
    private HashMap<String, String> titleMap = new HashMap<>();
    /**
     * The URL the web view reported at the last title or finish update; progress and start events
     * for other URLs are dropped.
     */
    private String currentUrl;
    /**
     * Read in onPageFinished and reset at each page start.
     */
    boolean hasError = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WebViewListener) listener = (WebViewListener) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing argument bundle fails here, and a null URL fails at the startsWith check
        // below.
        url = bundle.getString("EXTRA_URL");
        webView = createWebView();
        if (null == webView) {
            throw new RuntimeException("need to init BridgeWebView");
        }
        // URLs starting with notice are not loaded directly; the host fills the web view through
        // getNoticeDetail, and none of the clients below are installed in that case.
        if(url.startsWith("notice")){
            listener.getNoticeDetail(webView);
            return;
        }
        webView.loadUrl(url);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Case-insensitive match, so a title such as "Page Error" marks the load as failed
                // even without an onReceivedError callback.
                if(!TextUtils.isEmpty(title)&&title.toLowerCase().contains("error")){
                    hasError = true;
                }
                // Keyed on view.getUrl() rather than the requested URL, so titles are stored under
                // the address the view reports.
                if (!TextUtils.isEmpty(title) && null == titleMap.get(view.getUrl()))
                    titleMap.put(view.getUrl(), title);
                updateWebState(view);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any exception thrown while reporting, including one from the listener, is
                // printed and swallowed.
                try {
                    // 只上报当前页面的加载进度
                    if (view != null && view.getUrl() != null && null != listener && view.getUrl().equals(currentUrl)) {
                        listener.onProgressChanged(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时终止加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                if (null != listener) {
                    // Reports the error flag gathered during this load, then refreshes the URL,
                    // title and history state.
                    listener.onWebViewLoadError(hasError);
                }
                updateWebState(view);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared first so that an error from the previous page does not carry into this
                // one.
                hasError = false;
                String viewUrl = view.getUrl();

                if (null != listener && !TextUtils.isEmpty(viewUrl) && viewUrl.equals(currentUrl)) {
                    listener.onPageStarted();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasError = true;
            }
        });
    }

    /**
     * @param view
     * @description webView的标题、url等
     */
    private void updateWebState(WebView view) {
        currentUrl = view.getUrl();
        if (null != listener) {
            listener.onWebViewUrl(view.getUrl());
            String title = titleMap.get(view.getUrl());
            if (!TextUtils.isEmpty(title)) listener.onWebViewTitle(title);
            // No back history is reported to the listener as being on the home page.
            if (webView.canGoBack()) {
                listener.isHomePage(false);
            } else {
                listener.isHomePage(true);
            }
        }
    }

    /**
     * 创建webView对象
     *
     * @return
     */
    protected abstract BridgeWebView createWebView();

    @Override
    public void onDestroyView() {
        titleMap.clear();
        // Teardown order: hide, detach from the parent, drop the children, destroy, then null the
        // field so that reloadPage's null check sees it gone.
        synchronized (this) {
            webView.setVisibility(View.GONE);
            try {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.removeAllViews();
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * 设置进度
     */
    public void setProgress(int newProgress) {
    }

    /**
     * 通知页面开始加载
     */
    public void notifyPageStarted() {
    }

    /**
     * Returns true only when a back step was actually taken; callers close the screen on false.
     */
    public boolean goBackIfPossible() {
        boolean canGoBack = false;
        if (webView.canGoBack()) {
            webView.goBack();  //返回上一页面
            canGoBack = true;
        }
        return canGoBack;
    }

    public void reloadPage() {
        if(url.startsWith("notice")){
            listener.getNoticeDetail(webView);
            return;
        }
        if (null == webView) return;
        webView.reload();
    }

    public interface WebViewListener {

        void onWebViewUrl(String url);

        void onWebViewTitle(String title);

        void onProgressChanged(int progress);

        void onPageStarted();

        void onWebViewLoadError(boolean hasError);

        void isHomePage(boolean isHomePage);

        void getNoticeDetail(WebView webView);

    }

}
