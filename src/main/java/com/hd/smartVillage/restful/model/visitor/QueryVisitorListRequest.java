/*
 * Holds the parameters for querying a visitor list: user, house and court ids plus a page number
 * and a page size. Every value, paging included, is a string. An object can be built empty and
 * filled through setters, or filled at once by the five-argument constructor.
 */
package com.hd.smartVillage.restful.model.visitor;

/**
 * 获取访客列表的参数
 * 参数：
 * "userUuid":"",
 * "houseUuid":"",
 * "currentPage":"",
 * "pageSize":""
 */

public class QueryVisitorListRequest {
    private String userUuid;
    private String houseUuid;
    /**
     * The page number and page size are strings, so a value such as "1" is passed on as text and
     * never checked as a number.
     */
    private String currentPage;
    private String pageSize;
    private String courtUuid;

    /**
     * Leaves all five fields null.
     */
    public QueryVisitorListRequest() {
    }

    /**
     * Argument order is userUuid, houseUuid, currentPage, pageSize, courtUuid. Because all five
     * are Strings, a misordered call still compiles.
     */
    public QueryVisitorListRequest(String userUuid, String houseUuid, String currentPage, String pageSize, String courtUuid) {
        this.userUuid = userUuid;
        this.houseUuid = houseUuid;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.courtUuid = courtUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getHouseUuid() {
        return houseUuid;
    }

    public void setHouseUuid(String houseUuid) {
        this.houseUuid = houseUuid;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }
}
