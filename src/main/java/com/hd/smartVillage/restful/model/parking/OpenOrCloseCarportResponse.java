package com.hd.smartVillage.restful.model.parking;

/**
 * Reply of parkingLock/sendLockDeviceMessageToIot. result 0 means the lock accepted the command;
 * the lock state is then polled to see it take effect.
 */
public class OpenOrCloseCarportResponse {
    private int result;

    public int getResult() {
        return result;
    }
}
