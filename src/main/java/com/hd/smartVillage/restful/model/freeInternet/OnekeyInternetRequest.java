/*
 * Request bean of six string fields with getters and setters. Nothing is checked or defaulted, so
 * unset fields stay null, and toString joins all six into one line.
 */
package com.hd.smartVillage.restful.model.freeInternet;

/**
 * 一键上网上传的参数
 */

public class OnekeyInternetRequest {
    private String token;
    private String wifiusername;
    private String userkey;
    private String appusername;
    private String time;
    private String role;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWifiusername() {
        return wifiusername;
    }

    public void setWifiusername(String wifiusername) {
        this.wifiusername = wifiusername;
    }

    public String getUserkey() {
        return userkey;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }

    public String getAppusername() {
        return appusername;
    }

    public void setAppusername(String appusername) {
        this.appusername = appusername;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Puts no separator after the "TokenRequest" prefix and prints role before time. For example,
     * token "t", wifiusername "w", userkey "k", appusername "a", time "1" and role "r" give
     * TokenRequestt,w,k,a,r,1.
     */
    @Override
    public String toString() {
        return "TokenRequest" + token + "," + wifiusername + "," + userkey + "," + appusername + "," + role + "," + time;
    }
}
