package com.hd.smartVillage.restful.model.aircall;

/**
 * Common body of the call commands (answer, hang up, open door). Each subclass only names its
 * command code, which is sent along with the device data as requestType.
 */
public abstract class RequestCommand {
    private String courtUuid;
    private String devId;
    private String pushId;
    private String phone;
    private String requestType;

    public RequestCommand(String courtUuid, String devId, String pushId, String phone) {
        this.courtUuid = courtUuid;
        this.devId = devId;
        this.pushId = pushId;
        this.phone = phone;
        // Subclasses return a constant from CommandType, so calling it here is safe.
        this.requestType = getRequestType();
    }

    /**
     * The command code, one of the CommandType values.
     */
    protected abstract String getRequestType();
}
