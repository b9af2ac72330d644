/*
 * Carries the two inputs of a resident verification call, a verification kind code and the
 * trailing digits of an ID number, stored as given with no checks on length or value.
 */
package com.hd.smartVillage.restful.model.newapi.ownerconfiger;

public class ResidentAuthRequest {

  private String idenType; //	认证类型： 1-身份证认证， 2-人脸识别
  private String lastNum; //	证件号后四位


  public ResidentAuthRequest(String idenType, String lastNum){
    this.idenType = idenType;
    this.lastNum = lastNum;
  }

  /**
   * Both values go into the text unmasked, so a null prints as 'null' and the partial ID digits
   * appear wherever this string is logged.
   */
  @Override
  public String toString() {
    return "ResidentAuthRequest{" +
        "idenType='" + idenType + '\'' +
        ", lastNum='" + lastNum + '\'' +
        '}';
  }

  public String getIdenType() {
    return idenType;
  }

  public void setIdenType(String idenType) {
    this.idenType = idenType;
  }

  public String getLastNum() {
    return lastNum;
  }

  public void setLastNum(String lastNum) {
    this.lastNum = lastNum;
  }
}
