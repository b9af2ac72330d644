/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): the GATT
 * profile handed to a successful connect answer. The app reads nothing from it.
 */
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
    public BleGattProfile() {
    }
}
