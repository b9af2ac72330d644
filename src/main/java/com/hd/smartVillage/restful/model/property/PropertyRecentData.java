/*
 * Holds the most recent property bill for a house: owner, bill and house ids, the month, house
 * name, total amount, paid state, a memo and a list of line items. Each getter and setter reads or
 * writes its field directly, with no checks and no copying, so the list passed to setDetail is the
 * same list that getDetail returns.
 */
package com.hd.smartVillage.restful.model.property;

import java.util.List;

public class PropertyRecentData {

    /**
     * ownerId : string
     * billId : string
     * houseId : string
     * yearMonth : string
     * houseName : string
     * billAmount : 0
     * state : Y
     * memo : string
     * detail : [{"detailNo":0,"singleName":"string","singleAmount":"string"}]
     */

    private String ownerId;
    private String billId;
    private String houseId;
    private String yearMonth;
    private String houseName;
    /**
     * Kept as a double, while each line item's singleAmount is a string, so the item strings must
     * be parsed before they can be compared with this total.
     */
    private double billAmount;//账单合计金额
    private PropertyStateEnum state;//Y:已缴、N:未缴
    private String memo;
    /**
     * Stays null until setDetail is called, so callers of getDetail must allow for null as well as
     * an empty list.
     */
    private List<Detail> detail;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public PropertyStateEnum getState() {
        return state;
    }

    public void setState(PropertyStateEnum state) {
        this.state = state;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    /**
     * One line item of the bill: its number, a name and an amount held as text.
     */
    public static class Detail {
        /**
         * detailNo : 0
         * singleName : string
         * singleAmount : string
         */

        private int detailNo;
        private String singleName;
        private String singleAmount;

        public int getDetailNo() {
            return detailNo;
        }

        public void setDetailNo(int detailNo) {
            this.detailNo = detailNo;
        }

        public String getSingleName() {
            return singleName;
        }

        public void setSingleName(String singleName) {
            this.singleName = singleName;
        }

        public String getSingleAmount() {
            return singleAmount;
        }

        public void setSingleAmount(String singleAmount) {
            this.singleAmount = singleAmount;
        }
    }
}
