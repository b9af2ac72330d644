package com.hd.smartVillage.restful.model.newapi.ownerinfo;

/**
 * Body of ownerInfo/addHouseMember: a family member or renter added to a house.
 * sex is "1" (male) or "2" (female); userType is "2" (family) or "3" (renter); contractEndTime
 * ("yyyy-MM-dd") is meant for renters; facePic is the URL returned by the image upload.
 */
public class AddHouseMemberRequest {
    private String courtUuid;
    private String houseUuid;
    private String name;
    private String phone;
    private String sex;
    private String userType;
    private String idenType;
    private String idenNum;
    private String facePic;
    private String contractEndTime;

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }

    public void setHouseUuid(String houseUuid) {
        this.houseUuid = houseUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setIdenType(String idenType) {
        this.idenType = idenType;
    }

    public void setIdenNum(String idenNum) {
        this.idenNum = idenNum;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }
}
