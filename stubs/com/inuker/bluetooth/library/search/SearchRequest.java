/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): a device
 * search plan (SearchRequest). Built with new SearchRequest.a_2().a(durationMs, times).a(): that
 * many Bluetooth LE scans of that length, one after the other.
 */
package com.inuker.bluetooth.library.search;

public class SearchRequest {

    private final long durationMillis;

    private SearchRequest(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    /** How long the whole search runs, all scans together. */
    public long getDurationMillis() {
        return durationMillis;
    }

    /** Builder (SearchRequest.Builder). */
    public static class a_2 {
        private long total;

        /** Adds times Bluetooth LE scans of duration ms each. */
        public a_2 a(int duration, int times) {
            if (duration > 0 && times > 0) {
                total += (long) duration * times;
            }
            return this;
        }

        public SearchRequest a() {
            return new SearchRequest(total);
        }
    }
}
