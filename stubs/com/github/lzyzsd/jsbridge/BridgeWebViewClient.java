/*
 * Stand-in for the JsBridge library com.github.lzyzsd:jsbridge (not served by any registry here):
 * the WebViewClient a BridgeWebView needs; the app subclasses it (pay/ and base/
 * BasicWebViewFragment) and calls super.onPageFinished / super.onReceivedError. No page script
 * runs here (see BridgeWebView for how the page's side is reached from Java), so no bridge message
 * comes in through page loads and the WebViewClient behaviour is left as it is.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    /** Private on purpose: the app's anonymous subclasses use their fragment's own webView field. */
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
