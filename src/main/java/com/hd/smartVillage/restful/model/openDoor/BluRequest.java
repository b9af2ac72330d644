/*
 * Bundles the resident, community, name and resident-type code for a door-opening request; the
 * values are set once in the constructor and the class has no getters or setters.
 */
package com.hd.smartVillage.restful.model.openDoor;

public class BluRequest {
    private String ownerUuid; //用户ID
    private String courtUuid; //小区ID
    private String ownerName;  //房主名
    private int ownerType;   //房主类型 0:业主,1:家属,2:租客,3:业主的挂靠

    public BluRequest(String ownerUuid, String courtUuid, String ownerName, int ownerType) {
        this.ownerUuid = ownerUuid;
        this.courtUuid = courtUuid;
        this.ownerName = ownerName;
        this.ownerType = ownerType;
    }
}
