/*
 * Hosts a web-view fragment inside the navigation-bar screen and relays its callbacks to the bar.
 * setContentView inflates the layout, asks the subclass for the fragment through instanceFragment
 * and adds it into R.id.layoutRoot. Both the bar's back icon and the hardware back key first try
 * to step back in the web history, and the screen closes only when there is none. Page URL, title
 * and progress reported by the fragment flow back into the navigation bar or into the fragment. A
 * loading dialog is created once in onCreate and is shown or hidden through the BaseView methods.
 */
package com.hd.smartVillage.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.hd.R;
import com.hd.smartVillage.receiver.NetWorkStateReceiver;
import com.hd.smartVillage.widget.LoadingDialog;

public abstract class BaseWebViewPayActivity extends NavigationActivity implements BasicWebViewFragment.WebViewListener, BaseView {

    private final String TAG = BaseWebViewPayActivity.class.getSimpleName();
    /**
     * Assigned only in setContentView, so every method that uses it needs the subclass to have
     * called setContentView first.
     */
    BasicWebViewFragment webViewFragment;
    private LoadingDialog loadingDialog;

    @Override
    protected void onNavigationBack() {
        // Closes the screen only when there is no earlier page; otherwise goBackIfPossible has
        // already stepped the web view back.
        if (!webViewFragment.goBackIfPossible()) finish();
    }

    @Override
    protected void onNavigationButtonClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoading(this, getString(R.string.loading));
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The subclass layout must contain a view with the layoutRoot id; commit is asynchronous,
        // so the fragment's web view exists only after the transaction runs.
        webViewFragment = instanceFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.layoutRoot, webViewFragment, null).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the web view actually went back a page; other keys, and back
        // with no history, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewFragment.goBackIfPossible()) {  //  返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWebViewUrl(String url) {
        // The navigation-bar style is re-evaluated from every new page URL; an empty URL leaves
        // the bar as it is.
        if (!TextUtils.isEmpty(url)) initNavigationBar(url);
    }

    @Override
    public void onWebViewTitle(String title) {
        // While offline, the received page title is ignored and a fixed network-error text is
        // shown instead.
        if (NetWorkStateReceiver.isNetworkConnected(getApplicationContext())) {
            updateNavigationTitle(title);
        } else {
            updateNavigationTitle("网络异常");
        }
    }

    @Override
    public void onPageStarted() {
        webViewFragment.notifyPageStarted();
    }

    @Override
    public void onWebViewLoadError(boolean hasError) {

    }

    @Override
    public void onProgressChanged(int newProgress) {
        webViewFragment.setProgress(newProgress);
    }

    public void reloadWebView() {
        webViewFragment.reloadPage();
    }

    public void showErrorPromptDialog() {
    }

    @Override
    public void showLoadingDialog(String message) {
    }

    @Override
    public void showDialogToast(String s) {

    }

    @Override
    public void showSuccessDiloag() {
    }

    @Override
    public void tokenFailure() {
    }

    @Override
    public void showErrorPromptDialog(String s) {
    }

    @Override
    public void showLoadingDialog() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        loadingDialog.showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        if (isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void toast(final String message) {
    }

    /**
     * Supplies the fragment that setContentView attaches, once for each setContentView call.
     */
    abstract public BasicWebViewFragment instanceFragment();

    /**
     * 判断是否为首页
     *
     * @param isHomePage true为是首页
     */
    @Override
    public abstract void isHomePage(boolean isHomePage);

}
