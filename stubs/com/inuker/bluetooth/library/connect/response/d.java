/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): the answer
 * to a characteristic read (BleReadResponse): code 0 = ok, with the value read. The app defines one
 * but issues no read, so the client has no read call.
 */
package com.inuker.bluetooth.library.connect.response;

public interface d {
    void a(int code, byte[] data);
}
