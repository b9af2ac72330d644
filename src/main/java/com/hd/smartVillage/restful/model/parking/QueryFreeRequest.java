/*
 * Holds a community key and a park id for a free-space query. Unlike most request classes here,
 * both values can be read and replaced through getters and setters after construction.
 */
package com.hd.smartVillage.restful.model.parking;

public class QueryFreeRequest {

  private String courtUuid;
  private String parkId;

  public QueryFreeRequest(String courtUuid, String parkId) {
    this.courtUuid = courtUuid;
    this.parkId = parkId;
  }

  public String getCourtUuid() {
    return courtUuid;
  }

  public void setCourtUuid(String courtUuid) {
    this.courtUuid = courtUuid;
  }

  public String getParkId() {
    return parkId;
  }

  public void setParkId(String parkId) {
    this.parkId = parkId;
  }
}
