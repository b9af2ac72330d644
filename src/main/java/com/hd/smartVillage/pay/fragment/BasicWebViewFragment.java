/*
 * Hosts a JS-bridge web view inside a fragment and relays page events to the host activity when
 * that activity implements WebViewListener. onActivityCreated reads the URL and page type from the
 * arguments, obtains the bridge view from the subclass through createBridgeWebView, loads the URL,
 * then installs a chrome client and a view client. Title and finish callbacks both end in
 * handleWebView, which records the current page URL and pushes the URL, the cached title and the
 * back-history state to the listener. The titlesByUrl map, hasError flag and currentPageUrl are
 * shared state between these callbacks.
 */
package com.hd.smartVillage.pay.fragment;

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
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.utils.LogUtils;

import java.util.HashMap;

/**
 * Subclasses supply the web view through createBridgeWebView and implement showHistory; P and V
 * bind the presenter to its view type as in BaseFragment.
 */
public abstract class BasicWebViewFragment<P extends Presenter<V>, V extends BaseView> extends BaseFragment<P, V> {

    private final String logTag = BasicWebViewFragment.class.getSimpleName();

    protected String url;

    WebViewListener listener;

    private String currentPageUrl;
    /**
     * Keyed by whatever view.getUrl() returned when the title arrived, so handleWebView can show
     * the title again when that page becomes current.
     */
    private HashMap<String, String> titlesByUrl = new HashMap<>();

    /**
     * Goes from 0 to 1 on the first load error, so at most one automatic reload is made per
     * fragment instance.
     */
    private int errorCount = 0;
    /**
     * Cleared at each page start and set by a load error or an error-like title; onPageFinished
     * reports its inverse as the network state.
     */
    boolean hasError = false;

    protected String pageType = "";

    /**
     * Always builds a PayWebViewFragment whatever the declared return type; the two argument keys
     * are read back in onActivityCreated.
     */
    public static BasicWebViewFragment newInstance(String webUrl, String pageType) {
        Bundle args = new Bundle();
        args.putString("EXTRA_URL", webUrl);
        args.putString("H5_PAGE_TYPE", pageType);
        PayWebViewFragment fragment = new PayWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface WebViewListener {
        /** Given the page's URL, whose style part sets up the navigation bar. */
        void onTitleReceived(String title);

        /** Given the page's title, or its URL while the page has no title. */
        void onPageTitleChanged(String url);

        void onPageRefresh();

        void onProgressChanged2(int newProgress);

        void onNetworkStateChanged(boolean isConnected);

        /** True while the web view has no page to go back to. */
        void showAddCarButton(boolean show);
    }

    BridgeWebView webView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null and every listener
        // call below is skipped.
        if (context instanceof WebViewListener) {
            listener = (WebViewListener) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance or given the same keys.
        url = getArguments().getString("EXTRA_URL");
        pageType = getArguments().getString("H5_PAGE_TYPE");

        // Runs after onCreateView, so a subclass may return a view it found in its inflated
        // layout; a null result fails fast below.
        webView = createBridgeWebView();

        if (webView == null) {
            throw new RuntimeException("need to init BridgeWebView");
        }
        webView.loadUrl(url);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (!TextUtils.isEmpty(title)) {
                    // A title containing "error" in any letter case, e.g. "404 Error", marks the
                    // page failed even without onReceivedError.
                    if (title.toLowerCase().contains("error")) {
                        hasError = true;
                    }
                }

                if (!TextUtils.isEmpty(title)) {
                    titlesByUrl.put(view.getUrl(), title);
                }
                LogUtils.log("sz", " onReceivedTitle: " + title);
                LogUtils.log("sz", " onReceivedTitle: " + view.getUrl());
                handleWebView(view);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    LogUtils.log("sz", "onProgressChanged: " + view.getUrl());
                    // Progress is forwarded only while the view's URL equals the page last
                    // recorded by handleWebView, so a new navigation's progress is dropped until
                    // its title or finish records it.
                    if (view != null && view.getUrl() != null) {
                        if (listener != null) {
                            if (view.getUrl().equals(currentPageUrl)) {
                                listener.onProgressChanged2(newProgress);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are logged and swallowed so they never propagate into the WebView
                    // callback.
                    e.printStackTrace();
                }
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate errors cancel the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LogUtils.log("sz", " onPageFinished: " + url);
                // The finished URL replaces url, so reload() reloads the last finished page rather
                // than the starting one.
                BasicWebViewFragment.this.url = url;
                if (listener != null) {
                    // Connected is reported as true unless an error was seen since the last
                    // onPageStarted.
                    listener.onNetworkStateChanged(!hasError);
                }
                handleWebView(view);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                hasError = false;
                String webViewUrl = view.getUrl();
                LogUtils.log("sz", url + " onPageStarted: " + webViewUrl);
                if (listener != null) {
                    if (!TextUtils.isEmpty(webViewUrl)) {
                        // Starting the URL already recorded as current, e.g. after reload(),
                        // counts as a refresh.
                        if (webViewUrl.equals(currentPageUrl)) {
                            listener.onPageRefresh();
                        }
                    }
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasError = true;
                if (errorCount == 0) {
                    reload();
                    errorCount++;
                }
            }

        });
    }

    /**
     * Empty hook that subclasses may override; the base class itself never calls it.
     */
    public void onPageLoadStart() {

    }

    public void onProgress(int newProgress) {

    }

    /**
     * Records the current page, then sends the listener the URL, the cached title when one exists,
     * and whether there is back history.
     */
    private void handleWebView(WebView view) {
        currentPageUrl = view.getUrl();
        if (listener != null) {
            listener.onTitleReceived(view.getUrl());
            String title = titlesByUrl.get(view.getUrl());
            LogUtils.log("sz", " webViewCallBack: " + title);
            LogUtils.log("sz", " webViewCallBack: " + view.getUrl());
            if (!TextUtils.isEmpty(title)) {
                listener.onPageTitleChanged(title);
            }
            // The add-car button is shown only when there is no page to go back to, i.e. on the
            // first page of the history.
            listener.showAddCarButton(!webView.canGoBack());
        }
    }

    /**
     * Called once from onActivityCreated; returning null throws there.
     */
    protected abstract BridgeWebView createBridgeWebView();

    @Override
    public void onDestroyView() {
        titlesByUrl.clear();
        // 先从父布局移除，再销毁

        synchronized (this) {
            webView.setVisibility(View.GONE);
            // A missing parent or one that is not a ViewGroup throws here; the error is logged and
            // destruction still proceeds.
            try {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.removeAllViews();
            } catch (Exception e) {
                LogUtils.e(logTag, e.toString());
            }
            webView.destroy();
            // Nulling the field makes reload() a no-op once the view is destroyed.
            webView = null;
        }

        super.onDestroyView();
    }

    /**
     * Returns true when the back action was consumed by navigating the web history.
     */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void reload() {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public abstract void showHistory();
}
