/*
 * Answer command: passes the court, device, push and phone values to RequestCommand and reports
 * CommandType.ANSWER as its type.
 */
package com.hd.smartVillage.restful.model.aircall;

public class AnswerRequest extends RequestCommand {

    public AnswerRequest(String courtUuid, String devId, String pushId, String phone) {
        super(courtUuid, devId, pushId, phone);
    }

    @Override
    protected String getRequestType() {
        return CommandType.ANSWER;
    }
}
