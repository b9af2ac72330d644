package com.hd.smartVillage.restful.model.newapi.ownerinfo;

/**
 * Body of ownerInfo/modHouseMember: the same fields as AddHouseMemberRequest plus the uuid of the
 * resident record and the uuid of the user it belongs to.
 */
public class ModifyHouseMemberRequest {
    private String uuid;
    private String userUuid;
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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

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
