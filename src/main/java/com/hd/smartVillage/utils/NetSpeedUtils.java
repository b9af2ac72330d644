package com.hd.smartVillage.utils;

import com.hd.smartVillage.restful.ApiUrls;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * Measures the network delay to the app's server.
 */
public class NetSpeedUtils {

    /**
     * Longest wait for the connection, in milliseconds.
     */
    private static final int TIMEOUT_MS = 3000;

    private NetSpeedUtils() {
    }

    /**
     * Round-trip delay in milliseconds of a TCP connection to the server behind
     * ApiUrls.getBaseUrl() (its port, or 443/80 by scheme), or -1 when there is no network, the
     * host cannot be resolved or the connection fails or times out. Blocks up to 3 s, so call it
     * off the main thread.
     */
    public static int getNetSpeed() {
        if (!NetworkUtils.isConnected()) {
            return -1;
        }
        Socket socket = new Socket();
        try {
            URI uri = URI.create(ApiUrls.getBaseUrl());
            String host = uri.getHost();
            if (host == null) {
                return -1;
            }
            int port = uri.getPort() != -1 ? uri.getPort() : ("http".equalsIgnoreCase(uri.getScheme()) ? 80 : 443);
            InetSocketAddress address = new InetSocketAddress(host, port);
            if (address.isUnresolved()) {
                return -1;
            }
            long start = System.nanoTime();
            socket.connect(address, TIMEOUT_MS);
            return (int) ((System.nanoTime() - start) / 1000000L);
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.log("NetSpeedUtils", "delay check failed: " + e.getMessage());
            return -1;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Closing an unconnected or finished probe socket.
            }
        }
    }
}
