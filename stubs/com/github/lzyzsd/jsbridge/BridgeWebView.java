/*
 * Stand-in for the JsBridge library com.github.lzyzsd:jsbridge (not served by any registry here):
 * a WebView with a named-call bridge between Java and the page. The app registers handlers the page
 * calls (getCourtID, weChatPay, aliPay, tokenFailure, getName, exitWebview) and calls the page's
 * handlers (goToHistory, payCallback).
 *
 * No page script runs here (Robolectric's WebView runs no JavaScript), so the page's side is
 * reachable from Java:
 * - callFromPage(name, data, answer) does what the page's script does when it calls a handler: it
 *   runs the handler registered under that name (the default handler when none is), and the
 *   handler's answer goes to the given CallBackFunction.
 * - getCallsToPage() lists the app's callHandler calls in order; PageCall.answer(data) is the
 *   page answering one of them (it reaches the app's CallBackFunction).
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final List<PageCall> callsToPage = new ArrayList<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Makes handler callable from the page under name; a later registration replaces it. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null && handler != null) {
            synchronized (handlers) {
                handlers.put(handlerName, handler);
            }
        }
    }

    /** The handler for page calls that name no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler handlerName with data; the page's answer goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        synchronized (callsToPage) {
            callsToPage.add(new PageCall(handlerName, data, responseCallback));
        }
    }

    // ---- stand-in hooks: the page's side ---------------------------------------------------

    /**
     * The page calls handlerName with data, as its script would; the handler's answer goes to
     * answerToPage (may be null). Returns whether a handler registered under that name ran (false:
     * the default handler, if any, took the call).
     */
    public boolean callFromPage(String handlerName, String data, CallBackFunction answerToPage) {
        BridgeHandler handler;
        synchronized (handlers) {
            handler = handlerName == null ? null : handlers.get(handlerName);
        }
        CallBackFunction answer = answerToPage != null ? answerToPage : new CallBackFunction() {
            @Override
            public void onCallBack(String ignored) {
            }
        };
        if (handler != null) {
            handler.handler(data, answer);
            return true;
        }
        if (defaultHandler != null) {
            defaultHandler.handler(data, answer);
        }
        return false;
    }

    /** The app's calls to the page so far, oldest first. */
    public List<PageCall> getCallsToPage() {
        synchronized (callsToPage) {
            return Collections.unmodifiableList(new ArrayList<>(callsToPage));
        }
    }

    /** One callHandler call the app made to the page. */
    public static final class PageCall {
        public final String handlerName;
        public final String data;
        private final CallBackFunction callback;

        PageCall(String handlerName, String data, CallBackFunction callback) {
            this.handlerName = handlerName;
            this.data = data;
            this.callback = callback;
        }

        /** The page answers this call with data. */
        public void answer(String data) {
            if (callback != null) {
                callback.onCallBack(data);
            }
        }
    }
}
