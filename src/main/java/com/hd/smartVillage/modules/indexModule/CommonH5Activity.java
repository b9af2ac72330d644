/*
 * Shows a web page in a hosted web-view fragment and switches between that page and an error
 * layout as load results arrive. A caller starts it through getInstance with a URL, which
 * instanceFragment later reads back from the same intent extra to build the fragment. An optional
 * boolean extra, keyed by this class's simple name, decides whether titles reported by the web
 * view replace the navigation title; when that extra is absent, titles are shown.
 */
package com.hd.smartVillage.modules.indexModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseWebViewPayActivity;
import com.hd.smartVillage.base.BasicWebViewFragment;
import com.hd.smartVillage.base.SimpleWebViewFragment;

/**
 * 普通调用H5界面
 */

public class CommonH5Activity extends BaseWebViewPayActivity implements BasicWebViewFragment.WebViewListener {
    private final String TAG = CommonH5Activity.class.getSimpleName();

    private View layoutRoot;
    private View layoutError;
    private Button reloadBtn;
    private boolean mIsNeedShowTitle=true;

    /**
     * Starts this activity rather than returning one; the URL travels under the EXTRA_URL key that
     * instanceFragment reads.
     */
    public static void getInstance(Activity context, String url) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        intent.putExtra("EXTRA_URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_webview);
        layoutRoot = findViewById(R.id.layoutRoot);
        layoutError = findViewById(R.id.layoutError);
        reloadBtn = (Button) findViewById(R.id.reloadBtn);

        // Retry first puts up the loading state, with the progress bar shown and the web view
        // hidden, and only then asks the base activity to reload; onWebViewLoadError later reveals
        // either the web view or the error layout again.
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutRoot.setVisibility(View.VISIBLE);
                layoutRoot.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                layoutRoot.findViewById(R.id.webView).setVisibility(View.GONE);
                reloadWebView();
            }
        });
        Intent intent = getIntent();
        if (intent.hasExtra(CommonH5Activity.class.getSimpleName())) {
            mIsNeedShowTitle = intent.getBooleanExtra(CommonH5Activity.class.getSimpleName(), false);
        }
        // Starts with an empty title; onWebViewTitle fills it in only when titles are enabled.
        updateNavigationTitle("");
    }

    @Override
    public BasicWebViewFragment instanceFragment() {
        return SimpleWebViewFragment.newInstance(getIntent().getStringExtra("EXTRA_URL"));
    }

    @Override
    public void getNoticeDetail(WebView webView) {

    }

    @Override
    public void onWebViewLoadError(boolean error) {
        if (error) {
            layoutRoot.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
        } else {
            layoutRoot.setVisibility(View.VISIBLE);
            layoutRoot.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            layoutRoot.findViewById(R.id.webView).setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
        }
    }

    @Override
    public void isHomePage(boolean isHome) {

    }

    @Override
    public void onWebViewTitle(String title) {
        if (mIsNeedShowTitle) {
            updateNavigationTitle(title);
        }
    }
}
