/*
 * Names the house to make default; the Gson annotation writes the field under the JSON key uuid
 * instead of houseUuid.
 */
package com.hd.smartVillage.restful.model.ownerInfo;

import com.google.gson.annotations.SerializedName;

public class SetDefaultHouseRequest {
  @SerializedName("uuid")
  private String houseUuid;

  public SetDefaultHouseRequest(String houseUuid) {
    this.houseUuid = houseUuid;
  }
}
