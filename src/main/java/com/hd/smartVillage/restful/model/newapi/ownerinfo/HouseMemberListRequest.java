package com.hd.smartVillage.restful.model.newapi.ownerinfo;

/**
 * Paged query of the user's houses with their members (ownerInfo/getHouseMemberList).
 */
public class HouseMemberListRequest {
    private int currentPage;
    private int pageSize;

    public HouseMemberListRequest(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
