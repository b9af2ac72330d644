/*
 * Lists the two payment modes, each paired with a string code that getValue returns: ALIPAY with
 * "1" and WECHAT with "2".
 */
package com.hd.smartVillage.restful.model.property;

public enum PropertyPayModeEnum {

    ALIPAY("1"),WECHAT("2");

    private String value;

    PropertyPayModeEnum(String value){
        this.value=value;
    }

    public String getValue(){
        return value;
    }
}
