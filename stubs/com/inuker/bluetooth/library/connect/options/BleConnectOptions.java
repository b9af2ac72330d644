/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): connect
 * options, built with new BleConnectOptions.a_2().a(connectRetry).c(connectTimeoutMs)
 * .b(serviceDiscoverRetry).d(serviceDiscoverTimeoutMs).a().
 */
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {

    private final int connectRetry;
    private final int connectTimeout;
    private final int serviceDiscoverRetry;
    private final int serviceDiscoverTimeout;

    private BleConnectOptions(a_2 b) {
        connectRetry = b.connectRetry;
        connectTimeout = b.connectTimeout;
        serviceDiscoverRetry = b.serviceDiscoverRetry;
        serviceDiscoverTimeout = b.serviceDiscoverTimeout;
    }

    public int getConnectRetry() {
        return connectRetry;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /** Builder (BleConnectOptions.Builder); a value never set stays as below. */
    public static class a_2 {
        private int connectRetry = 0;
        private int connectTimeout = 10000;
        private int serviceDiscoverRetry = 0;
        private int serviceDiscoverTimeout = 10000;

        /** Connect retries after the first try. */
        public a_2 a(int retry) {
            connectRetry = Math.max(0, retry);
            return this;
        }

        /** Service discovery retries. */
        public a_2 b(int retry) {
            serviceDiscoverRetry = Math.max(0, retry);
            return this;
        }

        /** Connect timeout per try, ms. */
        public a_2 c(int timeout) {
            connectTimeout = Math.max(0, timeout);
            return this;
        }

        /** Service discovery timeout, ms. */
        public a_2 d(int timeout) {
            serviceDiscoverTimeout = Math.max(0, timeout);
            return this;
        }

        public BleConnectOptions a() {
            return new BleConnectOptions(this);
        }
    }
}
