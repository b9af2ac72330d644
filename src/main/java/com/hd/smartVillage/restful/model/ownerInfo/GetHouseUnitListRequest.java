/*
 * Gson sends the three fields as the JSON body; the constructor takes pageSize before currentPage,
 * the reverse of HouseMemberListRequest.
 */
package com.hd.smartVillage.restful.model.ownerInfo;

/**
 * Paged unit (building) lookup within one court.
 */
public class GetHouseUnitListRequest {
    private String courtUuid;
    private int pageSize;
    private int currentPage;

    public GetHouseUnitListRequest(String courtUuid, int pageSize, int currentPage) {
        this.courtUuid = courtUuid;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }
}
