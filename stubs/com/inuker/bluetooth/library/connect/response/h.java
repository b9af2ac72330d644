/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): the answer
 * to a characteristic write (BleWriteResponse): 0 = written, -1 = failed.
 */
package com.inuker.bluetooth.library.connect.response;

public interface h {
    void a(int code);
}
