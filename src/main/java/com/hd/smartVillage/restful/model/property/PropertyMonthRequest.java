/*
 * Asks for the property bill of one house for one month.
 */
package com.hd.smartVillage.restful.model.property;

public class PropertyMonthRequest {
    private String courtUuid;
    private String ownerId;
    private String houseId;
    /**
     * yearMonth is a plain string whose format is not checked here.
     */
    private String yearMonth;

    public PropertyMonthRequest(String courtUuid, String ownerId, String houseId, String yearMonth) {
        this.courtUuid = courtUuid;
        this.ownerId = ownerId;
        this.houseId = houseId;
        this.yearMonth = yearMonth;
    }
}
