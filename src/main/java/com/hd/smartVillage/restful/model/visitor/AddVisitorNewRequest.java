/*
 * Carries a new-style add-visitor request and lets it travel between Android components as a
 * Parcelable. Its fields are house and court ids, visitor details, picture references, two short
 * counters and a version string. The eight-argument constructor fills only the visitor details and
 * house fields; the rest come through setters. writeToParcel and the Parcel constructor must
 * handle the fourteen fields in exactly the same order, because a Parcel stores values by position
 * and not by name. CREATOR links the two so the platform can rebuild the object from a Parcel.
 */
package com.hd.smartVillage.restful.model.visitor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加访客的 新的
 */

public class AddVisitorNewRequest implements Parcelable {

    private String courtUuid;
    private String houseUuid;
    private String visitorName;
    private String visitorSex;
    private String startTime;
    private String visitorCnt;
    private String plateNum;
    private String facePic;
    private String memo;
    /**
     * effectCount and expireTime are shorts, so values above 32767 cannot be stored. A Parcel
     * carries them as ints.
     */
    private short effectCount;
    private short expireTime;
    private String visitorPic;
    private String houseNumber;
    private String curVersion;

    public String getCurVersion() {
        return curVersion;
    }

    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    /**
     * Leaves all strings null and both shorts 0.
     */
    public AddVisitorNewRequest() {
    }

    /**
     * Sets visitor name, sex, start time, count, plate number, memo and the two house fields.
     * courtUuid, facePic, visitorPic, curVersion and the two shorts keep their defaults until a
     * setter is called.
     */
    public AddVisitorNewRequest(String houseUuid, String houseNumber, String visitorName, String visitorSex, String startTime, String visitorCnt, String plateNum, String memo) {
        this.houseUuid = houseUuid;
        this.houseNumber = houseNumber;
        this.visitorName = visitorName;
        this.startTime = startTime;
        this.visitorSex = visitorSex;
        this.visitorCnt = visitorCnt;
        this.plateNum = plateNum;
        this.memo = memo;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Inserting or moving one read
     * without the matching write shifts every later value into the wrong field.
     */
    protected AddVisitorNewRequest(Parcel in) {
        courtUuid = in.readString();
        houseUuid = in.readString();
        visitorName = in.readString();
        visitorSex = in.readString();
        startTime = in.readString();
        visitorCnt = in.readString();
        plateNum = in.readString();
        facePic = in.readString();
        memo = in.readString();
        // Each short was written as an int, so it is read back as an int and narrowed. For
        // example, effectCount 5 is written as int 5 and read back as (short) 5.
        effectCount = (short) in.readInt();
        expireTime = (short) in.readInt();
        visitorPic = in.readString();
        houseNumber = in.readString();
        curVersion = in.readString();
    }

    /**
     * Used by the Android Parcelable mechanism to create single instances and typed arrays when
     * unparcelling.
     */
    public static final Creator<AddVisitorNewRequest> CREATOR = new Creator<AddVisitorNewRequest>() {
        @Override
        public AddVisitorNewRequest createFromParcel(Parcel in) {
            return new AddVisitorNewRequest(in);
        }

        @Override
        public AddVisitorNewRequest[] newArray(int size) {
            return new AddVisitorNewRequest[size];
        }
    };

    public String getHouseUuid() {
        return houseUuid;
    }

    public void setHouseUuid(String houseUuid) {
        this.houseUuid = houseUuid;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorSex() {
        return visitorSex;
    }

    public void setVisitorSex(String visitorSex) {
        this.visitorSex = visitorSex;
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

    public String getFacePic() {
        return facePic;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public String getMemo() {
        return memo;
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public short getEffectCount() {
        return effectCount;
    }

    public void setEffectCount(short effectCount) {
        this.effectCount = effectCount;
    }

    public short getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(short expireTime) {
        this.expireTime = expireTime;
    }

    public String getVisitorPic() {
        return visitorPic;
    }

    public void setVisitorPic(String visitorPic) {
        this.visitorPic = visitorPic;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor relies on, so any new field
     * must be added in both places at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courtUuid);
        dest.writeString(houseUuid);
        dest.writeString(visitorName);
        dest.writeString(visitorSex);
        dest.writeString(startTime);
        dest.writeString(visitorCnt);
        dest.writeString(plateNum);
        dest.writeString(facePic);
        dest.writeString(memo);
        // The shorts widen to int automatically. The Parcel constructor narrows them back with a
        // cast.
        dest.writeInt(effectCount);
        dest.writeInt(expireTime);
        dest.writeString(visitorPic);
        dest.writeString(houseNumber);
        dest.writeString(curVersion);
    }
}
