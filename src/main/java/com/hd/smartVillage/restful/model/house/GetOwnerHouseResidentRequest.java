/*
 * Holds only a court identifier, set once in the constructor with no accessors.
 */
package com.hd.smartVillage.restful.model.house;

public class GetOwnerHouseResidentRequest {
    private String courtUuid;

    public GetOwnerHouseResidentRequest(String courtUuid) {
        this.courtUuid = courtUuid;
    }
}
