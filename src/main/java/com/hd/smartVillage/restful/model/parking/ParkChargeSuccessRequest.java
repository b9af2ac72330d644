/*
 * Reports a finished parking bill payment with the bill, community, payment method, transaction
 * number, payer account and time. The pay mode is stored as the enum constant itself, not as its
 * "1" or "2" string code.
 */
package com.hd.smartVillage.restful.model.parking;

public class ParkChargeSuccessRequest {
  private String billId;
  private ParkPayModeEnum payMode; /* 缴费方式1支付宝,2微信*/
  private String payNo; /* 缴费流水号*/
  private String payAccount; /* 缴费账号*/
  private String payTime; /* 缴费时间*/
  private String courtUuid;

  public ParkChargeSuccessRequest(String courtUuid, String billId, ParkPayModeEnum payMode, String payNo,String payAccount,String payTime){
    this.courtUuid = courtUuid;
    this.billId = billId;
    this.payMode = payMode;
    this.payNo = payNo;
    this.payAccount = payAccount;
    this.payTime = payTime;
  }
}
