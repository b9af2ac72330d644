/*
 * Holds one visitor record in the newer layout, which adds a face picture URL and a permission
 * status to the usual visitor fields. There is only the implicit no-argument constructor, so every
 * value is filled through setters. Each of the thirteen fields has a matching getter, and there is
 * no other logic. permissionStatus and visitorCnt are ints; all other fields are strings.
 */
package com.hd.smartVillage.restful.model.visitor;

/**
 * data{
 * "facePic":"", //人脸照片url地址（由上传人脸照片接口获得）
 * "permissionStatus":"", //具备开门权限
 * "name":"",  //访客名称
 * "houseUuid":"",  //房屋uuid
 * "qrCode":"", //二维码
 * "startTime":"",  //生效开始时间
 * "sex":"",  //访客性别
 * "visitorCnt": "",
 * "dpwd":"",//访客设备密码
 * "plateNum":"", //车牌号
 * "uuid":"",   //访客id
 * "userUuid": "", //业主uuid
 * "memo":"",//备注信息
 * }
 */

public class AddVisitorNewData {
    private String dpwd;
    private String facePic;
    private String houseUuid;
    private String memo;
    private String name;
    /**
     * An int, so a record whose status was never set reads 0, not null.
     */
    private int permissionStatus;
    private String plateNum;
    private String qrCode;
    private String sex;
    private String startTime;
    private String userUuid;
    private String uuid;
    /**
     * An int here, while the other visitor models keep the count as a string. An unset count reads
     * 0.
     */
    private int visitorCnt;

    /**
     * The setters come before the getters and each only assigns its field, with no validation.
     */
    public void setHouseUuid(String houseUuid) {
        this.houseUuid = houseUuid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setDpwd(String dpwd) {
        this.dpwd = dpwd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPermissionStatus(int permissionStatus) {
        this.permissionStatus = permissionStatus;
    }

    public void setVisitorCnt(int visitorCnt) {
        this.visitorCnt = visitorCnt;
    }

    /**
     * Each getter returns the stored value directly. String fields that were never set return
     * null.
     */
    public String getHouseUuid() {
        return houseUuid;
    }

    public String getSex() {
        return sex;
    }

    public String getMemo() {
        return memo;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFacePic() {
        return facePic;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getDpwd() {
        return dpwd;
    }

    public String getName() {
        return name;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getPermissionStatus() {
        return permissionStatus;
    }

    public int getVisitorCnt() {
        return visitorCnt;
    }
}
