/*
 * Holds the fields of a visitor-call push payload: the call id, the device, tutk and family ids,
 * the method name, the signaling server address, and the send time. The parsers fill it field by
 * field from the extras JSON. The receiver and manager use the timestamp to measure the call's age
 * and the signal address to connect. The presenter uses the ids to build socket requests, start
 * video and open the door.
 */
package com.hd.smartVillage.aircall.receiver;

import java.io.Serializable;

public class JPushPlayerBean implements Serializable, CharSequence {
    private String callid;
    private String device_uuid;
    private String tutk_uuid;
    private String family_id;
    private String method;
    private String signalIp;
    /**
     * Stays 0 when parsing stops before the signalPort key is read.
     */
    private int signalPort;
    /**
     * Boxed and null until set. Callers subtract it from System.currentTimeMillis(), which unboxes
     * it, so it must be set before the age of the call is checked.
     */
    private Long timestamp;

    @Override

    public String toString() {
        // Used for log output, for example as the string emitted when playback starts.
        return "JPushPlayerBean{" +
            "callid='" + callid + '\'' +
            ", device_uuid='" + device_uuid + '\'' +
            ", tutk_uuid='" + tutk_uuid + '\'' +
            ", family_id='" + family_id + '\'' +
            ", method='" + method + '\'' +
            ", signalIp='" + signalIp + '\'' +
            ", signalPort=" + signalPort +
            ", timestamp=" + timestamp +
            '}';
    }

    public String getTutk_uuid() {
        return tutk_uuid;
    }

    public void setTutk_uuid(String tutk_uuid) {
        this.tutk_uuid = tutk_uuid;
    }

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getSignalIp() {
        return signalIp;
    }

    public void setSignalIp(String signalIp) {
        this.signalIp = signalIp;
    }

    public int getSignalPort() {
        return signalPort;
    }

    public void setSignalPort(int signalPort) {
        this.signalPort = signalPort;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public char charAt(int index) {
        return 0;
    }

    @Override
    public int length() {
        return 0;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return null;
    }
}
