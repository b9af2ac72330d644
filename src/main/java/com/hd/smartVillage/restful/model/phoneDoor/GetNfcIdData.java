package com.hd.smartVillage.restful.model.phoneDoor;

/**
 * Reply of sevenInOne/getNfcIdByOwnerId: the card id the phone emulates when held to a door.
 */
public class GetNfcIdData {
    private String uniqueCode;

    public String getUniqueCode() {
        return uniqueCode;
    }
}
