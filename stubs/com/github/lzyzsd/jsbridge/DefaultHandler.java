/*
 * Stand-in for the JsBridge library com.github.lzyzsd:jsbridge (not served by any registry here):
 * the handler BridgeWebView uses for a page call that names no registered handler. It has no work
 * of its own to do, so it answers the page with no data, which ends the page's wait.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(null);
        }
    }
}
