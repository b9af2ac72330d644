/*
 * Stand-in for the JsBridge library com.github.lzyzsd:jsbridge (not served by any registry here):
 * a Java handler the page can call by name. data is what the page sent; function answers the page.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
