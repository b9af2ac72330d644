/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): one device
 * seen by a search. Field a = the device, field c = its advertised scan record, a() = its address.
 * A test makes one to put a device in range (SimulatedRadio.Peripheral.advertisement()).
 */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public final BluetoothDevice a;
    public final byte[] c;

    public SearchResult(BluetoothDevice device, byte[] scanRecord) {
        this.a = device;
        this.c = scanRecord != null ? scanRecord : new byte[0];
    }

    /** The device's MAC address. */
    public String a() {
        return a.getAddress();
    }
}
