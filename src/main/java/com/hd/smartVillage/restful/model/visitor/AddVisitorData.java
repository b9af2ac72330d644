/*
 * Holds one visitor entry as twelve string fields: ids for the visitor, user, house and court,
 * plus name, sex, start time, memo, visitor count, plate number, QR code and dpwd. An object can
 * be created empty and filled through setters, or filled in one call by the eleven-argument
 * constructor, which sets every field except dpwd. Every value, counts and times included, is kept
 * as text, and nothing is parsed or checked.
 */
package com.hd.smartVillage.restful.model.visitor;

public class AddVisitorData {
    private String uuid;
    private String name;
    private String sex;
    private String startTime;
    private String memo;
    /**
     * Kept as a string, so a count such as "3" is stored as text and never checked as a number.
     */
    private String visitorCnt;
    private String plateNum;
    private String userUuid;
    private String houseUuid;
    private String qrCode;
    private String courtUuid;
    /**
     * The only field that no constructor sets, so it stays null until setDpwd is called.
     */
    private String dpwd; // 密码

    /**
     * Leaves all twelve fields null.
     */
    public AddVisitorData() {
    }

    /**
     * Arguments are assigned by name, not by position in the field list. Because all eleven are
     * Strings, passing two of them in the wrong order still compiles.
     */
    public AddVisitorData(String uuid, String name, String sex, String startTime, String memo, String visitorCnt, String plateNum, String userUuid, String houseUuid, String qrCode, String courtUuid) {
        this.uuid = uuid;
        this.name = name;
        this.sex = sex;
        this.startTime = startTime;
        this.memo = memo;
        this.visitorCnt = visitorCnt;
        this.plateNum = plateNum;
        this.userUuid = userUuid;
        this.houseUuid = houseUuid;
        this.qrCode = qrCode;
        this.courtUuid = courtUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getVisitorCnt() {
        return visitorCnt;
    }

    public void setVisitorCnt(String visitorCnt) {
        this.visitorCnt = visitorCnt;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getHouseUuid() {
        return houseUuid;
    }

    public void setHouseUuid(String houseUuid) {
        this.houseUuid = houseUuid;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }

    public String getDpwd() {
        return dpwd;
    }

    public void setDpwd(String dpwd) {
        this.dpwd = dpwd;
    }

    /**
     * Lists all twelve fields in declaration order, each in single quotes. An object built with
     * the eleven-argument constructor and no setDpwd call ends with dpwd='null'.
     */
    @Override
    public String toString() {
        return "AddVisitorData{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", startTime='" + startTime + '\'' +
                ", memo='" + memo + '\'' +
                ", visitorCnt='" + visitorCnt + '\'' +
                ", plateNum='" + plateNum + '\'' +
                ", userUuid='" + userUuid + '\'' +
                ", houseUuid='" + houseUuid + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", courtUuid='" + courtUuid + '\'' +
                ", dpwd='" + dpwd + '\'' +
                '}';
    }
}
