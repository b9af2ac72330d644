/*
 * Result codes are held as strings, which keeps their leading zeros. createRetrofit registers
 * StringCodeEnumAdapter for this type on every service's Gson.
 */
package com.hd.smartVillage.restful;

/**
 * 响应结果码
 *
 */
public enum ResultCode {
    UNKNOWN("100"), // 未知异常
    LOGIN_FAILURE("00101"),
    /**
     * 成功
     */
    SUCCESS("00000"),

    /**
     * 用户名或密码错误
     */
    ACCOUNT_OR_PASSWORD_ERROR("00102"),
    /**
     * 授权认证错误
     */
    INVALID_AUTHORIZATION("00103"),

    /**
     * Token已经失效
     */
    TOKEN_INVALID("00401"),

    /**
     * token过期
     */
    TOKEN_EXPIRED("00403"),

    TOKEN_FAIL("00499"),

    ;

    private String value;

    ResultCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
