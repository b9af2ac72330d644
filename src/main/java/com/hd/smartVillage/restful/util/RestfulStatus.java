/*
 * Holds either an enabled flag or an integer code. Each constructor sets one of them and leaves
 * the other at its default, false or 0.
 */
package com.hd.smartVillage.restful.util;

/**
 * restful 相关状态封装
 */
public class RestfulStatus {
    private boolean enabled;
    private int code;

    public RestfulStatus(boolean enabled) {
        this.enabled = enabled;
    }

    public RestfulStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
