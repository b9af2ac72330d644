package com.hd.smartVillage.pay.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order the H5 page hands over (Gson target); the keys are WeChat's app-pay
 * parameters. "package" is a Java keyword, so that key is read into packageValue.
 */
public class WechatPayRes {

    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    /**
     * Seconds since the epoch, as text (a numeric JSON value is read as its text).
     */
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
