/*
 * Process-wide singleton that holds one notice listener and one WeChat response listener. Other
 * code registers a listener here and fetches it later to deliver a refresh or a BaseResp.
 */
package com.hd.smartVillage.global;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class AppState {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile AppState sAppState;

    public static AppState getInstance() {
        if (null == sAppState) {
            synchronized (AppState.class) {
                if (null == sAppState) {
                    sAppState = new AppState();
                }
            }
        }
        return sAppState;
    }

    private NoticeListener noticeListener;
    private WxResultListener resultListener;

    public NoticeListener getNoticeListener() {
        // May be null when no listener is set.
        return noticeListener;
    }

    public void setNoticeListener(NoticeListener listener) {
        // Only one listener is kept; setting a new one replaces the previous listener.
        this.noticeListener = listener;
    }

    public WxResultListener getResultListener() {
        return resultListener;
    }

    public void setResultListener(WxResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface NoticeListener {

        void refreshNotice();
    }

    public interface WxResultListener {

        void onResult(BaseResp baseResp);
    }
}
