/*
 * Asks for one page of parking history for a given owner and space in a community. currentPage and
 * pageSize are stored unchecked, so zero or negative values pass through.
 */
package com.hd.smartVillage.restful.model.parking;

public class ParkHistoryRequest {

  private String courtUuid;     //小区uuid
  private String ownerId;      //业主Uuid
  private String carportId;       //停车位的ID
  private int currentPage;         //当前页数
  private int pageSize;            //每页条数

  public ParkHistoryRequest(String courtUuid, String ownerId, String carportId, int currentPage, int pageSize) {
    this.courtUuid = courtUuid;
    this.ownerId = ownerId;
    this.carportId = carportId;
    this.currentPage = currentPage;
    this.pageSize = pageSize;
  }
}
