/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): the answer
 * to a notify request (BleNotifyResponse). a(code) answers the request itself (0 = notifications
 * on, -1 = failed); a(service, character, value) is called for each value the device notifies.
 */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface c {
    void a(UUID service, UUID character, byte[] value);

    void a(int code);
}
