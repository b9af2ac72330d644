package com.hd.smartVillage.restful.model.ownerInfo;

/**
 * Body of ownerInfo/authHouse, sent once per step of the add-house flow. step is "HOUSE", "OWNER"
 * or "IDENTITY"; fields not collected yet stay null and are left out of the JSON.
 */
public class AuthenticateHouseRequest {
    private String step;
    private String courtUuid;
    private String courtName;
    private String unitName;
    private String houseNum;
    private String houseUuid;
    private String idenType;
    private String lastNum;      // 证件号后8位
    private String userName;
    private String userPhone;
    private String userType;

    public void setStep(String step) {
        this.step = step;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }

    public void setCourtName(String courtName) {
        this.courtName = courtName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setHouseUuid(String houseUuid) {
        this.houseUuid = houseUuid;
    }

    public void setIdenType(String idenType) {
        this.idenType = idenType;
    }

    public void setLastNum(String lastNum) {
        this.lastNum = lastNum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
