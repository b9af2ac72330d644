/*
 * Carries one invitation's details, read-only except permissionStatus, which has a setter so code
 * holding the object can change its status in place. The fields are only written from outside the
 * class, since there is no constructor that sets them, and toString prints most fields but leaves
 * out sex, qrCode, dpwd, visitorPic and city.
 */
package com.hd.smartVillage.restful.model.visitor;

import java.io.Serializable;

/**
 * One visitor invitation in the history list. Serializable so it can be passed to the invite
 * card and invite form screens as an Intent extra.
 * startTime and expireTime are times in milliseconds, as text. effectCount is the number of
 * allowed entries, -1 for unlimited. permissionStatus 2 means the invitation was cancelled.
 */
public class VisitorListResponse implements Serializable {
    /**
     * A fixed id keeps instances written by one build readable by another, as long as the fields
     * stay compatible; without it Java computes an id from the class shape and any change to the
     * class breaks deserialization.
     */
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String name;
    private String sex;
    private String qrCode;
    private String dpwd;         // 访客设备密码
    private String startTime;
    private String expireTime;
    private int visitorCnt;
    private int effectCount;
    private int permissionStatus;
    private String plateNum;
    private String visitorPic;
    private String city;
    private String courtName;
    private String unitName;
    private String houseNum;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getDpwd() {
        return dpwd;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getVisitorCnt() {
        return visitorCnt;
    }

    public int getEffectCount() {
        return effectCount;
    }

    public int getPermissionStatus() {
        return permissionStatus;
    }

    /**
     * The only setter, so a held invitation can be marked, for example set to 2 to show it as
     * cancelled, without loading the list again.
     */
    public void setPermissionStatus(int permissionStatus) {
        this.permissionStatus = permissionStatus;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getVisitorPic() {
        return visitorPic;
    }

    public String getCity() {
        return city;
    }

    public String getCourtName() {
        return courtName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    /**
     * The omitted fields include dpwd and qrCode, so logging this object does not print the device
     * password or the QR content.
     */
    @Override
    public String toString() {
        return "VisitorListResponse{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", visitorCnt=" + visitorCnt +
                ", effectCount=" + effectCount +
                ", permissionStatus=" + permissionStatus +
                ", plateNum='" + plateNum + '\'' +
                ", courtName='" + courtName + '\'' +
                ", unitName='" + unitName + '\'' +
                ", houseNum='" + houseNum + '\'' +
                '}';
    }
}
