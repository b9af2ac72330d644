package com.hd.smartVillage.restful.model.visitor;

/**
 * One visitor entered on the invite form: name and sex label ("男"/"女").
 */
public class UserInfo {
    private String userName;
    private String userSex;

    public UserInfo(String userName, String userSex) {
        this.userName = userName;
        this.userSex = userSex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }
}
