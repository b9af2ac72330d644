package com.hd.smartVillage.kernel.Afnetworking.network;

import com.hd.smartVillage.utils.NetworkUtils;

/**
 * Connection check for the (deprecated) network-state receiver in this package.
 */
public class NetworkStateChecker {

    private NetworkStateChecker() {
    }

    /**
     * True when the device's active network is connected.
     */
    public static boolean isConnected() {
        return NetworkUtils.isConnected();
    }
}
