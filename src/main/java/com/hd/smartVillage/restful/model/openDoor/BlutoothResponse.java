package com.hd.smartVillage.restful.model.openDoor;

/**
 * Reply of sevenInOne/createBlueToothId: the code that is sent to the door over Bluetooth.
 */
public class BlutoothResponse {
    private String uniqueCode;

    public String getUniqueCode() {
        return uniqueCode;
    }
}
