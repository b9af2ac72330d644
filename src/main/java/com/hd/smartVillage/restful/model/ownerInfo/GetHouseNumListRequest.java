/*
 * Asks for one page of house numbers within a community unit. The constructor assigns fields in a
 * different order from its parameters, but each parameter reaches its own field.
 */
package com.hd.smartVillage.restful.model.ownerInfo;

public class GetHouseNumListRequest {

  private String courtUuid;
  private String unitUuid;
  private int pageSize;
  private int currentPage;

  public GetHouseNumListRequest(String courtUuid, String unitUuid, int pageSize, int currentPage){
    this.unitUuid = unitUuid;
    this.pageSize = pageSize;
    this.currentPage = currentPage;
    this.courtUuid = courtUuid;
  }
}
