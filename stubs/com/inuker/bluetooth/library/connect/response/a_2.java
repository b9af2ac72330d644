/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): the answer
 * to a connect request (BleConnectResponse). code 0 = connected, -1 = failed (profile null).
 */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface a_2 {
    void a(int code, BleGattProfile profile);
}
