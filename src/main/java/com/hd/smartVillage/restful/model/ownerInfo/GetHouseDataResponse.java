/*
 * Carries one house with its residents: Gson fills it from the server, and it moves between
 * screens as a Parcelable. writeToParcel and the Parcel constructor must stay in lockstep: eight
 * strings, two ints, then a 1/0 marker, with the list following only after a 1. Residents go
 * through the parcel as Serializable items, because Resident does not implement Parcelable. The
 * setters change only this copy; screens use them to edit a house or resident before showing it
 * again.
 */
package com.hd.smartVillage.restful.model.ownerInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One house of the user with its residents (ownerInfo/getResidentList, getHouseMemberList).
 * Parcelable so it can be handed to the add/edit resident screens in their arguments.
 */
public class GetHouseDataResponse implements Parcelable {
    private String uuid;
    private String houseUuid;
    private String accountUuid;    // 住户账号
    private String houseName;
    private String courtName;
    private String courtUuid;
    private String unitName;
    private String houseNum;
    /**
     * Kept as an int (1/0) here, unlike the boolean in OwnerHouseListData, and written to the
     * Parcel with writeInt.
     */
    private int defaultFlag;      // 默认标记：1-默认，0-不默认
    private int editFlag;         // 编辑权限（1:可编辑, 0:不可编辑）
    /**
     * May be null when the reply lacks the key. The parcel code keeps null and empty apart: null
     * goes out as marker 0 and comes back null, while an empty list goes out as marker 1 and zero
     * items and comes back as an empty ArrayList.
     */
    private List<Resident> residentList;

    /**
     * Gives Gson a way to create the object before it fills the fields from the JSON keys.
     */
    public GetHouseDataResponse() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GetHouseDataResponse(Parcel in) {
        uuid = in.readString();
        houseUuid = in.readString();
        accountUuid = in.readString();
        houseName = in.readString();
        courtName = in.readString();
        courtUuid = in.readString();
        unitName = in.readString();
        houseNum = in.readString();
        defaultFlag = in.readInt();
        editFlag = in.readInt();
        // Written with writeList, so a null list comes back as null.
        if (in.readInt() == 1) {
            // readList appends into the list it is given, so a fresh ArrayList is created first;
            // the Resident class loader is the one used to resolve the items as they are read.
            residentList = new ArrayList<>();
            in.readList(residentList, Resident.class.getClassLoader());
        } else {
            residentList = null;
        }
    }

    /**
     * Android finds this object by its exact name CREATOR when it rebuilds the house from a
     * Parcel; createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<GetHouseDataResponse> CREATOR = new Creator<GetHouseDataResponse>() {
        @Override
        public GetHouseDataResponse createFromParcel(Parcel in) {
            return new GetHouseDataResponse(in);
        }

        @Override
        public GetHouseDataResponse[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel machinery then
            // fills.
            return new GetHouseDataResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the format. Swapping, for example, the courtName and courtUuid
        // writes without also swapping the reads would silently exchange those two values, because
        // both are strings and nothing checks types.
        dest.writeString(uuid);
        dest.writeString(houseUuid);
        dest.writeString(accountUuid);
        dest.writeString(houseName);
        dest.writeString(courtName);
        dest.writeString(courtUuid);
        dest.writeString(unitName);
        dest.writeString(houseNum);
        // The two ints follow the eight strings and must be read back as ints in the same
        // position.
        dest.writeInt(defaultFlag);
        dest.writeInt(editFlag);
        // Residents are Serializable, which writeList stores item by item.
        if (residentList != null) {
            // Marker 1 tells the reader that a list follows.
            dest.writeInt(1);
            dest.writeList(residentList);
        } else {
            // After marker 0 no list data is written, so the reader must not call readList.
            dest.writeInt(0);
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getHouseUuid() {
        return houseUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getCourtName() {
        return courtName;
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Changes only this object; this class sends nothing to the server.
     */
    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public int getEditFlag() {
        return editFlag;
    }

    /**
     * Returns the held list itself, so a caller's additions or removals change this object and
     * what it later writes to a Parcel.
     */
    public List<Resident> getResidentList() {
        return residentList;
    }

    /**
     * residentList is printed through each Resident's own toString.
     */
    @Override
    public String toString() {
        return "GetHouseDataResponse{" +
                "uuid='" + uuid + '\'' +
                ", houseUuid='" + houseUuid + '\'' +
                ", accountUuid='" + accountUuid + '\'' +
                ", houseName='" + houseName + '\'' +
                ", courtName='" + courtName + '\'' +
                ", courtUuid='" + courtUuid + '\'' +
                ", unitName='" + unitName + '\'' +
                ", houseNum='" + houseNum + '\'' +
                ", defaultFlag=" + defaultFlag +
                ", editFlag=" + editFlag +
                ", residentList=" + residentList +
                '}';
    }

    /**
     * One resident of the house. Serializable so a single resident can be put into fragment
     * arguments. status: "0" verified, "1" review failed (reason in approveResultDesc),
     * "2"/"3" under review. userType: 1 owner, 2 family, 3 renter. sex: "1" male, "2" female.
     * image and facePic are picture ids for the image URLs.
     */
    public static class Resident implements Serializable {
        /**
         * Fixed at 1 so serialized residents keep matching this class as long as the fields stay
         * compatible; without it, Java derives the value from the class shape.
         */
        private static final long serialVersionUID = 1L;

        private String uuid;
        private String userUuid;
        private String courtUuid;
        private String houseUuid;
        private String name;
        private String phone;
        private String sex;
        /**
         * An int here, while AddHouseMemberRequest sends userType as a String, so edit screens
         * must convert between the two.
         */
        private int userType;
        /**
         * A String code, so compare it with equals("0") and the like, not as a number.
         */
        private String status;
        private String approveResultDesc;
        private String idenType;
        private String idenNum;
        private String image;
        private String facePic;
        private String contractEndTime;
        private String createUser;
        private String updateUser;

        public String getUuid() {
            return uuid;
        }

        public String getUserUuid() {
            return userUuid;
        }

        public String getCourtUuid() {
            return courtUuid;
        }

        public String getHouseUuid() {
            return houseUuid;
        }

        public String getName() {
            return name;
        }

        /**
         * Together with setPhone and setUserType, lets an edit screen update the resident it holds
         * without parsing the reply again.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSex() {
            return sex;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getStatus() {
            return status;
        }

        public String getApproveResultDesc() {
            return approveResultDesc;
        }

        public String getIdenType() {
            return idenType;
        }

        public String getIdenNum() {
            return idenNum;
        }

        public String getImage() {
            return image;
        }

        public String getFacePic() {
            return facePic;
        }

        public String getContractEndTime() {
            return contractEndTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        @Override
        public String toString() {
            // idenNum is left out of this text, although every other field appears.
            return "Resident{" +
                    "uuid='" + uuid + '\'' +
                    ", userUuid='" + userUuid + '\'' +
                    ", courtUuid='" + courtUuid + '\'' +
                    ", houseUuid='" + houseUuid + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", sex='" + sex + '\'' +
                    ", userType=" + userType +
                    ", status='" + status + '\'' +
                    ", approveResultDesc='" + approveResultDesc + '\'' +
                    ", idenType='" + idenType + '\'' +
                    ", image='" + image + '\'' +
                    ", facePic='" + facePic + '\'' +
                    ", contractEndTime='" + contractEndTime + '\'' +
                    ", createUser='" + createUser + '\'' +
                    ", updateUser='" + updateUser + '\'' +
                    '}';
        }
    }
}
