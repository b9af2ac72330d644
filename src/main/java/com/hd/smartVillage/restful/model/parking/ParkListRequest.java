/*
 * Asks for the parking spaces of one owner in one community; both keys are fixed at construction.
 */
package com.hd.smartVillage.restful.model.parking;

public class ParkListRequest {

  private String courtUuid;     //小区uuid
  private String ownerId;      //业主Uuid

  public ParkListRequest(String courtUuid, String ownerId){
    this.courtUuid = courtUuid;
    this.ownerId = ownerId;
  }
}
