/*
 * Asks for a page of billing history for one owner's house in a court.
 */
package com.hd.smartVillage.restful.model.property;

public class PropertyHistoryRequest {
    private String courtUuid;
    private String ownerId;
    private String houseId;
    /**
     * currentPage and pageSize are passed through as given; zero or negative values are not
     * rejected.
     */
    private int currentPage;
    private int pageSize;

    public PropertyHistoryRequest(String courtUuid, String ownerId, String houseId, int currentPage, int pageSize) {
        this.courtUuid = courtUuid;
        this.ownerId = ownerId;
        this.houseId = houseId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
