/*
 * Stand-in for the JsBridge library com.github.lzyzsd:jsbridge (not served by any registry here):
 * the answer side of a bridge call, in either direction.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
