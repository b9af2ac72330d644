/*
 * Holds the result of creating a resident QR code: an id, a code, a password and an expiry time,
 * all kept as strings. Its getters and setters use names that differ from the fields behind them.
 */
package com.hd.smartVillage.restful.model.phoneDoor;

public class CreateResidentQrCodeData {
    private String uuid;
    private String uniqueCode;
    private String facadeCode;
    private String expireTime;

    public String getId() {
        return uuid;
    }

    public void setId(String id) {
        this.uuid = id;
    }

    public String getQrCode() {
        return uniqueCode;
    }

    public void setQrCode(String qrCode) {
        this.uniqueCode = qrCode;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * getPassWord and setPassWord read and write facadeCode, just as getId maps to uuid and
     * getQrCode to uniqueCode.
     */
    public String getPassWord() {
        return facadeCode;
    }

    public void setPassWord(String passWord) {
        this.facadeCode = passWord;
    }

    @Override
    public String toString() {
        // Prints the field names, not the accessor names, so the QR code value shows as
        // uniqueCode.
        return "CreateResidentQrCodeData{" +
                "uuid='" + uuid + '\'' +
                ", uniqueCode='" + uniqueCode + '\'' +
                ", facadeCode='" + facadeCode + '\'' +
                ", expireTime='" + expireTime + '\'' +
                '}';
    }
}
