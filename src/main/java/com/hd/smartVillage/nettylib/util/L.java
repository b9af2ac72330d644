package com.hd.smartVillage.nettylib.util;

import com.hd.smartVillage.utils.LogUtils;

/**
 * Log of the signalling client, under the tag "NettyClient". i follows the app's debug switch
 * (LogUtils), e is always written.
 */
public class L {

    private static final String TAG = "NettyClient";

    private L() {
    }

    public static void i(String msg) {
        LogUtils.log(TAG, msg);
    }

    public static void e(String msg) {
        LogUtils.e(TAG, msg);
    }
}
