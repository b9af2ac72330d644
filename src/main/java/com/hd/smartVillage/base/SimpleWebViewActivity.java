/*
 * Shows a plain web screen whose fragment loads the EXTRA_URL intent extra, and switches between
 * the web layout and an error layout according to each load's result. The title stays fixed to the
 * community announcement text because page titles are ignored here.
 */
package com.hd.smartVillage.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.hd.R;

public class SimpleWebViewActivity extends BaseWebViewPayActivity implements BasicWebViewFragment.WebViewListener {

    private final String TAG = SimpleWebViewActivity.class.getSimpleName();
    private View layoutError;
    private Button reloadBtn;
    private View layoutRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView also creates and adds the web fragment, so this layout must provide the
        // layoutRoot container.
        setContentView(R.layout.activity_simple_webview);
        layoutRoot = findViewById(R.id.layoutRoot);
        layoutError = findViewById(R.id.layoutError);
        reloadBtn = (Button)findViewById(R.id.reloadBtn);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the progress bar and hides the web view before reloading;
                // onWebViewLoadError shows the web view again when the page finishes without
                // error.
                layoutRoot.setVisibility(View.VISIBLE);
                layoutRoot.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                layoutRoot.findViewById(R.id.webView).setVisibility(View.GONE);
                reloadWebView();
            }
        });
        updateNavigationTitle(getString(R.string.community_announcement));
    }

    @Override
    public void isHomePage(boolean isHomePage) {

    }

    @Override
    public BasicWebViewFragment instanceFragment() {
        return SimpleWebViewFragment.newInstance(getIntent().getStringExtra("EXTRA_URL"));
    }

    @Override
    public void onWebViewTitle(String title) {
    }

    @Override
    public void onWebViewLoadError(boolean hasError) {
        // Called on every page finish with the fragment's error flag.
        if(hasError){
           layoutRoot.setVisibility(View.GONE);
           layoutError.setVisibility(View.VISIBLE);
        }else{
            layoutRoot.setVisibility(View.VISIBLE);
            layoutRoot.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            layoutRoot.findViewById(R.id.webView).setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
        }
    }

    @Override
    public void getNoticeDetail(WebView webView) {

    }


}
