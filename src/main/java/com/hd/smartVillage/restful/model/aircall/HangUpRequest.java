/*
 * Hang-up command: takes the same four constructor values as the other call commands and reports
 * CommandType.HANG as its type.
 */
package com.hd.smartVillage.restful.model.aircall;

public class HangUpRequest extends RequestCommand{
    public HangUpRequest(String courtUuid, String devId, String pushId, String phone) {
        super(courtUuid, devId, pushId, phone);
    }

    @Override
    protected String getRequestType() {
        return CommandType.HANG;
    }
}
