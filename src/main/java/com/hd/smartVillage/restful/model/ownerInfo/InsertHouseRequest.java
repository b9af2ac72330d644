/*
 * Carries the community, house key and display names needed to add a house to the account; all
 * five strings are stored as given, with no getters or setters.
 */
package com.hd.smartVillage.restful.model.ownerInfo;

public class InsertHouseRequest {

  private String courtUuid;
  private String houseUuid;
  private String courtName;
  private String unitName;
  private String houseNum;

  public InsertHouseRequest(String courtUuid, String houseUuid, String courtName, String unitName, String houseNum){
    this.courtUuid = courtUuid;
    this.houseUuid = houseUuid;
    this.courtName = courtName;
    this.unitName = unitName;
    this.houseNum = houseNum;
  }
}
