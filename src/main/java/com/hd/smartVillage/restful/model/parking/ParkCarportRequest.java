/*
 * Selects one owner's parking space in a community, by both id and code, together with the billing
 * year and month to query. The yearMonth format is not checked here, and there are no accessors.
 */
package com.hd.smartVillage.restful.model.parking;

public class ParkCarportRequest {

  private String courtUuid;     //小区uuid
  private String ownerId;      //业主Uuid
  private String carportId;       //停车位的ID
  private String carportCode;       //停车位的code
  private String yearMonth;         //查询的账单的年月

  public ParkCarportRequest(String courtUuid, String ownerId, String carportId, String carportCode, String yearMonth) {
    this.courtUuid = courtUuid;
    this.ownerId = ownerId;
    this.carportId = carportId;
    this.carportCode = carportCode;
    this.yearMonth = yearMonth;
  }
}
