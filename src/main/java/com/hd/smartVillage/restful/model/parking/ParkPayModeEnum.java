/*
 * Two payment methods, each mapped by getValue to a string code: ALIPAY to "1" and WECHAT to "2".
 */
package com.hd.smartVillage.restful.model.parking;

public enum ParkPayModeEnum {

    ALIPAY("1"), WECHAT("2");

    private String value;

    ParkPayModeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
