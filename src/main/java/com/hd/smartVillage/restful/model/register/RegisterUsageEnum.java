package com.hd.smartVillage.restful.model.register;

/**
 * 验证码用途 SIGNUP:注册  LOGIN:登录  RESET:忘记密码.
 */
public enum RegisterUsageEnum {
    /**
     * The declaration order differs from the comment's order; code relying on ordinals follows
     * this line.
     */
    LOGIN, SIGNUP, RESET
}
