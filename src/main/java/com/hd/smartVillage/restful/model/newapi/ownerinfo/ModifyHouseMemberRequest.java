package com.hd.smartVillage.restful.model.newapi.ownerinfo;

/**
 * Body of ownerInfo/modHouseMember: the same fields as AddHouseMemberRequest plus the uuid of the
 * resident record and the uuid of the user it belongs to.
 */
public class ModifyHouseMemberRequest extends AddHouseMemberRequest {
    private String uuid;
    private String userUuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
