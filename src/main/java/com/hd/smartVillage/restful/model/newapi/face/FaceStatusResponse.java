/*
 * Face status record of seven strings that can pass between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. The two sequences must stay aligned when a field is
 * added or moved. The no-argument constructor leaves every field null for filling through setters.
 */
package com.hd.smartVillage.restful.model.newapi.face;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceStatusResponse implements Parcelable {
    private String uuid;
    private String userUUid;
    private String facePic;
    private String status;
    private String approveResultDesc;
    private String courtUuid;
    private String updateTime;

    public FaceStatusResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads would silently put one
     * string into another field.
     */
    protected FaceStatusResponse(Parcel in) {
        uuid = in.readString();
        userUUid = in.readString();
        facePic = in.readString();
        status = in.readString();
        approveResultDesc = in.readString();
        courtUuid = in.readString();
        updateTime = in.readString();
    }
    /**
     * Android looks up this public static field named CREATOR to rebuild instances, and newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<FaceStatusResponse> CREATOR = new Creator<FaceStatusResponse>() {
        @Override
        public FaceStatusResponse createFromParcel(Parcel in) {
            return new FaceStatusResponse(in);
        }

        @Override
        public FaceStatusResponse[] newArray(int size) {
            return new FaceStatusResponse[size];
        }
    };

    @Override
    public String toString() {
        return "FaceStatusResponse{" +
                "uuid='" + uuid + '\'' +
                ", userUUid='" + userUUid + '\'' +
                ", facePic='" + facePic + '\'' +
                ", status='" + status + '\'' +
                ", approveResultDesc='" + approveResultDesc + '\'' +
                ", courtUuid='" + courtUuid + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserUUid() {
        return userUUid;
    }

    public void setUserUUid(String userUUid) {
        this.userUUid = userUUid;
    }

    public String getFacePic() {
        return facePic;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproveResultDesc() {
        return approveResultDesc;
    }

    public void setApproveResultDesc(String approveResultDesc) {
        this.approveResultDesc = approveResultDesc;
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven strings, nulls included, in the order the Parcel constructor reads them, and
     * the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(userUUid);
        dest.writeString(facePic);
        dest.writeString(status);
        dest.writeString(approveResultDesc);
        dest.writeString(courtUuid);
        dest.writeString(updateTime);
    }
}
