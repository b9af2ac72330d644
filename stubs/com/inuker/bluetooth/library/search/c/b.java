/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): the
 * listener of a device search (SearchResponse): a() started, a(result) a device was found, b() the
 * search ran its full time, c() the search was cancelled (stopped by the app, or the radio is off).
 */
package com.inuker.bluetooth.library.search.c;

import com.inuker.bluetooth.library.search.SearchResult;

public interface b {
    void a();

    void a(SearchResult device);

    void b();

    void c();
}
