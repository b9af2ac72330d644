/*
 * Holds one orderStr string value behind a plain getter and setter.
 */
package com.hd.smartVillage.pay.model;

public class AliPayRes {
    String orderStr;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
