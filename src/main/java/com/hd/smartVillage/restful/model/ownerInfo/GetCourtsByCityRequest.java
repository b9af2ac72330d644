/*
 * Asks for the communities in one city a page at a time; the constructor stores city, page size
 * and page number unchecked, and there are no getters.
 */
package com.hd.smartVillage.restful.model.ownerInfo;

public class GetCourtsByCityRequest {
  private String city;
  private int pageSize;
  private int currentPage;

  public GetCourtsByCityRequest(String city, int pageSize, int currentPage) {
    this.city = city;
    this.pageSize = pageSize;
    this.currentPage = currentPage;
  }
}
