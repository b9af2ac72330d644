/*
 * Asks for the recent property bill of one house, identified by court, owner and house ids.
 */
package com.hd.smartVillage.restful.model.property;

public class PropertyRecentRequest {
    private String courtUuid;
    private String ownerId;
    private String houseId;

    public PropertyRecentRequest(String courtUuid, String ownerId, String houseId) {
        this.courtUuid = courtUuid;
        this.ownerId = ownerId;
        this.houseId = houseId;
    }
}
