package com.hd.smartVillage.restful.model.parking;

/**
 * Lock or unlock one carport; operateType is 0 to unlock (open), 1 to lock (close), as
 * CarPortPresenter sends it.
 */
public class OpenOrCloseCarportRequest {
  private String carportCode;
  private String courtUuid;
  private short operateType;    // 0-开锁 1-关锁
  public OpenOrCloseCarportRequest(short operateType, String courtUuid, String carportCode) {
    this.operateType = operateType;
    this.courtUuid = courtUuid;
    this.carportCode = carportCode;
  }
}
