/*
 * Wraps the single resident record key for a household member lookup; the constructor and setter
 * store it unchecked, so null passes through and toString prints it as 'null'.
 */
package com.hd.smartVillage.restful.model.newapi.ownerinfo;

public class HouseMemBerInfoRequest {

  /**
   * 住户表主键
   */
  private String user_uuid;

  public HouseMemBerInfoRequest(String user_uuid)
  {
    this.user_uuid = user_uuid;
  }

  @Override
  public String toString() {
    return "HouseMemBerInfoRequest{" +
        "user_uuid='" + user_uuid + '\'' +
        '}';
  }

  public String getUser_uuid() {
    return user_uuid;
  }

  public void setUser_uuid(String user_uuid) {
    this.user_uuid = user_uuid;
  }
}
