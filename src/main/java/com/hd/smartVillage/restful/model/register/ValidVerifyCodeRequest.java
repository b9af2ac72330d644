/*
 * Pairs a phone number and an entered verification code with the usage it was sent for.
 */
package com.hd.smartVillage.restful.model.register;

/**
 * 验证验证码.
 */
public class ValidVerifyCodeRequest {

    private String phone;
    private String verifyCode;
    private RegisterUsageEnum usage;

    /**
     * The mobile argument is stored in phone and reason in usage.
     */
    public ValidVerifyCodeRequest(String mobile, String verifyCode, RegisterUsageEnum reason) {
        this.phone = mobile;
        this.verifyCode = verifyCode;
        this.usage = reason;
    }

}
