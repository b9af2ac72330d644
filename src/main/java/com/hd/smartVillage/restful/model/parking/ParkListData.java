/*
 * Pairs an owner key with details of that owner's parking space, read and written through plain
 * getters and setters. The nested CarportList holds one space, not a list: its id, code, unpaid
 * bill total in yuan, type and lock state, with type and state held as enums.
 */
package com.hd.smartVillage.restful.model.parking;

/**
 * 停车数据获得停车位列表的Response 的车辆的部分的依赖
 */
public class ParkListData {

    private String ownerId;  /*业主Uuid*/

    /**
     * Holds a single CarportList object, not a collection, and is null until set.
     */
    private CarportList carportList;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public CarportList getCarportList() {
        return carportList;
    }

    public void setCarportList(CarportList carportList) {
        this.carportList = carportList;
    }


    /**
     * 车位列表
     */
    public static class CarportList {

        /** 停车位Id */
        private String carportId;

        /** 停车位编号 */
        private String carportCode;

        /** 未缴费账单总金额，单位：元 */
        private double billAmount;

        /** 车位类型  */
        private ParkCarportTypeEnum carportType;

        /**
         * Lock state as ParkStateEnum, where N means no lock is engaged and Y means one is; null
         * until set.
         */
        private ParkStateEnum state;

        /** 备注 */
        private String memo;

        public String getCarportId() {
            return carportId;
        }

        public void setCarportId(String carportId) {
            this.carportId = carportId;
        }

        public String getCarportCode() {
            return carportCode;
        }

        public void setCarportCode(String carportCode) {
            this.carportCode = carportCode;
        }

        /**
         * The unpaid total is a double, so yuan amounts such as 0.1 + 0.2 may not add up exactly.
         * It is 0.0 when never set.
         */
        public double getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(double billAmount) {
            this.billAmount = billAmount;
        }

        public ParkCarportTypeEnum getCarportType() {
            return carportType;
        }

        public void setCarportType(ParkCarportTypeEnum carportType) {
            this.carportType = carportType;
        }

        public ParkStateEnum getState() {
            return state;
        }

        public void setState(ParkStateEnum state) {
            this.state = state;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

}
