/*
 * Hosts a payment web page in a BasicWebViewFragment and switches between the page and a network
 * error layout. Subclasses call setContentView with a layout that contains net_err_icon and
 * layoutRoot. That call reads the URL and page type from the launching intent, adds the fragment
 * and registers for network changes, which onDestroy unregisters. Back presses first go back in
 * the web history and only then close the activity. Titles reported by the fragment decide both
 * the bar title and whether the error layout is shown.
 */
package com.hd.smartVillage.pay.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.hd.smartVillage.base.NavigationActivity;
import com.hd.smartVillage.pay.R;
import com.hd.smartVillage.pay.fragment.BasicWebViewFragment;
import com.hd.smartVillage.receiver.NetWorkStateReceiver;

public abstract class BaseWebViewPayActivity extends NavigationActivity implements
        BasicWebViewFragment.WebViewListener,
        NetWorkStateReceiver.NetStateListener {
    private final String tag = BaseWebViewPayActivity.class.getSimpleName();
    BasicWebViewFragment webFragment;
    private String url;
    private String pageType = "";

    @Override
    protected void onNavigationButtonClick() {

    }

    @Override
    protected void onNavigationBack() {
        // goBackIfPossible returning true means the page took the back step, so the activity stays
        // open.
        if (webFragment != null && webFragment.goBackIfPossible()) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener was registered through a static method, so it is cleared here to stop
        // callbacks reaching a destroyed activity.
        NetWorkStateReceiver.clearNetStateListener();
    }

    private RelativeLayout netErrorLayout;
    private RelativeLayout contentLayout;

    //网络是否连接
    boolean netConnected = false;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The views are looked up after inflation; which of the two is visible first follows the
        // connection state at this moment.
        super.setContentView(layoutResID);
        netErrorLayout = (RelativeLayout) findViewById(R.id.net_err_icon);
        contentLayout = (RelativeLayout) findViewById(R.id.layoutRoot);
        if (!NetWorkStateReceiver.isNetworkConnected(this.getApplicationContext())) {
            netErrorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            netErrorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        url = getIntent().getStringExtra("EXTRA_URL");
        pageType = getIntent().getStringExtra("H5_PAGE_TYPE");

        webFragment = BasicWebViewFragment.newInstance(url, pageType);
        // The fragment goes into layoutRoot, the same container that is hidden while the error
        // layout shows.
        getSupportFragmentManager().beginTransaction().add(R.id.layoutRoot, webFragment, null).commit();
        NetWorkStateReceiver.setNetStateListener(this);
    }

    @Override
    public void isNetConnect(boolean isConnect) {
        // Only stored here; onNetworkStateChanged reads it to decide whether to bring the page
        // back.
        netConnected = isConnect;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webFragment != null && webFragment.goBackIfPossible()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTitleReceived(String title) {
        if (!TextUtils.isEmpty(title)) {
            initNavigationBar(title);
        }
    }

    @Override
    public void onPageTitleChanged(String url) {
        // A title containing http is replaced by a fixed title chosen from the launch url: one
        // text when the url contains houseList, the other otherwise.
        if (url.contains("http")) {
            if (this.url.contains("houseList")) {
                updateNavigationTitle("物业缴费");
            } else {
                updateNavigationTitle("停车缴费");
            }
            return;
        }
        // This title marks the error page: the error layout replaces the content and the title is
        // still shown.
        if (url.contains("网页无法打开")) {
            netErrorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            updateNavigationTitle(url);
            return;
        } else {
            // Content is restored only if the device is connected again.
            if (NetWorkStateReceiver.isNetworkConnected(this.getApplicationContext())) {
                netErrorLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        }
        updateNavigationTitle(url);
    }

    @Override
    public void onPageRefresh() {
        // Refresh and progress events from the fragment's listener are passed back into the same
        // fragment.
        if (this.webFragment != null) {
            this.webFragment.onPageLoadStart();
        }
    }

    @Override
    public void onProgressChanged2(int newProgress) {
        if (this.webFragment != null) {
            this.webFragment.onProgress(newProgress);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        // Acts on netConnected from isNetConnect rather than on the argument; while disconnected
        // nothing changes.
        if (this.netConnected) {
            netErrorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            updateNavigationTitle(this.url.contains("houseList") ? "物业缴费" : "车库列表");
        } else {
            return;
        }
    }
}
