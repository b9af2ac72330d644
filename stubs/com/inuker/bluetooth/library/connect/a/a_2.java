/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): the
 * connection-status listener (BleConnectStatusListener). The client calls a(mac, status) with
 * status 16 when the device is connected and 32 when it is disconnected.
 */
package com.inuker.bluetooth.library.connect.a;

public abstract class a_2 {
    public static final int STATUS_CONNECTED = 16;
    public static final int STATUS_DISCONNECTED = 32;

    public abstract void a(String mac, int status);
}
