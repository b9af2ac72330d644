package com.hd.smartVillage.restful.model.admin;

import java.util.List;

/**
 * Data of a successful login (admin/login). userId is the phone number the user logged in with.
 * roles needs the RoleTypeAdapter on the Gson instance ({"code":"1","name":"业主"} per role).
 */
public class LoginData {
    private String token;
    private String userId;
    private String userName;
    /**
     * The first role decides what the user may do; callers replace it in place after a house is
     * authenticated, so the list must stay mutable.
     */
    private List<RoleEnum> roles;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<RoleEnum> getRoles() {
        return roles;
    }
}
