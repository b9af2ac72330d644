/*
 * Describes one parking space: owner, code, sale or rental state, pricing, validity window, plates
 * and lock code, all kept as strings. Besides plain getters and setters, two checks derive status
 * from stored values. isIdle reads only carportState, and isBoundCarLockCode reads only lockCode.
 */
package com.hd.smartVillage.restful.model.parking;

import android.text.TextUtils;

public class CarportInfoData {

    private String uuid;
    private String ownerId;  /* 业主Uuid*/
    private String carportCode;  /* 车位编号*/
    private String carportState;   //车位状态 1:已购买,2:已出租,3:带租期出售  如果车位状态为 null，则为空闲车位
    private String parkRuleId;        /* 停车规则ID*/
    /**
     * Money and times are strings, so no parsing, format or range checks happen in this class.
     */
    private String payMoney;          /* 出售金额*/
    private String chargeType;        /* 计费方式*/
    private String validStartTime;    /* 生效开始时间*/
    private String validEndTime;      /* 生效截止时间*/
    private String carNumList;        /* 车牌车号列表*/
    private String ncCarportCode;        /* 车位编号new*/
    private String courtUuid;        /* 小区Uuid*/
    private String lockCode;


    /**
     * A space counts as idle only when carportState is null. An empty string or any unlisted code
     * such as "9" counts as not idle, so only an absent state means free.
     */
    public boolean isIdle() {
        return null == carportState;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either reports no bound lock. Any
     * non-empty value, even " ", counts as bound.
     */
    public boolean isBoundCarLockCode() {
        return !TextUtils.isEmpty(lockCode);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCarportCode() {
        return carportCode;
    }

    public void setCarportCode(String carportCode) {
        this.carportCode = carportCode;
    }

    public String getCarportState() {
        return carportState;
    }

    public void setCarportState(String carportState) {
        this.carportState = carportState;
    }

    public String getParkRuleId() {
        return parkRuleId;
    }

    public void setParkRuleId(String parkRuleId) {
        this.parkRuleId = parkRuleId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getCarNumList() {
        return carNumList;
    }

    public void setCarNumList(String carNumList) {
        this.carNumList = carNumList;
    }

    public String getNcCarportCode() {
        return ncCarportCode;
    }

    public void setNcCarportCode(String ncCarportCode) {
        this.ncCarportCode = ncCarportCode;
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }
}
