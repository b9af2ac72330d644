/*
 * Identifies a community, an owner and a previously used space code for a recent-parking lookup;
 * the three strings are fixed at construction and have no accessors.
 */
package com.hd.smartVillage.restful.model.parking;

public class ParkCarportRecentRequest {

  private String courtUuid;     //小区uuid
  private String ownerId;      //业主Uuid
  private String carportCode;       //过往停车位的code

  public ParkCarportRecentRequest(String courtUuid, String ownerId, String carportCode){
    this.courtUuid = courtUuid;
    this.ownerId = ownerId;
    this.carportCode = carportCode;
  }
}
