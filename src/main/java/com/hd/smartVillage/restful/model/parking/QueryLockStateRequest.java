/*
 * Asks for the lock state of one parking space, named by community key and space code. Both values
 * have getters and setters, so one instance can be reused for another space by changing the code.
 */
package com.hd.smartVillage.restful.model.parking;

public class QueryLockStateRequest {

  private String courtUuid;     //小区uuid
  private String carportCode;      //车位号

  public QueryLockStateRequest(String courtUuid, String carportCode) {
    this.courtUuid = courtUuid;
    this.carportCode = carportCode;
  }

  public String getCourtUuid() {
    return courtUuid;
  }

  public void setCourtUuid(String courtUuid) {
    this.courtUuid = courtUuid;
  }

  public String getCarportCode() {
    return carportCode;
  }

  public void setCarportCode(String carportCode) {
    this.carportCode = carportCode;
  }
}
