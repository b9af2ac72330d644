/*
 * Open-door command: passes the four call values up to RequestCommand and reports
 * CommandType.OPENDOOR as its type.
 */
package com.hd.smartVillage.restful.model.aircall;

public class OpenDoorRequest extends RequestCommand {
    public OpenDoorRequest(String courtUuid, String devId, String pushId, String phone) {
        super(courtUuid, devId, pushId, phone);
    }

    @Override
    protected String getRequestType() {
        return CommandType.OPENDOOR;
    }
}
