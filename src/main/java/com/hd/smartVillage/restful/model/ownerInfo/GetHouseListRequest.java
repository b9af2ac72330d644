package com.hd.smartVillage.restful.model.ownerInfo;

/**
 * Asks for the user's houses in one court (house/getHouseList).
 */
public class GetHouseListRequest {
    private String courtUuid;

    public GetHouseListRequest(String courtUuid) {
        this.courtUuid = courtUuid;
    }
}
