/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): the answer
 * to an unnotify request (BleUnnotifyResponse): 0 = notifications off, -1 = failed.
 */
package com.inuker.bluetooth.library.connect.response;

public interface g {
    void a(int code);
}
