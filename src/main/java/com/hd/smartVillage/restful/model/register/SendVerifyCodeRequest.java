/*
 * Asks for a verification code to be sent to a phone for one usage.
 */
package com.hd.smartVillage.restful.model.register;

/**
 * 发送验证码.
 */
public class SendVerifyCodeRequest {
    private String phone;
    private RegisterUsageEnum usage;

    /**
     * The reason argument is stored as usage.
     */
    public SendVerifyCodeRequest(String phone, RegisterUsageEnum reason) {
        this.phone = phone;
        this.usage = reason;
    }
}
