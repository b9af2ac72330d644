package com.hd.smartVillage.restful.model.visitor;

/**
 * Identifies one visitor invitation (visitor/deleteVisitorRecorde, which cancels it).
 */
public class GetVisitorInfoRequest {
    private String visitorId;
    private String houseId;

    public GetVisitorInfoRequest(String visitorId, String houseId) {
        this.visitorId = visitorId;
        this.houseId = houseId;
    }
}
