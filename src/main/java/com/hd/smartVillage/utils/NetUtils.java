package com.hd.smartVillage.utils;

/**
 * Network check used by the connectivity receiver.
 */
public class NetUtils {

    private NetUtils() {
    }

    /**
     * True when the active network is available and connected (see NetworkUtils).
     */
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }
}
