/*
 * Shows a community announcement inside a web view hosted by the pay-capable web base activity.
 * onCreate reads the "uuid" extra, wires the reload button and sets a fixed title, and
 * instanceFragment builds the web fragment keyed by that uuid. When getNoticeDetail is called with
 * the fragment's WebView, postEnqueue posts the uuid as JSON and loads the reply's "data" field as
 * HTML. Load-error callbacks and request failures swap visibility between the root layout and the
 * error layout, which share no other state.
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
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NoticeActivity extends BaseWebViewPayActivity implements BasicWebViewFragment.WebViewListener {


    private final String TAG = NoticeActivity.class.getSimpleName();
    private View layoutError;
    private View layoutRoot;

    private Button reloadBtn;

    public static void actionNoticeActivity(Activity activity, String extraUrl) {
        Intent intent = new Intent(activity, NoticeActivity.class);
        intent.putExtra("uuid", extraUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        // Null when the launching intent has no "uuid" extra; string concatenation then yields the
        // literal text null in both the fragment key and the request body.
        mUuid = getIntent().getStringExtra("uuid");

        LogUtils.log(TAG, "onCreate sz uuid=" + mUuid);

        layoutRoot = findViewById(R.id.layoutRoot);
        layoutError = findViewById(R.id.layoutError);
        reloadBtn = findViewById(R.id.reloadBtn);

        // The error layout is not hidden here; it disappears only when a later load reports
        // success through onWebViewLoadError(false) or postEnqueue succeeds.
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新刷新当前webView
                layoutRoot.setVisibility(View.VISIBLE);
                reloadWebView();
            }
        });

        updateNavigationTitle(getString(
                R.string.community_announcement));
    }

    @Override
    public BasicWebViewFragment instanceFragment() {
        // The key joins a fixed prefix and the uuid, so uuid "a1" gives "notice-a1".
        return SimpleWebViewFragment.newInstance("notice-" + mUuid);
    }

    /**
     * Page titles are ignored because onCreate already set a fixed announcement title.
     */
    @Override
    public void onWebViewTitle(String title) {

    }


    @Override
    public void isHomePage(boolean isHomePage) {

    }

    @Override
    public void onWebViewLoadError(boolean isLoadError) {
        // On error the whole root, web view included, is hidden; on success the progress bar and
        // web view inside the root are made visible again along with the root.
        if (isLoadError) {
            layoutRoot.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
        } else {
            layoutRoot.setVisibility(View.VISIBLE);
            layoutRoot.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            layoutRoot.findViewById(R.id.webView).setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
        }

    }

    /**
     * Posts a fixed request for page 1 with 20 items and only logs the reply, whose body is read
     * inside the UI-thread runnable.
     */
    private void postNoticeList(final WebView webView) {
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(15, TimeUnit.SECONDS)
                .build();
        MediaType MediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        String postBody = "{\"courtId\":\"" + "COURT_ID_PLACEHOLDER" + "\",\"currentPage\":1,\"pageSize\":20" + "}";
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType, postBody);


        Request request = new Request.Builder()
                .url("https://cloud.village.example/api/notice/noticeList")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log(TAG, "onFailure=" + e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) {
                final Response finalResponse = response;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtils.log(TAG, "onResponse=" + finalResponse.body().string().toString());
                        } catch (IOException e) {
                            LogUtils.log(TAG, "IOException=" + e.toString());
                        }
                    }
                });
            }
        });
    }

    private String mUuid;

    /**
     * Fetches the notice body for mUuid and renders it into the given WebView; the loading dialog
     * shown here is hidden on every path: network failure, success or a parse exception.
     */
    private void postEnqueue(final WebView webView) {
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(8, TimeUnit.SECONDS)
                .build();
        MediaType MediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        // Built by concatenation, so uuid "a1" gives {"uuid":"a1"}.
        String postBody = "{\"uuid\":\"" + mUuid + "\"}";
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType, postBody);

        Request request = new Request.Builder()
                .url(ApiUrls.getServerUrl(false, "https://cloud.village.example/api/") + "notice/searchNoticeByResponse")
                .post(requestBody)
                .build();

        showLoadingDialog();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log(TAG, "onFailure=" + e.toString());

                // OkHttp callbacks run off the main thread, so view changes are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutRoot.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                        hideLoadingDialog();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, and only the resulting String is
                // handed to the UI runnable.
                final String sz;
                try {
                    sz = response.body().string().toString();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }

                LogUtils.log(TAG, "onResponse body=" + sz);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(sz);
                            // With no "data" key an empty page is loaded and still treated as
                            // success.
                            String bodyString = "";
                            if (jsonObject.containsKey("data")) {
                                bodyString = jsonObject.getString("data");
                            }
                            // A null base URL leaves relative links in the returned HTML without a
                            // base to resolve against.
                            webView.loadDataWithBaseURL(null, bodyString, "text/html", "UTF-8", null);
                            layoutError.setVisibility(View.GONE);
                            hideLoadingDialog();
                        } catch (Exception e) {
                            // Any parse or load exception shows the error layout but leaves the
                            // root's visibility as it was.
                            layoutError.setVisibility(View.VISIBLE);
                            hideLoadingDialog();
                            LogUtils.log(TAG, "IOException=" + e.toString());
                        }
                    }
                });
            }
        });

    }

    @Override
    public void getNoticeDetail(WebView webView) {
        // The WebView comes from the caller; this override only starts the asynchronous request.
        postEnqueue(webView);
    }
}
