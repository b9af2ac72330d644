package com.hd.smartVillage.restful.model.parking;

/**
 * Lock or unlock one carport; operateType is 1 to unlock, 2 to lock.
 */
public class OpenOrCloseCarportRequest {
  private String carportCode;
  private String courtUuid;
  private short operateType;    // 1-开锁 2-关锁
  public OpenOrCloseCarportRequest(short operateType, String courtUuid, String carportCode) {
    this.operateType = operateType;
    this.courtUuid = courtUuid;
    this.carportCode = carportCode;
  }
}
