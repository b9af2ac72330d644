/*
 * Holds one house of the logged-in user as Gson fills it from the server reply, and exposes only
 * the court, house and default-flag values to callers. The remaining fields travel with the
 * object, for example when it is cached as JSON, and show up in toString.
 */
package com.hd.smartVillage.restful.model.house;

/**
 * One house of the logged-in user (ownerInfo/getOwnerHouseList). The list is cached as JSON by
 * HouseCache. The two flags may arrive as 0/1 or true/false; the ResidentApi Gson reads both.
 */
public class OwnerHouseListData {
    private String uuid;
    private String houseUuid;
    private String accountUuid;
    private String houseName;
    private String courtName;
    private String unitName;
    private String houseNum;
    private String courtUuid;
    private int deleteFlag;    // 删除标识（1：已删除  0：未删除）
    private int userType;
    private String createUser;
    private String updateUser;
    private boolean defaultFlag;    // 默认房屋
    private boolean editFlag;    // 编辑权限

    /**
     * Gives Gson a constructor to call before it sets the fields by name, so each field name has
     * to match its JSON key exactly.
     */
    public OwnerHouseListData() {
    }

    /**
     * Takes all fourteen values in field order; the first eight are all Strings, so the compiler
     * will not catch two swapped arguments such as uuid and houseUuid.
     */
    public OwnerHouseListData(String uuid, String houseUuid, String accountUuid, String houseName,
                              String courtName, String unitName, String houseNum, String courtUuid,
                              int deleteFlag, int userType, String createUser, String updateUser,
                              boolean defaultFlag, boolean editFlag) {
        this.uuid = uuid;
        this.houseUuid = houseUuid;
        this.accountUuid = accountUuid;
        this.houseName = houseName;
        this.courtName = courtName;
        this.unitName = unitName;
        this.houseNum = houseNum;
        this.courtUuid = courtUuid;
        this.deleteFlag = deleteFlag;
        this.userType = userType;
        this.createUser = createUser;
        this.updateUser = updateUser;
        this.defaultFlag = defaultFlag;
        this.editFlag = editFlag;
    }

    public String getCourtName() {
        return courtName;
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseUuid() {
        return houseUuid;
    }

    /**
     * Reads false when the key is missing from the JSON, because a primitive boolean keeps its
     * default value.
     */
    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    /**
     * createUser and updateUser have no getter, so this text and the JSON cache are the only
     * places their values appear.
     */
    @Override
    public String toString() {
        return "OwnerHouseListData{" +
                "uuid='" + uuid + '\'' +
                ", houseUuid='" + houseUuid + '\'' +
                ", accountUuid='" + accountUuid + '\'' +
                ", houseName='" + houseName + '\'' +
                ", courtName='" + courtName + '\'' +
                ", unitName='" + unitName + '\'' +
                ", houseNum='" + houseNum + '\'' +
                ", courtUuid='" + courtUuid + '\'' +
                ", deleteFlag=" + deleteFlag +
                ", userType=" + userType +
                ", createUser='" + createUser + '\'' +
                ", updateUser='" + updateUser + '\'' +
                ", defaultFlag=" + defaultFlag +
                ", editFlag=" + editFlag +
                '}';
    }
}
