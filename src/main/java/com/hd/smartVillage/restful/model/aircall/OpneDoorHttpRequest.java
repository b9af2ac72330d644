package com.hd.smartVillage.restful.model.aircall;

/**
 * Body of visitorOpenDoor/openDoorSignal: opens the door for a visitor call. family_id comes
 * from the call push (JPushPlayerBean); the keys follow that push's naming.
 */
public class OpneDoorHttpRequest {
    private String callid;
    private String family_id;

    public OpneDoorHttpRequest(String callid, String family_id) {
        this.callid = callid;
        this.family_id = family_id;
    }
}
