/*
 * Holds the court uuid and owner id for a property list request, set only in the constructor.
 */
package com.hd.smartVillage.restful.model.property;

public class PropertyListRequest {
    private String courtUuid;
    private String ownerId;

    public PropertyListRequest(String courtUuid, String ownerId) {
        this.courtUuid = courtUuid;
        this.ownerId = ownerId;
    }
}
