/*
 * Holds the same four values the call command constructors take: court, device and push
 * identifiers plus a phone number, with getters, setters and toString.
 */
package com.hd.smartVillage.restful.model.jpush;

public class JPushPullBean {
    private String courtUuid;
    private String devId;
    private String pushId;
    private String phone;

    public JPushPullBean(String courtUuid, String devId, String pushId, String phone) {
        this.courtUuid = courtUuid;
        this.devId = devId;
        this.pushId = pushId;
        this.phone = phone;
    }

    @Override
    public String toString() {
        // Quotes each value, and a null one prints as 'null', e.g. a null device gives
        // JPushPullBean{courtUuid='c', devId='null', ...}.
        return "JPushPullBean{" +
                "courtUuid='" + courtUuid + '\'' +
                ", devId='" + devId + '\'' +
                ", pushId='" + pushId + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
