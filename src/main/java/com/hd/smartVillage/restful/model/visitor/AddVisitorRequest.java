/*
 * Carries the older add-visitor request and can be passed between Android components as a
 * Parcelable. Three fields carry Gson SerializedName annotations, so under Gson their JSON keys
 * differ from the Java names while the getters keep the Java names. The eight-argument constructor
 * fills the house and visitor details but not courtUuid or facePic. writeToParcel and the Parcel
 * constructor handle the ten fields in the same order, which a Parcel needs because it reads
 * values by position.
 */
package com.hd.smartVillage.restful.model.visitor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 添加访客的 旧的
 */

public class AddVisitorRequest implements Parcelable {
    private String courtUuid;
    private String houseUuid;
    private String houseAddress;
    /**
     * With Gson this field appears as visitorName in JSON, while the code uses name and getName.
     */
    @SerializedName("visitorName")
    private String name;
    /**
     * An int, written with writeInt and read with readInt, and it appears as visitorSex in Gson
     * JSON. An unset sex reads 0.
     */
    @SerializedName("visitorSex")
    private int sex;
    /**
     * With Gson, the Java startTime appears under the JSON key visitorDate.
     */
    @SerializedName("visitorDate")
    private String startTime;
    private String visitorCnt;
    private String plateNum;
    private String facePic;
    private String memo;

    /**
     * Leaves every string null and sex 0.
     */
    public AddVisitorRequest() {
    }

    /**
     * courtUuid and facePic are not among the arguments and stay null until their setters are
     * called.
     */
    public AddVisitorRequest(String houseUuid, String houseAddress, String name, int sex, String startTime, String visitorCnt, String plateNum, String memo) {
        this.houseUuid = houseUuid;
        this.houseAddress = houseAddress;
        this.name = name;
        this.startTime = startTime;
        this.sex = sex;
        this.visitorCnt = visitorCnt;
        this.plateNum = plateNum;
        this.memo = memo;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, with sex as an int in the fifth
     * position. If either side changes alone, every later field is misread.
     */
    protected AddVisitorRequest(Parcel in) {
        courtUuid = in.readString();
        houseUuid = in.readString();
        houseAddress = in.readString();
        name = in.readString();
        sex = in.readInt();
        startTime = in.readString();
        visitorCnt = in.readString();
        plateNum = in.readString();
        facePic = in.readString();
        memo = in.readString();
    }

    /**
     * Used by the Android Parcelable mechanism to rebuild single instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<AddVisitorRequest> CREATOR = new Creator<AddVisitorRequest>() {
        @Override
        public AddVisitorRequest createFromParcel(Parcel in) {
            return new AddVisitorRequest(in);
        }

        @Override
        public AddVisitorRequest[] newArray(int size) {
            return new AddVisitorRequest[size];
        }
    };

    public String getHouseUuid() {
        return houseUuid;
    }

    public void setHouseUuid(String houseUuid) {
        this.houseUuid = houseUuid;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the layout the Parcel constructor reads, so both must be
     * changed together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courtUuid);
        dest.writeString(houseUuid);
        dest.writeString(houseAddress);
        dest.writeString(name);
        dest.writeInt(sex);
        dest.writeString(startTime);
        dest.writeString(visitorCnt);
        dest.writeString(plateNum);
        dest.writeString(facePic);
        dest.writeString(memo);
    }
}
