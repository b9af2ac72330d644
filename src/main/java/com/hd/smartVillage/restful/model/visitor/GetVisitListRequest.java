/*
 * Holds the parameters for fetching one page of a house's visit list: house and court ids plus a
 * page number and a page size as ints. The only constructor takes all four values, and the setters
 * let any of them be changed afterwards.
 */
package com.hd.smartVillage.restful.model.visitor;

/**
 *  获取访客信息
 *  参数：
 *       {
 *               "houseUuid":"",
 *               "currentPage":0,
 *               "pageSize":0
 *           }
 */

public class GetVisitListRequest {
    private String houseUuid;
    private int currentPage;
    private int pageSize;
    private String courtUuid;

    /**
     * Argument order is courtUuid, houseUuid, currentPage, pageSize, which differs from the field
     * order. Swapping the two ids still compiles because both are Strings.
     */
    public GetVisitListRequest(String courtUuid, String houseUuid, int currentPage, int pageSize) {
        this.houseUuid = houseUuid;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.courtUuid = courtUuid;
    }

    public String getHouseUuid() {
        return houseUuid;
    }

    public void setHouseUuid(String houseUuid) {
        this.houseUuid = houseUuid;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }
}
