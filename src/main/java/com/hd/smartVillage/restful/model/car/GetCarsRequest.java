/*
 * Holds only a court identifier, set once in the constructor with no accessors.
 */
package com.hd.smartVillage.restful.model.car;

public class GetCarsRequest {
    private String courtUuid;

    public GetCarsRequest(String courtUuid) {
        this.courtUuid = courtUuid;
    }
}
